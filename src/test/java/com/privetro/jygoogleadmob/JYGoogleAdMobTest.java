/*
 * Drives each full-screen ad type through load, idle, show and tapAndClose, and records answers in
 * two Answers. load gets every event of the kept-alive load callback; show gets answers only when
 * a show fails. A shown ad gives load the codes 100, 107, 101 and 103 in that order, with 104
 * before 103 for the rewarded types. A failed load gives 106, with the message under data.code.
 * VALID, INVALID, idle and tapAndClose are shared with ComponentsTest and HostExample.
 */
package com.privetro.jygoogleadmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.privetro.Answers;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JYGoogleAdMobTest {
    /**
     * The load paths accept VALID; INVALID is answered with the message Invalid ad unit id:
     * followed by the unit.
     */
    static final String VALID = "ca-app-pub-3940256099942544/1033173712";
    static final String INVALID = "not-a-unit";

    private Activity activity;
    private WXSDKInstance page;
    private JYGoogleAdMob module;
    /**
     * Gets every event of a load, through to the close of the ad that was shown.
     */
    private final Answers load = new Answers();
    private final Answers show = new Answers();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new WXSDKInstance(activity);
        module = page.createModule(JYGoogleAdMob.class);
    }

    private static JSONObject opts(String adId) {
        JSONObject opts = new JSONObject();
        opts.put("adId", adId);
        return opts;
    }

    /**
     * Runs what is queued on the main looper; loads answer there, so each load needs idle before
     * its result can be seen.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's tap and close on the ad that is showing. */
    public static void tapAndClose() {
        // Acts on the full-screen ad now on screen, so a show must have succeeded first.
        FullScreenAdStandIn.onScreen().click();
        FullScreenAdStandIn.onScreen().close();
    }

    @Test
    public void initRegistersTheThreeComponents() throws Exception {
        module.jy_init();
        for (String name : new String[] {"JY_GoogleBanner", "JY_SmallNative", "JY_MediumNative"}) {
            // The name is the failure message, so a missing registration names its component.
            assertTrue(name, WXSDKEngine.createComponent(name, page, 1080, 150).getHostView() != null);
        }
    }

    @Test
    public void getGaidAnswersTheAdvertisingIdOrItsAbsence() {
        Answers set = new Answers();
        Answers empty = new Answers();
        Answers unset = new Answers();
        // The setting is read on each call, so the order gives three states: unset, empty, then a
        // real id.
        module.jy_getGaid(unset);
        Settings.Secure.putString(activity.getContentResolver(), "advertising_id", "");
        module.jy_getGaid(empty);
        Settings.Secure.putString(activity.getContentResolver(), "advertising_id", "38400000-8cf0-11bd-b23e-10b96e40000d");
        module.jy_getGaid(set);

        assertEquals("0", set.last().getString("errorCode"));
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", set.last().getString("oaid"));
        // An empty advertising id is answered as oaid "0", not as an error.
        assertEquals("0", empty.last().getString("oaid"));
        assertEquals("1", unset.last().getString("errorCode"));
        assertEquals(1, unset.last().getJSONObject("data").getIntValue("code"));
    }

    /** A shown ad is used up: showing again answers that no ad is loaded. */
    private void assertShownAdIsGone() {
        assertEquals(1, show.all.size());
        assertEquals("1", show.last().getString("errorCode"));
    }

    @Test
    public void appOpenAdLoadsShowsAndReportsTapAndClose() {
        module.jy_loadAppOpenAD(opts(VALID), load);
        idle();
        module.jy_showAppOpenAD(new JSONObject(), show);
        tapAndClose();
        assertEquals(Arrays.asList("100", "107", "101", "103"), load.codes());
        // A successful show answers nothing on the show callback; its events all go to load.
        assertTrue(show.all.isEmpty());
        module.jy_showAppOpenAD(new JSONObject(), show);
        assertShownAdIsGone();
    }

    @Test
    public void interstitialLoadsShowsAndReportsTapAndClose() {
        module.jy_loadInterstitialAd(opts(VALID), load);
        idle();
        module.jy_showInterstitialAd(new JSONObject(), show);
        tapAndClose();
        assertEquals(Arrays.asList("100", "107", "101", "103"), load.codes());
        assertTrue(show.all.isEmpty());
        module.jy_showInterstitialAd(new JSONObject(), show);
        assertShownAdIsGone();
    }

    @Test
    public void rewardedAdRewardsWithUserIdAndCustomData() {
        JSONObject opts = opts(VALID);
        opts.put("userId", "user-7");
        opts.put("customData", "level=3");
        module.jy_loadRewardedAd(opts, load);
        idle();
        module.jy_showRewardedAd(new JSONObject(), show);
        tapAndClose();

        assertEquals(Arrays.asList("100", "107", "101", "104", "103"), load.codes());
        // Index 3 is the 104 event, which carries the reward as data.type and data.amount.
        JSONObject reward = load.all.get(3).getJSONObject("data");
        assertEquals("coins", reward.getString("type"));
        assertEquals(10, reward.getIntValue("amount"));
        // The userId and customData from the load options are passed on to the ad, which logs them
        // under its tag.
        assertTrue(logged("RewardedAd", "userId=user-7 customData=level=3"));
        module.jy_showRewardedAd(new JSONObject(), show);
        assertShownAdIsGone();
    }

    @Test
    public void rewardedInterstitialRewardsWithUserIdAlone() {
        JSONObject opts = opts(VALID);
        opts.put("userId", "user-7");
        module.jy_loadRewardedInterstitialAd(opts, load);
        idle();
        module.jy_showRewardedInterstitialAd(new JSONObject(), show);
        tapAndClose();

        assertEquals(Arrays.asList("100", "107", "101", "104", "103"), load.codes());
        // A customData left out of the options is passed on as null.
        assertTrue(logged("RewardedInterstitialAd", "userId=user-7 customData=null"));
        module.jy_showRewardedInterstitialAd(new JSONObject(), show);
        assertShownAdIsGone();
    }

    @Test
    public void failedLoadsAndShowsBeforeLoadAreAnswered() {
        Answers appOpen = new Answers();
        Answers interstitial = new Answers();
        Answers rewarded = new Answers();
        Answers rewardedInterstitial = new Answers();
        Answers emptyAdId = new Answers();
        Answers noAdId = new Answers();
        // An empty or missing adId gets errorCode 1, and emptyAdId gets exactly one answer; an
        // invalid unit instead loads and fails with 106.
        module.jy_loadRewardedAd(opts(""), emptyAdId);
        module.jy_loadRewardedAd(new JSONObject(), noAdId);
        module.jy_loadAppOpenAD(opts(INVALID), appOpen);
        module.jy_loadInterstitialAd(opts(INVALID), interstitial);
        module.jy_loadRewardedAd(opts(INVALID), rewarded);
        module.jy_loadRewardedInterstitialAd(opts(INVALID), rewardedInterstitial);
        idle();
        for (Answers answers : Arrays.asList(appOpen, interstitial, rewarded, rewardedInterstitial)) {
            assertEquals(Arrays.asList("106"), answers.codes());
            // For a failed load, the message sits under data.code.
            assertEquals("Invalid ad unit id: " + INVALID, answers.last().getJSONObject("data").getString("code"));
        }
        assertEquals(1, emptyAdId.all.size());
        assertEquals("1", emptyAdId.last().getString("errorCode"));
        assertEquals("1", noAdId.last().getString("errorCode"));

        // Nothing was loaded, so each of the four shows answers with one error.
        module.jy_showAppOpenAD(new JSONObject(), show);
        module.jy_showInterstitialAd(new JSONObject(), show);
        module.jy_showRewardedAd(new JSONObject(), show);
        module.jy_showRewardedInterstitialAd(new JSONObject(), show);
        assertEquals(4, show.all.size());
        for (JSONObject answer : show.all) {
            assertEquals("1", answer.getString("errorCode"));
        }
    }

    /**
     * Matches by substring, so the text may sit anywhere in the message.
     */
    static boolean logged(String tag, String text) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        return items.stream().anyMatch(item -> item.msg.contains(text));
    }
}
