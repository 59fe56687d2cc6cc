package app.download.settings;

import coroutines.Continuation2;

public final class SuspendSixth extends Continuation2 {
    public final MediaSettingsReader stateMachine;
    public Object result;
    public int resultFlags;
    public MediaSettingsReader savedState;

    public SuspendSixth(MediaSettingsReader stateMachine, Continuation2 completion) {
        super(completion);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.stateMachine.isLastProfilesEnabled(this);
    }
}
