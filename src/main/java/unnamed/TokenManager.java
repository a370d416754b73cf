/*
 * Requests an integrity token for the app's own package name and the request's nonce.
 */
package unnamed;

import android.content.Context;

import com.google.android.play.core.integrity.IntegrityService;

public final class TokenManager {

    public final Context context;

    public TokenManager(Context context) {
        this.context = context;
    }

    public PendingTask requestToken(TokenRequest request) {
        PendingTask task = new PendingTask();
        try {
            // The call is synchronous, so the task is complete before it is returned. Listeners
            // added afterwards are dispatched at once, and an exception is delivered as the task's
            // failure instead of being thrown.
            task.complete(IntegrityService.requestToken(context.getPackageName(), request.nonce), null);
        } catch (Exception e) {
            task.complete(null, e);
        }
        return task;
    }
}
