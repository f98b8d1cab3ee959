// Stand-in for the Facebook mediation adapter: only its class is used, as a key for network extras; see README.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
