// Stand-in for AdColony's app options: keeps the values it is given; nothing is sent anywhere; see README.
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

public class AdColonyAppOptions {
    private final Map<String, Object> options = new HashMap<>();

    public AdColonyAppOptions setPrivacyFrameworkRequired(String key, boolean value) {
        options.put(key, value);
        return this;
    }

    public AdColonyAppOptions setPrivacyConsentString(String key, String value) {
        options.put(key, value);
        return this;
    }
}
