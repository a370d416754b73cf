/*
 * Suspendable wrapper around a two-argument function. On the first entry it posts the work to the
 * main-thread executor and returns the suspended marker. When the posted work finishes, it resumes
 * the continuation with its result or failure. Re-entering with label 1 then returns that result
 * or rethrows the failure.
 */
package unnamed;

import java.util.function.BiFunction;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

// a suspend function in compiled form: applies its work to a and b on the main thread
public final class SuspendingTask {

    public final BiFunction work;

    public SuspendingTask(BiFunction work) {
        this.work = work;
    }

    public Object execute(Object a, Object b, Continuation completion) {
        SuspendCallContinuation cont;
        // A continuation whose label has its sign bit set is being resumed. The bit is cleared and
        // the same continuation is reused; any other completion gets a fresh
        // SuspendCallContinuation wrapping it.
        if (completion instanceof SuspendCallContinuation
                && (((SuspendCallContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            cont = (SuspendCallContinuation) completion;
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new SuspendCallContinuation(this, completion);
        }
        switch (cont.label) {
            case 0:
                cont.label = 1;
                CallbackExecutors.DEFAULT.execute(() -> {
                    Object result;
                    try {
                        result = work.apply(a, b);
                    } catch (Throwable t) {
                        // A thrown Throwable becomes a failure result, so resumeWith carries it
                        // back instead of it escaping on the main thread.
                        result = ResultKt.createFailure(t);
                    }
                    cont.resumeWith(result);
                });
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            case 1:
                // Rethrows a stored failure; otherwise the work's return value is the result.
                ResultKt.throwOnFailure(cont.result);
                return cont.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
