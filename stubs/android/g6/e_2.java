// Stand-in for the Play core task: an already-finished outcome whose completion listeners run on the main thread; see README.
package g6;

import android.os.Handler;
import android.os.Looper;

public final class e_2 {

    /** Completion listener; called with the finished task. */
    public interface Listener {
        void onComplete(e_2 task);
    }

    private final boolean successful;
    private final Object result;

    private e_2(boolean successful, Object result) {
        this.successful = successful;
        this.result = result;
    }

    /** Makes a finished task (used by the review manager stand-in). */
    public static e_2 completed(boolean successful, Object result) {
        return new e_2(successful, result);
    }

    /** Adds a completion listener; it is called on the main thread. */
    public e_2 a(Listener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        }
        return this;
    }

    /** Whether the task succeeded. */
    public boolean g() {
        return successful;
    }

    /** The task's result, or null. */
    public Object e() {
        return result;
    }
}
