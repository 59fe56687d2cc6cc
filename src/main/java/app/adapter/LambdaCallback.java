/*
 * An ItemAdapter built directly from a Function1, passed unchanged to super.
 */
package app.adapter;

import kotlin.jvm.functions.Function1;

public final class LambdaCallback extends ItemAdapter {

    public LambdaCallback(Function1 function1) {
        super(function1);
    }
}
