/*
 * Checks the Facebook deep-link plug-in under Robolectric. The proxy's onCreate starts the SDK and
 * saves the deferred link in the LASTPUSH preferences, and the module answers key hashes, hands
 * out that saved link once and logs events. setUp gives the package one signature built from
 * CERTIFICATE before the module is created, because getKeyHash reads it. Link tests set
 * AppLinkData's static link before onCreate runs, and event tests read what was logged under the
 * AppEventsLogger tag.
 */
package com.privetro.jy_fbdeeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.privetro.Answers;
import com.taobao.weex.WXSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class JYFBDeepLinkTest {
    /**
     * These are the signature bytes given to the package; getKeyHashAnswersTheCertificatesSha1
     * expects the Base64 of their SHA-1.
     */
    private static final byte[] CERTIFICATE = {0x30, 0x0a, 0x06, 0x03, 0x55, 0x04, 0x03, 0x13, 0x03, 0x4a, 0x59, 0x21};

    private Application application;
    private JYFBDeepLinkModule module;
    private final Answers answers = new Answers();

    @Before
    public void setUp() throws Exception {
        application = RuntimeEnvironment.getApplication();
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .signatures = new Signature[] {new Signature(CERTIFICATE)};
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new WXSDKInstance(activity).createModule(JYFBDeepLinkModule.class);
    }

    /**
     * The preferences file in which the proxy keeps the link under the key lastPush.
     */
    private SharedPreferences lastPush() {
        return application.getSharedPreferences("LASTPUSH", Context.MODE_PRIVATE);
    }

    private static List<String> loggedEvents() {
        return ShadowLog.getLogsForTag("AppEventsLogger").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void onCreateSetsUpTheSdkAndStoresTheDeferredLink() {
        AppLinkData.setDeferredAppLink("demo://promo?ref=spring&code=42");
        new JYFBDeepLinkProxy().onCreate(application);

        assertTrue(FacebookSdk.isInitialized());
        assertTrue(loggedEvents().contains("activateApp " + application.getPackageName()));
        // The stored value is JSON whose lastPush field is itself a JSON string, so it is parsed
        // twice to reach uri, ref and the rest.
        JSONObject link = JSON.parseObject(JSON.parseObject(lastPush().getString("lastPush", "")).getString("lastPush"));
        assertEquals("demo://promo?ref=spring&code=42", link.getString("uri"));
        assertEquals("demo://promo?ref=spring&code=42", link.getJSONObject("linkData").getString("target_url"));
        assertEquals("spring", link.getString("ref"));
        assertFalse(link.getBooleanValue("autoApplink"));
        assertTrue(link.getString("argument").contains("code=42"));
    }

    @Test
    public void onCreateWithoutDeferredLinkStoresNothing() {
        // Null makes the fetch answer with no link data, and the proxy must then leave no lastPush
        // entry.
        AppLinkData.setDeferredAppLink(null);
        new JYFBDeepLinkProxy().onCreate(application);
        assertFalse(lastPush().contains("lastPush"));
    }

    @Test
    public void getKeyHashAnswersTheCertificatesSha1() throws Exception {
        module.getKeyHash(answers);
        // trim drops any whitespace around the answered hash before the comparison.
        String expected = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(CERTIFICATE));
        assertEquals(1, answers.all.size());
        assertEquals("0", answers.last().getString("errorCode"));
        assertEquals(expected, answers.last().getString("data").trim());
    }

    @Test
    public void addDeepLinkCallBackAnswersTheStoredLinkOnce() throws Exception {
        AppLinkData.setDeferredAppLink("demo://promo?ref=spring&code=42");
        new JYFBDeepLinkProxy().onCreate(application);

        module.addDeepLinkCallBack(answers);
        assertEquals("0", answers.last().getString("errorCode"));
        // data.lastPush is the saved JSON string, so ref is read after one more parse.
        String link = answers.last().getJSONObject("data").getString("lastPush");
        assertEquals("spring", JSON.parseObject(link).getString("ref"));

        // The entry may be removed after addDeepLinkCallBack returns, so this polls for up to
        // about one second (100 x 10 ms) until it is gone.
        for (int i = 0; i < 100 && lastPush().contains("lastPush"); i++) {
            Thread.sleep(10);
        }
        module.addDeepLinkCallBack(answers);
        // With the entry gone, the second call answers errorCode 1.
        assertEquals("1", answers.last().getString("errorCode"));
    }

    @Test
    public void logEventLogsNameAndStringParameters() {
        JSONObject withData = JSON.parseObject("{\"eventName\":\"purchase\",\"eventData\":[{\"a\":1},{\"a\":2,\"b\":3}]}");
        module.logEvent(withData, answers);
        module.logEvent(JSON.parseObject("{\"eventName\":\"open\"}"), answers);
        // Without an eventName nothing is logged, and none of the three calls answers the
        // callback.
        module.logEvent(JSON.parseObject("{\"eventData\":[{\"a\":1}]}"), answers);

        // For purchase only the last eventData entry is logged, so the a=1 from the first entry
        // does not appear.
        assertEquals(List.of("logEvent purchase a=2 b=3", "logEvent open"), loggedEvents());
        assertTrue(answers.all.isEmpty());
    }
}
