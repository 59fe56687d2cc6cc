/*
 * Abstract subtype of UpdateResult that adds no members.
 */
package grpc;

public abstract class ServiceConfig extends UpdateResult {}
