// Stand-in for the ad-network initialisation status: carries nothing here; see README.
package adnetworkstatus;

public class AdNetworkStatus {
}
