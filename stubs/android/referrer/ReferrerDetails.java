// Stand-in for the Play install-referrer details: never produced here, since no store installed the app; see README.
package referrer;

public class ReferrerDetails {
    private String referrerUrl;
    private long clickTimestamp;
    private long installTimestamp;

    public String getReferrerUrl() {
        return referrerUrl;
    }

    public long getClickTimestamp() {
        return clickTimestamp;
    }

    public long getInstallTimestamp() {
        return installTimestamp;
    }
}
