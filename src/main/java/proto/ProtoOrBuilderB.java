/*
 * Marker interface that adds nothing to MessageLiteOrBuilder and serves only to narrow the type.
 */
package proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ProtoOrBuilderB extends MessageLiteOrBuilder {

}
