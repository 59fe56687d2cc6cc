/*
 * Runtime instance of the Protobuf annotation that carries a field tag, so field metadata can hold
 * a tag without reading a declared annotation. equals, hashCode and toString present it in
 * annotation form, with the tag and the default integer encoding.
 */
package protobuf.encoding;

public final class ProtobufConfig implements Protobuf {
    public final int tag;

    public ProtobufConfig(int i) {
        this.tag = i;
    }

    @Override
    public final Class annotationType() {
        return Protobuf.class;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equal = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof Protobuf)) {
            return false;
        }
        ProtobufConfig protobufConfig = (ProtobufConfig) (Protobuf) o;
        int i = protobufConfig.tag;
        // Instances are equal only when their tags match, since both sides use the same default
        // encoding.
        if (this.tag != i || !IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT)) {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return (0xde0d66 ^ this.tag) + (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + IntEncoding.DEFAULT + ")";
    }
}
