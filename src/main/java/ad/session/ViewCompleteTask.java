/*
 * Completes a view. It applies the controller's view config to the player view and, when both an
 * attacher and a host layout exist, reattaches the view to that host. It then finishes the view
 * and reflectively calls a completion method on the callback target, logging the error message if
 * that call fails.
 */
package ad.session;

import ad.data.AdError;
import ad.reflect.CallHandle;
import ad.reflect.Reflection;
import ad.unit.ViewParams;
import ad.util.CallResult;
import com.five_corp.ad.AdController;
import com.five_corp.ad.AdHostLayout;
import com.five_corp.ad.AdPlayerView;
import com.five_corp.ad.SafeRunnable;

public class ViewCompleteTask extends SafeRunnable {
    public final AdController ad;
    public final AdPlayerView adView;
    public final ViewParams viewParams;

    public ViewCompleteTask(AdController ad, AdPlayerView adView, ViewParams viewParams) {
        this.ad = ad;
        this.adView = adView;
        this.viewParams = viewParams;
    }

    @Override
    public void runSafely() {
        adView.setViewConfig(ad.getViewConfig());

        // もし我々が他の ViewHost にアタッチしていたら、すみやかに入れ替える。
        ViewAttacher attacher = ad.viewAttacher;
        AdHostLayout previous = ad.hostLayout;
        if (attacher != null && previous != null) {
            attacher.attach(previous);
        }

        adView.finish();

        CallHandle callHandle = viewParams.callHandle;
        // With no handle or no target, no one is notified and nothing is logged.
        if (callHandle != null) {
            Object n = callHandle.target;
            if (n != null) {
                Object env = Reflection.emptyArgs;
                Class<Void> successType = void.class;
                // The method is called with empty arguments and a void result type. Failure comes
                // back in the result rather than as an exception, so it is logged through the
                // handle's reporter.
                CallResult methodCallResult = Reflection.invoke(Reflection.completeMethod, successType, n, env);
                if (!methodCallResult.success) {
                    AdError error = methodCallResult.error;
                    callHandle.errorReporter.logMessage(error.getMessage());
                }
            }
        }

    }
}
