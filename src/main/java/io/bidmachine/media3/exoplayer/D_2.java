/*
 * Supplier whose get uses the type given to the constructor to choose how to produce a value from
 * the target: 0 goes to K.a, 1 goes to p_2.a, and any other type reads a PlayerHolder's value
 * field.
 */
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.exoplayer.source.p_2;

public final class D_2 implements suppliers.Supplier {
    public final int b;
    public final Object c;

    public D_2(Object target, int type) {
        this.b = type;
        this.c = target;
    }

    @Override
    public final Object get() {
        switch (b) {
            case 0:
                return K.a((K) c);
                case 1: return p_2.a((Class) c);
        }
        return ((holders.PlayerHolder) c).value;
    }
}
