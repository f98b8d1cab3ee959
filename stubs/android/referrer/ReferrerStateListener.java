// Stand-in for the Play install-referrer connection listener; see README.
package referrer;

public interface ReferrerStateListener {
    void onSetupFinished(int responseCode);

    void onServiceDisconnected();
}
