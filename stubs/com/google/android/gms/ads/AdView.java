/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): only what the plug-in calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;

/**
 * A banner: its size and unit id are set once; collapsible when its request's AdMobAdapter extras
 * ask for it.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean collapsible;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) {
            throw new IllegalStateException("The ad size can only be set once on AdView.");
        }
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answer(adUnitId, () -> {
            Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
            // Any collapsible value in the AdMobAdapter extras makes the banner collapsible here;
            // in the real library, isCollapsible reports whether the ad actually served is
            // collapsible.
            collapsible = extras != null && extras.getString("collapsible") != null;
            adListener.onAdLoaded();
        }, error -> adListener.onAdFailedToLoad(error));
    }
}
