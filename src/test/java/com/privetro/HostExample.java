/*
 * Runs the plug-in once, end to end, under Robolectric, as a uni-app page would. The package
 * signature and deferred link are set before the deep-link proxy starts, because the key hash and
 * the stored link are taken from them. One page instance then calls each AdMob method, places the
 * three components and calls the deep-link module. Loads answer on the main looper, so each load
 * is followed by idle before its show, and tapAndClose acts on whichever ad is then on screen.
 */
package com.privetro;

import static com.privetro.jygoogleadmob.JYGoogleAdMobTest.idle;
import static com.privetro.jygoogleadmob.JYGoogleAdMobTest.tapAndClose;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.Signature;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.applinks.AppLinkData;
import com.privetro.jy_fbdeeplink.JYFBDeepLinkModule;
import com.privetro.jy_fbdeeplink.JYFBDeepLinkProxy;
import com.privetro.jygoogleadmob.JYGoogleAdMob;
import com.privetro.jygoogleadmob.JYGoogleMediumADMobComponent;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The plug-in's start: plays the uni-app host and a page's JS, calls each method and component
 * once with sample input and prints every answer and event. Not a test: run it with
 * mvn test -Dtest=HostExample.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class HostExample {
    private static final String UNIT = "ca-app-pub-3940256099942544/1033173712";

    /**
     * Labels each answer with the call that produced it. Kept-alive answers print the same way, so
     * the several events from one load show up as several lines.
     */
    private static JSCallback print(String call) {
        return new JSCallback() {
            @Override
            public void invoke(Object data) {
                System.out.println(call + " -> " + JSON.toJSONString(data));
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                invoke(data);
            }
        };
    }

    private static JSONObject opts(String json) {
        return JSON.parseObject(json);
    }

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .signatures = new Signature[] {new Signature(new byte[] {0x30, 0x03, 0x02, 0x01, 0x2a})};
        AppLinkData.setDeferredAppLink("demo://promo?ref=spring&code=42");
        new JYFBDeepLinkProxy().onCreate(application);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives jy_getGaid an advertising id to answer with; with none set, it answers with an
        // error.
        Settings.Secure.putString(activity.getContentResolver(), "advertising_id", "38400000-8cf0-11bd-b23e-10b96e40000d");
        WXSDKInstance page = new WXSDKInstance(activity);
        page.setOnEventListener((component, type, params) ->
                System.out.println(component.getClass().getSimpleName() + " event " + type + " " + JSON.toJSONString(params)));
        JYGoogleAdMob admob = page.createModule(JYGoogleAdMob.class);
        JYFBDeepLinkModule deepLink = page.createModule(JYFBDeepLinkModule.class);

        admob.jy_init();
        admob.jy_getGaid(print("jy_getGaid"));

        // This show comes before any load, so it answers with an error instead of showing an ad.
        admob.jy_showAppOpenAD(opts("{}"), print("jy_showAppOpenAD"));
        admob.jy_loadAppOpenAD(opts("{\"adId\":\"" + UNIT + "\"}"), print("jy_loadAppOpenAD"));
        idle();
        admob.jy_showAppOpenAD(opts("{}"), print("jy_showAppOpenAD"));
        tapAndClose();

        admob.jy_loadInterstitialAd(opts("{\"adId\":\"" + UNIT + "\"}"), print("jy_loadInterstitialAd"));
        idle();
        admob.jy_showInterstitialAd(opts("{}"), print("jy_showInterstitialAd"));
        tapAndClose();

        // An empty adId gets one error answer; the load on the next line then uses a valid unit.
        admob.jy_loadRewardedAd(opts("{\"adId\":\"\"}"), print("jy_loadRewardedAd"));
        admob.jy_loadRewardedAd(opts("{\"adId\":\"" + UNIT + "\",\"userId\":\"user-7\",\"customData\":\"level=3\"}"),
                print("jy_loadRewardedAd"));
        idle();
        admob.jy_showRewardedAd(opts("{}"), print("jy_showRewardedAd"));
        tapAndClose();

        // An invalid unit fails after idle with code 106 and a message that names the unit; the
        // next load then uses a valid unit.
        admob.jy_loadRewardedInterstitialAd(opts("{\"adId\":\"bad-unit\"}"), print("jy_loadRewardedInterstitialAd"));
        idle();
        admob.jy_loadRewardedInterstitialAd(opts("{\"adId\":\"" + UNIT + "\",\"userId\":\"user-7\"}"),
                print("jy_loadRewardedInterstitialAd"));
        idle();
        admob.jy_showRewardedInterstitialAd(opts("{}"), print("jy_showRewardedInterstitialAd"));
        tapAndClose();

        // The banner and the small native start loading when unitID is set; the medium one is
        // loaded by calling loadAd directly.
        WXSDKEngine.createComponent("JY_GoogleBanner", page, 1080, 150).setProperty("unitID", UNIT);
        WXSDKEngine.createComponent("JY_SmallNative", page, 1080, 240).setProperty("unitID", UNIT);
        JYGoogleMediumADMobComponent medium =
                (JYGoogleMediumADMobComponent) WXSDKEngine.createComponent("JY_MediumNative", page, 1080, 600);
        medium.loadAd(UNIT);
        idle();
        // Tapping the call to action counts as an ad click and reaches the page's event listener.
        medium.getHostView().findViewById(com.privetro.jygoogleadmob.R.id.cta).performClick();

        deepLink.getKeyHash(print("getKeyHash"));
        // The first call answers the stored link, and its entry can be removed after the call
        // returns. The sleep gives that removal time, so the second call answers errorCode 1.
        deepLink.addDeepLinkCallBack(print("addDeepLinkCallBack"));
        Thread.sleep(100);
        deepLink.addDeepLinkCallBack(print("addDeepLinkCallBack"));
        // Only the last eventData entry becomes parameters, so this logs a=2 b=3; the open event
        // has no data and logs its name alone.
        deepLink.logEvent(opts("{\"eventName\":\"purchase\",\"eventData\":[{\"a\":1},{\"a\":2,\"b\":3}]}"), print("logEvent"));
        deepLink.logEvent(opts("{\"eventName\":\"open\"}"), print("logEvent"));

        // Calls that answer no callback are shown through the log tags that their classes write
        // to.
        for (String tag : new String[] {"AppEventsLogger", "RewardedAd", "RewardedInterstitialAd"}) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                System.out.println(tag + ": " + item.msg);
            }
        }
    }
}
