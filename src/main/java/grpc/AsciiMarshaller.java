package grpc;

/**
 * Marshaller for an ASCII header value.
 */
public interface AsciiMarshaller extends Marshaller {}
