// Stand-in for the Play services task: an already-finished outcome whose completion listeners run on the main thread; see README.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Task<TResult> {

    private final boolean successful;
    private final TResult result;

    private Task(boolean successful, TResult result) {
        this.successful = successful;
        this.result = result;
    }

    /** Makes a finished task (used by the review manager stand-in). */
    public static <TResult> Task<TResult> completed(boolean successful, TResult result) {
        return new Task<>(successful, result);
    }

    /** Adds a completion listener; it is called on the main thread. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        }
        return this;
    }

    /** Whether the task succeeded. */
    public boolean isSuccessful() {
        return successful;
    }

    /** The task's result, or null. */
    public TResult getResult() {
        return result;
    }
}
