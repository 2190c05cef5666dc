/* Stand-in for the uni-app host (no registry serves it): only what the plug-in calls and the host's own part. */
package io.dcloud.feature.uniapp;

import android.content.Context;

import io.dcloud.feature.uniapp.ui.component.UniComponent;

import java.util.Map;

/** One page: its Context, and the listener through which its components' events reach it. */
public class UniSDKInstance {
    /** The page's side of fireEvent. */
    public interface OnEventListener {
        void onEvent(UniComponent<?> component, String type, Map<String, Object> params);
    }

    private final Context context;
    private OnEventListener eventListener;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void fireEvent(UniComponent<?> component, String type, Map<String, Object> params) {
        if (eventListener != null) {
            eventListener.onEvent(component, type, params);
        }
    }
}
