package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

// a task that completes once, with a result or an exception
public final class PendingTask {

    private final ArrayList<Runnable> waiting = new ArrayList<>();

    private boolean complete;

    private Object result;

    private Exception exception;

    public synchronized void complete(Object result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        this.result = result;
        this.exception = exception;
        waiting.forEach(Runnable::run);
        waiting.clear();
    }

    public PendingTask addSuccessListener(Executor executor, ValueConsumer listener) {
        return addListener(() -> executor.execute(() -> {
            if (exception == null) listener.accept(result);
        }));
    }

    public PendingTask addFailureListener(Executor executor, ValueConsumer listener) {
        return addListener(() -> executor.execute(() -> {
            if (exception != null) listener.accept(exception);
        }));
    }

    // hands the listener to its executor when the task completes, or at once when it has
    private synchronized PendingTask addListener(Runnable dispatch) {
        if (complete) {
            dispatch.run();
        } else {
            waiting.add(dispatch);
        }
        return this;
    }
}
