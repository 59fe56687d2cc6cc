/*
 * Value object for a subchannel pick: it holds an optional subchannel, an optional tracer factory,
 * a status and a drop flag. The factories build the two common shapes, an error result with a
 * status other than OK and no subchannel, or a result that proceeds on a subchannel with OK.
 * Equality, hashing and text all use these four fields.
 */
package grpc;

import animation.AnimationState;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import tracing.StreamTracerFactory;

import java.util.Arrays;

/**
 * The outcome of a subchannel pick.
 */
public final class PickResult {

    public final Subchannel subchannel;
    public final StreamTracerFactory streamTracerFactory;
    public final PromoViewModel status;
    public final boolean drop;

    /**
     * Shared result with no subchannel, no tracer factory, OK status and drop false.
     */
    public static final PickResult NONE
            = new PickResult(null, null, PromoViewModel.OK, false);

    public PickResult(
            Subchannel subchannel,
            StreamTracerFactory streamTracerFactory, PromoViewModel status, boolean drop) {
        this.subchannel = subchannel;
        this.streamTracerFactory = streamTracerFactory;
        e_2.o(status, "status");
        this.status = status;
        this.drop = drop;
    }

    /**
     * A result that reports an error; {@code status} must not be OK.
     */
    public static PickResult error(PromoViewModel status) {
        e_2.h("error status shouldn't be OK", !status.isOk());
        // An error result never carries a subchannel or tracer factory, and drop stays false.
        return new PickResult(null, null, status, false);
    }

    /**
     * A result that proceeds on the given subchannel.
     */
    public static PickResult forSubchannel(
            Subchannel subchannel, StreamTracerFactory streamTracerFactory) {
        e_2.o(subchannel, "subchannel");
        // A subchannel pick always has OK status and drop false; the tracer factory is passed
        // through as given.
        return new PickResult(subchannel, streamTracerFactory, PromoViewModel.OK, false);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PickResult)) {
            return false;
        }
        PickResult that = (PickResult) other;

        // Two results match only when subchannel, status and tracer factory pair up and the drop
        // flags are equal.
        return d_2.s(this.subchannel, that.subchannel)
                && d_2.s(this.status, that.status)
                && d_2.s(this.streamTracerFactory, that.streamTracerFactory)
                && this.drop == that.drop;
    }

    @Override
    public final int hashCode() {
        // The hash uses the same four fields as equals, with drop boxed to a Boolean.
        return Arrays.hashCode(new Object[]{subchannel, status, streamTracerFactory, drop});
    }

    @Override
    public final String toString() {
        AnimationState helper = c_2.O(this);
        helper.add(subchannel, "subchannel");
        helper.add(streamTracerFactory, "streamTracerFactory");
        helper.add(status, "status");
        helper.addBoolean("drop", drop);
        return helper.toString();
    }
}
