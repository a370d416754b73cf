package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// a continuation resumed through Kotlin's own coroutine runtime
public abstract class BaseContinuation extends ContinuationImpl {

    public BaseContinuation(Continuation completion) {
        super(completion);
    }
}
