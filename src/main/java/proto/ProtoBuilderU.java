/*
 * Protobuf lite builder wrapping the supplied message instance, with no behavior beyond the base
 * builder's.
 */
package proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoBuilderU
        extends GeneratedMessageLite.Builder
        implements MessageLiteOrBuilder {

    public ProtoBuilderU(GeneratedMessageLite proto) {
        super(proto);
    }
}
