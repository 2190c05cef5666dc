/* Stand-in for the Facebook SDK (an attribution and ads service, not rebuilt): only what the plug-in calls. */
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/** The deferred app link: the one that a caller gave with setDeferredAppLink, none by default. */
public class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private static String deferredAppLink;

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    /** Gives the link that the next fetch answers with; null for none. */
    public static void setDeferredAppLink(String url) {
        deferredAppLink = url;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        // This stub answers at once on the calling thread, whereas the Facebook SDK fetches the
        // link from its servers in the background.
        completionHandler.onDeferredAppLinkDataFetched(deferredAppLink == null ? null : new AppLinkData(Uri.parse(deferredAppLink)));
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public String getRef() {
        return targetUri.getQueryParameter("ref");
    }

    public boolean isAutoAppLink() {
        // Always false in this stub, whatever the link.
        return false;
    }

    public Bundle getArgumentBundle() {
        Bundle arguments = new Bundle();
        for (String name : targetUri.getQueryParameterNames()) {
            arguments.putString(name, targetUri.getQueryParameter(name));
        }
        return arguments;
    }

    public JSONObject getAppLinkData() {
        JSONObject appLinkData = new JSONObject();
        try {
            appLinkData.put("target_url", targetUri.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return appLinkData;
    }

    @Override
    public String toString() {
        return "AppLinkData{targetUri=" + targetUri + "}";
    }
}
