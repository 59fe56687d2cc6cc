/*
 * Contract for any type that returns a TypeDescriptor from describe.
 */
package grpc;

public interface Describable {
    TypeDescriptor describe();
}
