/*
 * Exposes Weex JS methods that register three ad view components, read the device advertising ID,
 * and drive four AdMob full-screen formats through paired load and show calls. A load call stores
 * its JSCallback in that format's callback field and posts the AdMob load to the UI thread of the
 * host Activity. On success the ad goes into the format's ad field and gets a
 * FullScreenContentCallback that reports to whatever the callback field holds when each event
 * fires. A show call shows the stored ad if there is one, and otherwise answers its own callback
 * that nothing is loaded. The showed event clears the ad field, so each successful load backs at
 * most one show. Every event of a show, rewards included, goes to the load callback rather than to
 * the show callback.
 */
package com.privetro.jygoogleadmob;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXException;

import java.io.IOException;

/**
 * Bridges AdMob full-screen formats (app open, interstitial, rewarded, rewarded interstitial) to
 * JS. Each format keeps the callback of its latest load call and the latest ad that loaded, until
 * that ad shows. Every answer is a JSON object with errorCode and msg, and ad events also carry
 * code: 100 loaded, 101 clicked, 103 closed, 104 reward earned, 106 load failed, 107 shown.
 */
public class JYGoogleAdMob extends WXSDKEngine.DestroyableModule {

    /**
     * Set by each jy_loadRewardedAd call before its load starts, and read only when an event
     * fires. A second load call therefore redirects every later event to the newer callback,
     * including events of an ad that came from the first call. It also receives code 104 from the
     * reward listener in jy_showRewardedAd.
     */
    private JSCallback rewardedVideoAdCallBack;
    // 普通激励视频
    private RewardedAd rewardedVideoAd;

    /**
     * Holds the callback of the latest jy_loadRewardedInterstitialAd call. The ad's full-screen
     * events and the 104 reward answer from jy_showRewardedInterstitialAd all go here, not to the
     * callback passed to the show call.
     */
    private JSCallback rewardedInterstitialAdCallBack;
    // 插屏激励视频
    private RewardedInterstitialAd rewardedInterstitialAd;

    /**
     * Callback of the latest jy_loadInterstitialAd call. jy_showInterstitialAd never writes it, so
     * the 107, 101 and 103 events of a shown interstitial reach the loader's callback.
     */
    private JSCallback interstitialAdCallBack;
    // 插屏广告
    private InterstitialAd interstitialAd;

    /**
     * Callback of the latest jy_loadAppOpenAD call. It receives 100 or 106 from the load and, once
     * the ad is shown, 107, 101 and 103.
     */
    private JSCallback appOpenAdCallBack;
    /**
     * Assigned in onAdLoaded of jy_loadAppOpenAD and cleared once that ad shows.
     */
    private AppOpenAd appOpenAdObj;

    /**
     * Log tag shared by every android.util.Log.d call in this class.
     */
    private static final String Tag = "JYGoogleAdMob";

    /**
     * Registers three Weex components under the tag names that JS templates use. All three calls
     * share one try block, so if one registration throws WXException, the stack trace is printed
     * and the registrations after it are skipped. Nothing is reported back to JS in either case.
     */
    @JSMethod(uiThread = false)
    public void jy_init()  {
        android.util.Log.d(Tag, "init");

        try {
            WXSDKEngine.registerComponent("JY_GoogleBanner", JYGoogleAdMobBannerComponent.class);
            // 小原生
            WXSDKEngine.registerComponent("JY_SmallNative", JYGoogleSmallADMobComponent.class);
            // 中原生
            WXSDKEngine.registerComponent("JY_MediumNative", JYGoogleMediumADMobComponent.class);

            // Reached only when all three registrations returned without throwing.
            android.util.Log.d(Tag, "registerComponent success");
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the advertising ID through Google Play services and answers exactly once with invoke,
     * not invokeAndKeepAlive. uiThread = false keeps the call off the UI thread, which matters
     * because getAdvertisingIdInfo blocks while it reaches Play services. Success gives errorCode
     * "0" with the ID under "oaid". Each of the three caught exception types gives errorCode "1"
     * and a data object holding that exception's messages.
     */
    @JSMethod(uiThread = false)
    public void jy_getGaid(JSCallback callback) {
        JSONObject obj = new JSONObject();
        try {

            // This context is only passed to the Play services client and is not cast to Activity,
            // unlike the context in the ad methods below.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mWXSDKInstance.getContext());
            String adId = adInfo.getId();
            // A null or empty ID is sent as the string "0", so on success oaid is never empty. For
            // example, an ID of "" is answered as oaid "0".
            if (adId == null || adId.length() == 0) {
                adId = "0";
            }

            // errorCode is always sent as a string in this class: "0" for success and "1" for
            // failure.
            obj.put("errorCode", "0");
            obj.put("msg", "获取成功");

            obj.put("oaid", adId);
            callback.invoke(obj);

        } catch (IOException e) {
            // I/O failure while reaching Play services. Here data carries only the localized and
            // plain messages, with no code entry.
            e.printStackTrace();
            obj.put("errorCode", "1");
            obj.put("msg", "获取失败");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("localMsg", e.getLocalizedMessage());
            jsonObject.put("msg", e.getMessage());
            obj.put("data", jsonObject);
            callback.invoke(obj);

        } catch (GooglePlayServicesNotAvailableException e) {
            // Play services are not available on the device. data.code holds the exception's
            // errorCode field.
            e.printStackTrace();
            obj.put("errorCode", "1");
            obj.put("msg", "获取失败 GooglePlayServicesNotAvailableException");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", e.errorCode);
            jsonObject.put("localMsg", e.getLocalizedMessage());
            jsonObject.put("msg", e.getMessage());
            obj.put("data", jsonObject);
            callback.invoke(obj);

        } catch (GooglePlayServicesRepairableException e) {
            // Play services need a repair by the user. data.code holds the exception's connection
            // status code.
            e.printStackTrace();
            obj.put("errorCode", "1");
            obj.put("msg", "获取失败 GooglePlayServicesRepairableException");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", e.getConnectionStatusCode());
            jsonObject.put("localMsg", e.getLocalizedMessage());
            jsonObject.put("msg", e.getMessage());
            obj.put("data", jsonObject);
            callback.invoke(obj);

        }
    }

    /**
     * Shows the stored app-open ad on the UI thread, or answers callback with errorCode "1" when
     * none is loaded. Unlike the other show methods, the null check runs on the calling thread
     * before anything is posted. Once the show starts, callback is not called again, and the ad's
     * events go to appOpenAdCallBack.
     */
    @JSMethod(uiThread = false)
    public void jy_showAppOpenAD(JSONObject opts, JSCallback callback) {
            // appOpenAdObj is null before any load has succeeded, and null again once the stored
            // ad reports that it was shown.
            if (appOpenAdObj != null) {

                ((Activity) mUniSDKInstance.getContext()).runOnUiThread(new Runnable() {
                    public void run() {
                        // show needs an Activity, so the instance context is cast. A context that
                        // is not an Activity throws ClassCastException here, and also in each ad
                        // method that posts through runOnUiThread.
                        appOpenAdObj.show((Activity)mUniSDKInstance.getContext());
                    }
                });
            } else {
                JSONObject json = new JSONObject();
                json.put("errorCode", "1");
                json.put("msg", "广告尚未加载");
                // Answers with invokeAndKeepAlive, as every ad-method answer does except the
                // missing-adId answer in jy_loadRewardedAd.
                callback.invokeAndKeepAlive(json);
            }
    }

    /**
     * Stores callback, reads adId from opts, and posts AppOpenAd.load to the UI thread. The result
     * arrives later through the anonymous load callback, after this method has returned. On
     * failure it reports 106. On success it stores the ad, attaches the event listener and then
     * reports 100.
     */
    @JSMethod(uiThread = false)
    public void jy_loadAppOpenAD(JSONObject opts, JSCallback callback) {
        // Stored before the load is posted so the asynchronous results below can find it. If a
        // later call replaces it before this load finishes, this load's results go to the newer
        // callback.
        appOpenAdCallBack = callback;

        // Read here on the calling thread and captured by the Runnable. The other loaders read
        // adId inside their Runnable, on the UI thread.
        String adId = opts.getString("adId");

        ((Activity) mUniSDKInstance.getContext()).runOnUiThread(new Runnable() {
            public void run() {
                AdRequest request = new AdRequest.Builder().build();
                // Posted to the UI thread because this method itself runs off it (uiThread =
                // false). Each call starts its own request, so two quick calls can both succeed,
                // and the later success overwrites appOpenAdObj.
                AppOpenAd.load(mUniSDKInstance.getContext(), adId, request,
                        new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // A failed load still sends errorCode "0", so JS has to tell
                                // failure apart by code "106". data.code holds the error's message
                                // text, not a numeric code.
                                JSONObject json = new JSONObject();
                                json.put("errorCode", "0");
                                json.put("msg", "广告加载失败");
                                json.put("code", "106");
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("code", loadAdError.getMessage());
                                json.put("data", jsonObject);
                                appOpenAdCallBack.invokeAndKeepAlive(json);
                            }
                            @Override
                            public void onAdLoaded(AppOpenAd ad) {
                                // Overwrites any earlier ad that was loaded but not shown, so only
                                // the latest one can be shown.
                                appOpenAdObj = ad;

                                // Attached right after storing, so events of this ad reach
                                // appOpenAdCallBack on its show.
                                appOpenAdObj.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        android.util.Log.d(Tag, "onAdShowedFullScreenContent");
                                        // An ad shows once, so a later show needs a new load.
                                        appOpenAdObj = null;
                                        JSONObject json = new JSONObject();
                                        json.put("errorCode", "0");
                                        json.put("msg", "广告完成");
                                        json.put("code", "107");
                                        appOpenAdCallBack.invokeAndKeepAlive(json);
                                    }

                                    // A failed show sends nothing to JS and leaves appOpenAdObj
                                    // set, because only the showed event clears it. A later
                                    // jy_showAppOpenAD call therefore tries the same ad again.
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                    }

                                    // For one loaded and shown ad, JS sees 100 at load, then 107,
                                    // then 101 for any clicks while it is shown, and finally 103
                                    // here when it closes.
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        JSONObject json = new JSONObject();
                                        json.put("errorCode", "0");
                                        json.put("msg", "广告关闭");
                                        json.put("code", "103");
                                        appOpenAdCallBack.invokeAndKeepAlive(json);
                                    }

                                    // Impressions are not reported to JS, here or in any other
                                    // format.
                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        android.util.Log.d(Tag, "oninterstitialAdOpened");
                                        JSONObject json = new JSONObject();
                                        json.put("errorCode", "0");
                                        json.put("msg", "广告点击");
                                        json.put("code", "101");
                                        appOpenAdCallBack.invokeAndKeepAlive(json);
                                    }
                                });

                                // Sent last, after the listener is attached. A show started as
                                // soon as JS receives 100 therefore reports all of its events.
                                android.util.Log.d(Tag, "oninterstitialAdLoaded");
                                JSONObject json = new JSONObject();
                                json.put("errorCode", "0");
                                json.put("msg", "广告加载完成");
                                json.put("code", "100");
                                appOpenAdCallBack.invokeAndKeepAlive(json);
                            }
                        });
            }
        });
    }

    /**
     * Follows the same load flow as jy_loadAppOpenAD, and also sets server-side verification
     * options from opts on the loaded ad. opts.adId is read on the UI thread. opts.userId and
     * opts.customData are read only after the load succeeds, from the same opts object captured by
     * the Runnable.
     */
    @JSMethod(uiThread = false)
    public void jy_loadRewardedInterstitialAd(JSONObject opts, JSCallback callback) {
        rewardedInterstitialAdCallBack = callback;

        ((Activity) mUniSDKInstance.getContext()).runOnUiThread(new Runnable() {
            public void run() {
                String adId = opts.getString("adId");
                AdRequest request = new AdRequest.Builder().build();
                RewardedInterstitialAd.load(mUniSDKInstance.getContext(), adId, request,
                        new RewardedInterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // The failure payload matches the other loaders: errorCode "0",
                                // code "106", and the error message text in data.code.
                                android.util.Log.d(Tag, "onInterstitialAdFailedToLoad");
                                JSONObject json = new JSONObject();
                                json.put("errorCode", "0");
                                json.put("msg", "广告加载失败");
                                json.put("code", "106");
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("code", loadAdError.getMessage());
                                json.put("data", jsonObject);
                                rewardedInterstitialAdCallBack.invokeAndKeepAlive(json);
                            }

                            @Override
                            public void onAdLoaded(RewardedInterstitialAd ad) {
                                // Replaces any earlier rewarded interstitial that was not shown.
                                rewardedInterstitialAd = ad;

                                // userId alone gives options that carry only the user ID. For
                                // example, {userId:"u1"} sets user ID u1, while {customData:"c"}
                                // without userId sets no options at all.
                                if(opts.containsKey("userId")) {
                                    String userId = opts.getString("userId");
                                    ServerSideVerificationOptions options =
                                            new ServerSideVerificationOptions.Builder()
                                                    .setUserId(userId)
                                                    .build();
                                    rewardedInterstitialAd.setServerSideVerificationOptions(options);
                                }

                                // Runs after the block above whenever customData is also present.
                                // It builds a second options object with both values, and that
                                // object is the one left on the ad. For example, {userId:"u1",
                                // customData:"c"} ends with u1 and c.
                                if(opts.containsKey("userId") && opts.containsKey("customData")) {
                                    String userId = opts.getString("userId");
                                    String customData = opts.getString("customData");
                                    ServerSideVerificationOptions options =
                                            new ServerSideVerificationOptions.Builder()
                                                    .setCustomData(customData)
                                                    .setUserId(userId)
                                                    .build();
                                    rewardedInterstitialAd.setServerSideVerificationOptions(options);
                                }

                                // Attached before code 100 is sent, so the show of this ad
                                // reports 107, 101 and 103 to rewardedInterstitialAdCallBack.
                                rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdClicked() {
                                        android.util.Log.d(Tag, "oninterstitialAdOpened");
                                        JSONObject json = new JSONObject();
                                        json.put("errorCode", "0");
                                        json.put("msg", "广告点击");
                                        json.put("code", "101");
                                        rewardedInterstitialAdCallBack.invokeAndKeepAlive(json);
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        JSONObject json = new JSONObject();
                                        json.put("errorCode", "0");
                                        json.put("msg", "广告关闭");
                                        json.put("code", "103");
                                        rewardedInterstitialAdCallBack.invokeAndKeepAlive(json);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        android.util.Log.d(Tag, "onAdShowedFullScreenContent");
                                        // An ad shows once, so a later show needs a new load.
                                        rewardedInterstitialAd = null;
                                        JSONObject json = new JSONObject();
                                        json.put("errorCode", "0");
                                        json.put("msg", "广告完成");
                                        json.put("code", "107");
                                        rewardedInterstitialAdCallBack.invokeAndKeepAlive(json);
                                    }

                                    // A failed show reports nothing and keeps
                                    // rewardedInterstitialAd stored, so the next show call tries
                                    // the same ad again.
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.

                                    }
                                });

                                // Code 100 is sent only after the verification options and the
                                // listener are both on the ad.
                                android.util.Log.d(Tag, "oninterstitialAdLoaded");
                                JSONObject json = new JSONObject();
                                json.put("errorCode", "0");
                                json.put("msg", "广告加载完成");
                                json.put("code", "100");
                                rewardedInterstitialAdCallBack.invokeAndKeepAlive(json);
                            }
                        });
            }
        });
    }

    /**
     * Checks for a stored ad and shows it, both inside one Runnable on the UI thread. The reward
     * listener given to show sends code 104 to rewardedInterstitialAdCallBack, the load callback.
     * This method's own callback only ever gets the not-loaded answer.
     */
    @JSMethod(uiThread = false)
    public void jy_showRewardedInterstitialAd(JSONObject opts, JSCallback callback) {

        ((Activity) mUniSDKInstance.getContext()).runOnUiThread(new Runnable() {
            public void run() {
                if (rewardedInterstitialAd != null) {
                    rewardedInterstitialAd.show((Activity)mUniSDKInstance.getContext(), new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            android.util.Log.d(Tag, "onRewarded = " + rewardItem.toString() + "；Amount = " + rewardItem.getAmount());
                            JSONObject json = new JSONObject();
                            json.put("errorCode", "0");
                            json.put("msg", "广告奖励发放");
                            json.put("code", "104");
                            // data.type and data.amount are taken directly from the RewardItem.
                            // For example, a reward of type "coins" with amount 10 becomes
                            // {type:"coins", amount:10}.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", rewardItem.getType());
                            jsonObject.put("amount", rewardItem.getAmount());
                            json.put("data", jsonObject);
                            // The reward is reported separately from the full-screen events, so
                            // 104 can arrive alongside 107, 101 and 103 of the same show.
                            rewardedInterstitialAdCallBack.invokeAndKeepAlive(json);
                        }
                    });
                } else {
                    JSONObject json = new JSONObject();
                    json.put("errorCode", "1");
                    json.put("msg", "广告尚未加载");
                    callback.invokeAndKeepAlive(json);
                }
            }
        });
    }

    /**
     * Loads a plain interstitial with the same flow as the app-open loader: stores the callback,
     * posts the load, then stores the ad, attaches the listener and reports 100 on success, or
     * reports 106 on failure. It sets no verification options, and no reward event exists for this
     * format.
     */
    @JSMethod(uiThread = false)
    public void jy_loadInterstitialAd(JSONObject opts, JSCallback callback) {
        interstitialAdCallBack = callback;

        ((Activity) mUniSDKInstance.getContext()).runOnUiThread(new Runnable() {
            public void run() {
                String adId = opts.getString("adId");
                AdRequest request = new AdRequest.Builder().build();
                InterstitialAd.load(mUniSDKInstance.getContext(), adId, request,   new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = ad;

                        // Attached right after storing so events of this ad reach
                        // interstitialAdCallBack on its show.
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.

                                        JSONObject json = new JSONObject();
                                        // Closing reports 103. Because this format has no reward,
                                        // 103 is the last event JS gets for one interstitial.
                                        json.put("errorCode", "0");
                                        json.put("msg", "广告关闭");
                                        json.put("code", "103");
                                        interstitialAdCallBack.invokeAndKeepAlive(json);
                                    }

                                    // A failed show sends nothing and keeps interstitialAd stored,
                                    // since only the showed event below clears it.
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown. An ad shows once,
                                        // so a later show needs a new load.
                                        interstitialAd = null;

                                        android.util.Log.d(Tag, "onAdShowedFullScreenContent");
                                        JSONObject json = new JSONObject();
                                        json.put("errorCode", "0");
                                        json.put("msg", "广告完成");
                                        json.put("code", "107");
                                        interstitialAdCallBack.invokeAndKeepAlive(json);
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        android.util.Log.d(Tag, "oninterstitialAdOpened");
                                        JSONObject json = new JSONObject();
                                        json.put("errorCode", "0");
                                        json.put("msg", "广告点击");
                                        json.put("code", "101");
                                        interstitialAdCallBack.invokeAndKeepAlive(json);
                                    }

                                    // Left empty, so impressions never reach JS.
                                    @Override
                                    public void onAdImpression() {

                                    }
                                });

                        android.util.Log.d(Tag, "oninterstitialAdLoaded");
                        JSONObject json = new JSONObject();
                        json.put("errorCode", "0");
                        json.put("msg", "广告加载完成");
                        json.put("code", "100");
                        interstitialAdCallBack.invokeAndKeepAlive(json);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Failure uses the same payload shape as the other loaders, with the error
                        // message text in data.code.
                        android.util.Log.d(Tag, "onInterstitialAdFailedToLoad");
                        JSONObject json = new JSONObject();
                        json.put("errorCode", "0");
                        json.put("msg", "广告加载失败");
                        json.put("code", "106");
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", loadAdError.getMessage());
                        json.put("data", jsonObject);
                        interstitialAdCallBack.invokeAndKeepAlive(json);
                    }
                });


            }
        });


    }

    /**
     * Posts the check and the show to the UI thread. Either the stored interstitial is shown, or
     * callback gets errorCode "1". After a show starts, this callback is not used again, and the
     * 107 that clears interstitialAd goes to interstitialAdCallBack.
     */
    @JSMethod(uiThread = false)
    public void jy_showInterstitialAd(JSONObject opts, JSCallback callback) {
        ((Activity) mUniSDKInstance.getContext()).runOnUiThread(new Runnable() {
            public void run() {
                if (interstitialAd != null) {
                    // Repeated show calls made before the showed event fires all find
                    // interstitialAd set and call show on the same ad.
                    interstitialAd.show((Activity)mUniSDKInstance.getContext());
                } else {
                    JSONObject json = new JSONObject();
                    json.put("errorCode", "1");
                    json.put("msg", "广告尚未加载");
                    callback.invokeAndKeepAlive(json);
                }
            }
        });


    }


    /**
     * Loads a rewarded ad with the same verification option rules as
     * jy_loadRewardedInterstitialAd. It is the only loader that checks adId before requesting an
     * ad.
     */
    @JSMethod(uiThread = false)
    public void jy_loadRewardedAd(JSONObject opts, JSCallback callback) {
        // Replaced even when adId turns out to be missing below. An earlier load that is still
        // pending then reports its result to this callback.
        rewardedVideoAdCallBack = callback;

        ((Activity) mUniSDKInstance.getContext()).runOnUiThread(new Runnable() {
            public void run() {
                String adId = opts.getString("adId");
                // A missing or empty adId is answered with errorCode "1" and no request is made.
                // This answer uses invoke, unlike invokeAndKeepAlive elsewhere, so the callback
                // gets this single result.
                if(adId == null || adId.length() == 0){
                    JSONObject json = new JSONObject();
                    json.put("errorCode", "1");
                    json.put("msg", "缺少adId参数");
                    rewardedVideoAdCallBack.invoke(json);
                    return;
                }

                // Load the rewarded video ad.
                AdRequest request = new AdRequest.Builder().build();
                RewardedAd.load(mUniSDKInstance.getContext(), adId, request,
                        new RewardedAdLoadCallback() {
                            @Override
                            public void onAdLoaded(RewardedAd ad) {
                                // Replaces any earlier rewarded ad that was not shown.
                                rewardedVideoAd = ad;

                                // Same userId and customData rules as in
                                // jy_loadRewardedInterstitialAd: userId alone sets only the user
                                // ID, and userId with customData ends with both values.
                                if(opts.containsKey("userId")) {
                                    String userId = opts.getString("userId");
                                    ServerSideVerificationOptions options =
                                            new ServerSideVerificationOptions.Builder()
                                                    .setUserId(userId)
                                                    .build();
                                    rewardedVideoAd.setServerSideVerificationOptions(options);
                                }

                                if(opts.containsKey("userId") && opts.containsKey("customData")) {
                                    String userId = opts.getString("userId");
                                    String customData = opts.getString("customData");
                                    ServerSideVerificationOptions options =
                                            new ServerSideVerificationOptions.Builder()
                                                    .setCustomData(customData)
                                                    .setUserId(userId)
                                                    .build();
                                    rewardedVideoAd.setServerSideVerificationOptions(options);
                                }

                                // Attached before 100 is sent. Its events, like the reward answer
                                // from jy_showRewardedAd, go to rewardedVideoAdCallBack.
                                rewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdClicked() {
                                        android.util.Log.d(Tag, "onRewardedVideoAdOpened");
                                        JSONObject json = new JSONObject();
                                        json.put("errorCode", "0");
                                        json.put("msg", "广告点击");
                                        json.put("code", "101");
                                        rewardedVideoAdCallBack.invokeAndKeepAlive(json);
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        JSONObject json = new JSONObject();
                                        json.put("errorCode", "0");
                                        json.put("msg", "广告关闭");
                                        json.put("code", "103");
                                        rewardedVideoAdCallBack.invokeAndKeepAlive(json);
                                    }

                                    // A failed show reports nothing and leaves rewardedVideoAd set
                                    // for another try.
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                    }


                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        android.util.Log.d(Tag, "onAdShowedFullScreenContent");
                                        // An ad shows once, so a later show needs a new load.
                                        rewardedVideoAd = null;
                                        JSONObject json = new JSONObject();
                                        json.put("errorCode", "0");
                                        json.put("msg", "广告完成");
                                        json.put("code", "107");
                                        rewardedVideoAdCallBack.invokeAndKeepAlive(json);

                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                    }
                                });

                                android.util.Log.d(Tag, "onRewardedVideoAdLoaded");
                                JSONObject json = new JSONObject();
                                json.put("errorCode", "0");
                                json.put("msg", "广告加载完成");
                                json.put("code", "100");
                                rewardedVideoAdCallBack.invokeAndKeepAlive(json);
                            }
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Failure payload: errorCode "0" with code "106", and the error
                                // message text in data.code.
                                android.util.Log.d(Tag, "onRewardedVideoAdFailedToLoad");
                                JSONObject json = new JSONObject();
                                json.put("errorCode", "0");
                                json.put("msg", "广告加载失败");
                                json.put("code", "106");
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("code", loadAdError.getMessage());
                                json.put("data", jsonObject);
                                rewardedVideoAdCallBack.invokeAndKeepAlive(json);
                            }
                        });
            }
        });
    }

    /**
     * Shows the stored rewarded ad on the UI thread. Code 104 from the reward listener goes to
     * rewardedVideoAdCallBack, the load callback. This method's callback only gets errorCode "1"
     * when no ad is stored.
     */
    @JSMethod(uiThread = false)
    public void jy_showRewardedAd(JSONObject opts, JSCallback callback) {
        ((Activity) mUniSDKInstance.getContext()).runOnUiThread(new Runnable() {
            public void run() {
                // Null until a load succeeds, and null again after the showed event of the stored
                // ad.
                if (rewardedVideoAd != null) {
                    rewardedVideoAd.show((Activity)mUniSDKInstance.getContext(), new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            android.util.Log.d(Tag, "onRewarded = " + rewardItem.toString() + "；Amount = " + rewardItem.getAmount());
                            JSONObject json = new JSONObject();
                            json.put("errorCode", "0");
                            json.put("msg", "广告奖励发放");
                            json.put("code", "104");
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", rewardItem.getType());
                            jsonObject.put("amount", rewardItem.getAmount());
                            json.put("data", jsonObject);
                            // Sent with invokeAndKeepAlive on the load callback, so that one JS
                            // function receives the reward together with the show's other events.
                            rewardedVideoAdCallBack.invokeAndKeepAlive(json);
                        }
                    });
                } else {
                    JSONObject json = new JSONObject();
                    json.put("errorCode", "1");
                    json.put("msg", "广告尚未加载");
                    callback.invokeAndKeepAlive(json);
                }
            }
        });

    }

    /**
     * No teardown is done. Loaded ads and stored callbacks stay in their fields until this module
     * object itself is released.
     */
    @Override
    public void destroy() {

    }
}
