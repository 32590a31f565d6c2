// Stand-in for the Audience Network ad SDK: initialising only sets a flag; nothing goes on the network.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static final class InitSettingsBuilder {
        // marks the SDK initialised
        public void initialize() {
            initialized = true;
        }
    }
}
