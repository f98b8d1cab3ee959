// Stand-in for the FiveAd session config: an app id plus a test-mode flag; see README.
package ad.session;

public class SessionConfig {
    private final String appId;
    public boolean testMode;

    public SessionConfig(String appId) {
        this.appId = appId;
    }
}
