/* Stand-in for the Facebook SDK (an attribution and ads service, not rebuilt): only what the plug-in calls. */
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Logs, under its class name, each event that the SDK would send. */
public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Application application) {
        Log.i(TAG, "activateApp " + application.getPackageName());
    }

    public void logEvent(String eventName) {
        Log.i(TAG, "logEvent " + eventName);
    }

    /**
     * In this stub events only go to the Android log, whereas the Facebook SDK queues and sends
     * them.
     */
    public void logEvent(String eventName, Bundle parameters) {
        StringBuilder event = new StringBuilder("logEvent " + eventName);
        for (String key : parameters.keySet()) {
            event.append(' ').append(key).append('=').append(parameters.getString(key));
        }
        Log.i(TAG, event.toString());
    }
}
