/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): only what the plug-in calls. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

/**
 * What the full-screen formats share: loading, showing, and the user's tap and close on the ad on
 * screen, which a caller raises with onScreen().click() and onScreen().close().
 */
public abstract class FullScreenAdStandIn {
    /** The reward that every rewarded format hands out. */
    private static final RewardItem REWARD = new RewardItem("coins", 10);

    private static FullScreenAdStandIn onScreen;

    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
    };
    private OnUserEarnedRewardListener rewardListener;
    private ServerSideVerificationOptions serverSideVerificationOptions;
    private boolean shown;

    protected static <AdT extends FullScreenAdStandIn> void load(String adUnitId, AdT ad, AdLoadCallback<AdT> callback) {
        AdRequest.answer(adUnitId, () -> callback.onAdLoaded(ad), callback::onAdFailedToLoad);
    }

    /** The full-screen ad that is showing, or null. */
    public static FullScreenAdStandIn onScreen() {
        return onScreen;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions serverSideVerificationOptions) {
        this.serverSideVerificationOptions = serverSideVerificationOptions;
    }

    /** An ad shows once: a later show fails. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (shown) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
            return;
        }
        shown = true;
        onScreen = this;
        this.rewardListener = rewardListener;
        fullScreenContentCallback.onAdShowedFullScreenContent();
        fullScreenContentCallback.onAdImpression();
    }

    /** The user's tap on the ad. */
    public void click() {
        fullScreenContentCallback.onAdClicked();
    }

    /** The user's close: a rewarded format first hands out its reward. */
    public void close() {
        onScreen = null;
        if (rewardListener != null) {
            if (serverSideVerificationOptions != null) {
                // This stub only logs the verification options; the real library has Google's
                // servers send the user id and custom data to the reward callback URL set for the
                // ad unit.
                Log.i(getClass().getSimpleName(), "server-side verification userId="
                        + serverSideVerificationOptions.getUserId()
                        + " customData=" + serverSideVerificationOptions.getCustomData());
            }
            // Every rewarded format here pays the same fixed reward when the ad closes; in the
            // real library the reward's type and amount come from the ad unit's settings.
            rewardListener.onUserEarnedReward(REWARD);
        }
        fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}
