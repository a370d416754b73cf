package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

// a task that completes once, with a result or an exception
public final class PendingTask {

    private final ArrayList<Runnable> pending = new ArrayList<>();

    private boolean complete;

    private Object result;

    private Exception exception;

    public void complete(Object result, Exception exception) {
        ArrayList<Runnable> run;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
    }

    public PendingTask addSuccessListener(Executor executor, ValueConsumer listener) {
        return addListener(executor, () -> {
            if (exception == null) listener.accept(result);
        });
    }

    public PendingTask addFailureListener(Executor executor, ValueConsumer listener) {
        return addListener(executor, () -> {
            if (exception != null) listener.accept(exception);
        });
    }

    private PendingTask addListener(Executor executor, Runnable listener) {
        Runnable dispatch = () -> executor.execute(listener);
        synchronized (this) {
            if (!complete) {
                pending.add(dispatch);
                return this;
            }
        }
        dispatch.run();
        return this;
    }
}
