/* Stand-in for the Facebook SDK (an attribution and ads service, not rebuilt): only what the plug-in calls. */
package com.facebook;

/** Keeps the SDK's flags and whether it is initialized. */
public final class FacebookSdk {
    private static boolean autoInitEnabled;
    private static boolean autoLogAppEventsEnabled;
    private static boolean initialized;

    private FacebookSdk() {
    }

    /**
     * This stub only stores these flags and never reads them, whereas the Facebook SDK acts on
     * them.
     */
    public static void setAutoInitEnabled(boolean flag) {
        autoInitEnabled = flag;
    }

    public static void setAutoLogAppEventsEnabled(boolean flag) {
        autoLogAppEventsEnabled = flag;
    }

    public static void fullyInitialize() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
