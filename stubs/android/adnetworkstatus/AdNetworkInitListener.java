// Stand-in for the ad-network initialisation listener; see README.
package adnetworkstatus;

public interface AdNetworkInitListener {
    void onInitialized(AdNetworkStatus status);
}
