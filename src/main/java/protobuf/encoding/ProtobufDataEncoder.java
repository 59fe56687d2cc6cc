/*
 * Writes objects in protobuf wire format into the current output stream. Each field starts with a
 * varint key made of the field's tag shifted left by three and ORed with a wire type, followed by
 * the value. encodeObject dispatches on the value's runtime type to the primitive writers, to a
 * registered object or value writer looked up by exact class, or to the fallback writer. Nested
 * messages go through encodeNested, which first runs the writer against a CountingOutputStream to
 * learn the length and then writes the key, the length and the body. Because the output field is
 * swapped during that measuring pass, two encodes must not run at once on one instance.
 */
package protobuf.encoding;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtobufDataEncoder implements encoders.ObjectContext {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Map entries are written as nested messages whose key uses tag 1, named key, and whose value
     * uses tag 2, named value.
     */
    public static final encoders.FieldInfo KEY_FIELD;
    public static final encoders.FieldInfo VALUE_FIELD;
    /**
     * Writer used for every Map entry in encodeObject.
     */
    public static final writers.NestedObjectWriter MAP_ENTRY_CONFIG;
    /**
     * Not final because encodeNested temporarily replaces it with a counting stream.
     */
    public OutputStream output;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    /**
     * Used when a value has no registered writer and is neither an IntWrapper nor an Enum.
     */
    public final writers.NestedObjectWriter fallbackEncoder;
    /**
     * One shared context is reused for every value writer call, and encodeObject resets its state
     * first.
     */
    public final ProtobufValueContext valueContext = new ProtobufValueContext(this);

    static {
        ProtobufConfig protobufConfig = new ProtobufConfig(1);
        HashMap hashMap = new HashMap();
        hashMap.put(Protobuf.class, protobufConfig);
        KEY_FIELD =
                new encoders.FieldInfo(
                        "key", Collections.unmodifiableMap(new HashMap<>(hashMap)));
        ProtobufConfig protobufConfig2 = new ProtobufConfig(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(Protobuf.class, protobufConfig2);
        VALUE_FIELD =
                new encoders.FieldInfo(
                        "value", Collections.unmodifiableMap(new HashMap<>(hashMap2)));
        MAP_ENTRY_CONFIG = new writers.NestedObjectWriter(1);
    }

    public ProtobufDataEncoder(
            ByteArrayOutputStream byteArrayOutputStream,
            HashMap hashMap,
            HashMap hashMap2,
            writers.NestedObjectWriter nestedObjectWriter) {
        this.output = byteArrayOutputStream;
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = nestedObjectWriter;
    }

    /**
     * Reads the tag from the field's Protobuf entry and throws EncodingException when the field
     * has none.
     */
    public static int tagOf(encoders.FieldInfo fieldInfo) {
        Protobuf protobuf =
                (Protobuf) fieldInfo.annotations.get(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return ((ProtobufConfig) protobuf).tag;
    }

    public void encodeDouble(
            encoders.FieldInfo fieldInfo, double value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0.0d) {
            int tagOf = tagOf(fieldInfo);
            // Wire type 1 is the fixed 64-bit form: for tag 3 the key is (3 << 3) | 1 = 25,
            // followed by the 8 little-endian bytes of the double.
            writeVarint32((tagOf << 3) | 1);
            this.output.write(
                    ByteBuffer.allocate(8)
                            .order(ByteOrder.LITTLE_ENDIAN)
                            .putDouble(value)
                            .array());
        }
    }

    public void encodeInt(
            encoders.FieldInfo fieldInfo, int i, boolean skipDefault) throws IOException {
        // With skipDefault true a zero is omitted. Wire type 0 is the varint form, so the key is
        // the tag shifted by three with no low bits set.
        if (!skipDefault || i != 0) {
            Protobuf protobuf =
                    (Protobuf) fieldInfo.annotations.get(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarint32(((ProtobufConfig) protobuf).tag << 3);
            // Negative values go through writeVarint32's unsigned shift, so -1 is written as five
            // bytes.
            writeVarint32(i);
        }
    }

    public void encodeNested(
            encoders.ObjectWriter objectWriter,
            encoders.FieldInfo fieldInfo,
            Object obj,
            boolean skipDefault) throws IOException {
        CountingOutputStream countingOutputStream = new CountingOutputStream();
        long length;
        // First pass only measures the encoded size of the nested object.
        try {
            OutputStream outputStream = this.output;
            this.output = countingOutputStream;
            try {
                objectWriter.encode(obj, this);
            } finally {
                // Restoring in finally puts the real stream back even if the writer throws while
                // measuring.
                this.output = outputStream;
            }
            length = countingOutputStream.count;
        } catch (Throwable error) {
            try {
                countingOutputStream.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        countingOutputStream.close();
        // A nested object that encodes to zero bytes is skipped only when defaults are skipped;
        // otherwise an empty message with length 0 is still written.
        if (skipDefault && length == 0) {
            return;
        }
        int tagOf = tagOf(fieldInfo);
        writeVarint32((tagOf << 3) | 2);
        writeVarint64(length);
        // The writer runs a second time, now into the real stream, so it must write exactly the
        // bytes it produced while counting, or the length prefix will not match.
        objectWriter.encode(obj, this);
    }

    public void encodeObject(
            encoders.FieldInfo fieldInfo, Object obj, boolean skipDefault) throws IOException {
        encoders.ObjectWriter objectWriter;
        encoders.ValueWriter valueEncoder;
        // A null value writes nothing.
        if (obj != null) {
            boolean isCharSequence =
                    obj instanceof CharSequence;
            if (isCharSequence) {
                CharSequence charSequence = (CharSequence) obj;
                if (skipDefault && charSequence.length() == 0) {
                    return;
                }
                int tagOf = tagOf(fieldInfo);
                // Strings are length-delimited (wire type 2), and the length is the UTF-8 byte
                // count, not the character count: "é" gives 2.
                writeVarint32((tagOf << 3) | 2);
                byte[] bytes = charSequence.toString().getBytes(UTF_8);
                writeVarint32(bytes.length);
                this.output.write(bytes);
                return;
            }
            if (obj instanceof Collection) {
                Iterator it = ((Collection) obj).iterator();
                while (it.hasNext()) {
                    // Each element is written as its own occurrence of the same field, with
                    // skipDefault false so zero or empty elements are kept.
                    encodeObject(fieldInfo, it.next(), false);
                }
                return;
            }
            if (obj instanceof Map) {
                Iterator it2 = ((Map) obj).entrySet().iterator();
                while (it2.hasNext()) {
                    // Each entry becomes one nested key/value message under this field's tag.
                    encodeNested(MAP_ENTRY_CONFIG, fieldInfo, (Map.Entry) it2.next(), false);
                }
                return;
            }
            // Double and Float are checked before the general Number branch so they keep their
            // fixed-width forms instead of becoming a varint.
            if (obj instanceof Double) {
                encodeDouble(fieldInfo, ((Double) obj).doubleValue(), skipDefault);
                return;
            }
            if (obj instanceof Float) {
                float floatValue = ((Float) obj).floatValue();
                if (!skipDefault || floatValue != 0.0f) {
                    int tagOf2 = tagOf(fieldInfo);
                    // Wire type 5 is the fixed 32-bit form: four little-endian bytes.
                    writeVarint32((tagOf2 << 3) | 5);
                    this.output.write(
                            ByteBuffer.allocate(4)
                                    .order(ByteOrder.LITTLE_ENDIAN)
                                    .putFloat(floatValue)
                                    .array());
                    return;
                }
                return;
            }
            if (obj instanceof Number) {
                // Other numbers are converted to long and written as a varint, so longValue drops
                // any fraction a non-floating Number carries.
                long longValue = ((Number) obj).longValue();
                if (skipDefault && longValue == 0) {
                    return;
                }
                Protobuf protobuf = (Protobuf) fieldInfo.annotations.get(Protobuf.class);
                if (protobuf == null) {
                    throw new EncodingException("Field has no @Protobuf config");
                }
                writeVarint32(((ProtobufConfig) protobuf).tag << 3);
                writeVarint64(longValue);
                return;
            }
            if (obj instanceof Boolean) {
                encodeInt(fieldInfo, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefault);
                return;
            }
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                if (skipDefault && bytes.length == 0) {
                    return;
                }
                int tagOf3 = tagOf(fieldInfo);
                writeVarint32((tagOf3 << 3) | 2);
                writeVarint32(bytes.length);
                this.output.write(bytes);
                return;
            }
            // Registered writers are looked up by exact class, so a subclass of a registered type
            // is not matched.
            objectWriter = (encoders.ObjectWriter) this.objectEncoders.get(obj.getClass());
            if (objectWriter != null) {
                encodeNested(objectWriter, fieldInfo, obj, skipDefault);
                return;
            }
            valueEncoder = (encoders.ValueWriter) this.valueEncoders.get(obj.getClass());
            if (valueEncoder == null) {
                if (obj instanceof values.IntWrapper) {
                    // IntWrapper and Enum values always skip zero, whatever skipDefault is, so the
                    // first enum constant is never written.
                    encodeInt(fieldInfo, ((values.IntWrapper) obj).value, true);
                    return;
                }
                if (obj instanceof Enum) {
                    encodeInt(fieldInfo, ((Enum) obj).ordinal(), true);
                    return;
                } else {
                    objectWriter = this.fallbackEncoder;
                    encodeNested(objectWriter, fieldInfo, obj, skipDefault);
                    return;
                }
            }
            ProtobufValueContext protobufValueContext = this.valueContext;
            // The shared context is reset before each value writer runs, so it can accept one
            // value for this field.
            protobufValueContext.valueWritten = false;
            protobufValueContext.field = fieldInfo;
            protobufValueContext.skipDefaults = skipDefault;
            valueEncoder.encode(obj, protobufValueContext);
        }
    }

    public void writeVarint32(int i) throws IOException {
        // Emits seven bits per byte, lowest first, with the high bit marking that more bytes
        // follow: 300 becomes 0xAC then 0x02. The unsigned shift also ends the loop for negative
        // numbers.
        while ((i & (-128)) != 0) {
            this.output.write((i & 127) | 128);
            i >>>= 7;
        }
        this.output.write(i & 127);
    }

    public void writeVarint64(long value) throws IOException {
        // Same scheme on 64 bits, where a negative long takes ten bytes.
        while (((-128) & value) != 0) {
            this.output.write((((int) value) & 127) | 128);
            value >>>= 7;
        }
        this.output.write(((int) value) & 127);
    }

    /**
     * The ObjectContext add methods all skip default values: zero, false and empty values are not
     * written.
     */
    @Override
    public final encoders.ObjectContext add(
            encoders.FieldInfo fieldInfo, double value) throws IOException {
        encodeDouble(fieldInfo, value, true);
        return this;
    }

    @Override
    public final encoders.ObjectContext add(
            encoders.FieldInfo fieldInfo, int i) throws IOException {
        encodeInt(fieldInfo, i, true);
        return this;
    }

    @Override
    public final encoders.ObjectContext add(
            encoders.FieldInfo fieldInfo, long value) throws IOException {
        // Zero is skipped here directly; any other long goes out as a wire type 0 varint.
        if (value != 0) {
            Protobuf protobuf = (Protobuf) fieldInfo.annotations.get(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarint32(((ProtobufConfig) protobuf).tag << 3);
            writeVarint64(value);
        }
        return this;
    }

    @Override
    public final encoders.ObjectContext add(encoders.FieldInfo fieldInfo, boolean value) throws IOException {
        encodeInt(fieldInfo, value ? 1 : 0, true);
        return this;
    }

    @Override
    public final encoders.ObjectContext add(
            encoders.FieldInfo fieldInfo, Object obj) throws IOException {
        encodeObject(fieldInfo, obj, true);
        return this;
    }
}
