package continuation;

import kotlin.coroutines.Continuation;

/** Another name the code uses for Kotlin's ContinuationImpl (coroutines.Continuation2). */
public abstract class Continuation2 extends coroutines.Continuation2 {
    public Continuation2(Continuation completion) {
        super(completion);
    }
}
