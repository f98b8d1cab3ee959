// Stand-in for the FiveAd SDK config: an app id plus a test-mode flag; see README.
package com.five_corp.ad;

public class FiveAdConfig {
    private final String appId;
    public boolean isTest;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }
}
