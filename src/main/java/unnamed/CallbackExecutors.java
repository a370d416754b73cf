/*
 * Holds one shared main-thread executor, which SuspendingTask posts its work to.
 */
package unnamed;

public final class CallbackExecutors {

    public static final TaskExecutor DEFAULT = new TaskExecutor();

    private CallbackExecutors() {
    }
}
