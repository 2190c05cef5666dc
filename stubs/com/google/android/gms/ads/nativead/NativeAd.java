/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): only what the plug-in calls. */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;

/** A native ad's assets; a tap on a view that a NativeAdView registered for it is a click. */
public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    private final String headline;
    private final String body;
    private final String callToAction;
    private final AdListener adListener;
    private boolean destroyed;

    public NativeAd(String headline, String body, String callToAction, AdListener adListener) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /** Releases the ad: a destroyed ad takes no more taps. */
    public void destroy() {
        destroyed = true;
    }

    /** The user's tap: the ad opens its target, and the user comes back from it. */
    void click() {
        if (destroyed) {
            return;
        }
        // A tap here raises clicked, opened and closed at once; the real library raises opened and
        // closed as the ad's target opens and the user returns.
        adListener.onAdClicked();
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
