package grpc;

/** Converts values to and from binary data. */
public interface Marshaller {
    /** Gets the binary data representing the object. */
    byte[] toBytes(Object value);

    /** Parses binary data to the value object. */
    Object parse(byte[] bytes);

}
