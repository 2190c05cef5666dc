/* Stand-in for the uni-app host (no registry serves it): only what the plug-in calls and the host's own part. */
package io.dcloud.feature.uniapp;

import android.app.Application;

/** A plug-in's start: the host calls onCreate in the app's main process, onSubProcessCreate in others. */
public interface UniAppHookProxy {
    void onCreate(Application application);

    void onSubProcessCreate(Application application);
}
