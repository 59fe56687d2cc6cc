/*
 * Lets a value writer emit exactly one value for the field that ProtobufDataEncoder set before
 * calling it. The owner resets valueWritten, field and skipDefaults before each use. Each add
 * marks the value as written and forwards it to the owner's encoding, so a second add in the same
 * call throws EncodingException.
 */
package protobuf.encoding;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class ProtobufValueContext implements encoders.ValueContext {
    public final ProtobufDataEncoder owner;
    public boolean valueWritten = false;
    public encoders.FieldInfo field;
    public boolean skipDefaults = false;

    public ProtobufValueContext(ProtobufDataEncoder protobufDataEncoder) {
        this.owner = protobufDataEncoder;
    }

    @Override
    public final encoders.ValueContext add(String value) throws IOException {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        } else {
            this.valueWritten = true;
            // A String goes through the CharSequence branch, so it is written length-delimited
            // under the current field's tag.
            this.owner.encodeObject(this.field, value, this.skipDefaults);
            return this;
        }
    }

    @Override
    public final encoders.ValueContext add(boolean value) throws IOException {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        // Booleans are written as the varint 1 or 0.
        this.owner.encodeInt(this.field, value ? 1 : 0, this.skipDefaults);
        return this;
    }
}
