// Stand-in for the Play install-referrer client: no store installed the app here, so the service is unavailable; see README.
package referrer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class ReferrerClient {
    private static final int SERVICE_UNAVAILABLE = 1;

    private ReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Answers the listener, on the main thread, that the referrer service is unavailable. */
    public void startConnection(ReferrerStateListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSetupFinished(SERVICE_UNAVAILABLE));
        }
    }

    public ReferrerDetails getDetails() throws RemoteException {
        throw new RemoteException("Install referrer service unavailable: no store installed this app");
    }

    public void endConnection() {
    }

    public static class Builder {
        private Builder() {
        }

        public ReferrerClient build() {
            return new ReferrerClient();
        }
    }
}
