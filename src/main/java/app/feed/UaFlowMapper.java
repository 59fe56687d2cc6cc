/*
 * Flow that collects from an f_2 source through a TransformingCollector whose mode depends on
 * kind, so the source's values reach the given collector only after that wrapper handles them.
 */
package app.feed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class UaFlowMapper implements flow.Flow {
    /**
     * Kind 0 gives mode 0, kind 1 gives mode 6, and any other value, for example -1, gives mode 7.
     */
    public final int kind;
    public final com.appodeal.ads.services.ua.f_2 source;

    public UaFlowMapper(com.appodeal.ads.services.ua.f_2 uaFlowSource, int i) {
        this.kind = i;
        this.source = uaFlowSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The kind selects which transformation the wrapping collector applies.
        switch (this.kind) {
            case 0:
                TransformingCollector transformingCollector = new TransformingCollector(flowCollector, 0);
                Object collect = this.source.collect(transformingCollector, continuation);
                // A suspended collect hands COROUTINE_SUSPENDED back to the caller; a finished one
                // is reported as Unit whatever the source returned.
                return collect == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collect : kotlin.Unit.INSTANCE;
            case 1:
                TransformingCollector transformingCollector2 = new TransformingCollector(flowCollector, 6);
                Object collect2 = this.source.collect(transformingCollector2, continuation);
                return collect2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : kotlin.Unit.INSTANCE;
            default:
                TransformingCollector transformingCollector3 = new TransformingCollector(flowCollector, 7);
                Object collect3 = this.source.collect(transformingCollector3, continuation);
                return collect3 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : kotlin.Unit.INSTANCE;
        }
    }
}
