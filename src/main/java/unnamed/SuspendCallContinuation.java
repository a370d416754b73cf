/*
 * Holds the resumption state of one SuspendingTask.execute call between suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;

// resumes SuspendingTask.execute with the saved result and state
public final class SuspendCallContinuation extends BaseContinuation {

    public Object result;
    public int label;
    public final SuspendingTask owner;

    public SuspendCallContinuation(SuspendingTask owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption, so execute treats this continuation as resumed
        // rather than as a fresh call.
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, null, this);
    }
}
