/*
 * Holds the resume state for a suspending call to k_2.s: two ActionItem array slots, a label and
 * the last result, bound to the k_2 instance given at construction.
 */
package app.download.flow;

import androidx.core.widget.k_2;

import app.action.ActionItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArrayStepContinuation extends ContinuationImpl {
    public ActionItem[] L$0;
    public ActionItem[] L$1;
    public int label;
    public Object result;
    public final k_2 this$0;

    public ArrayStepContinuation(k_2 k_2Var, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = k_2Var;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 and keeps the low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.s(null, this);
    }
}
