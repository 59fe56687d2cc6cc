package grpc;

public interface Marker {}
