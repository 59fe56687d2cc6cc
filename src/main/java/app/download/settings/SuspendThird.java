/*
 * Continuation for the reader's photo URI lookup, with name and savedState fields; on resumption
 * it stores the value and calls that lookup again with itself.
 */
package app.download.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendThird extends ContinuationImpl {
    public final MediaSettingsReader stateMachine;
    public Object result;
    public int resultFlags;
    public String name;
    public Object savedState;

    public SuspendThird(MediaSettingsReader stateMachine, ContinuationImpl completion) {
        super(completion);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is set just before re-entry, so getPhotoLocateUri runs with this resumed
        // state.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.stateMachine.getPhotoLocateUri(this);
    }
}
