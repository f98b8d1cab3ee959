// Stand-in for the FiveAd ad formats; see README.
package com.five_corp.ad;

public enum FiveAdFormat {
    CUSTOM_LAYOUT,
    VIDEO_REWARD
}
