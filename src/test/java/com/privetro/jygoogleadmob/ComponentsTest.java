/*
 * Places each component on a page after jy_init has registered it, sets its unitID and idles the
 * main looper so the load finishes, then reads what reached the page listener. The listener stores
 * events flat, a name followed by its detail, so index 2k is a name and 2k+1 its detail, and
 * nativeCodes walks them in pairs. Banner details carry errorCode and isCollapsible. Native
 * details carry a code under data: 100 then 300 for each load, 200 then 500 for a tap, and 400 for
 * an invalid unit.
 */
package com.privetro.jygoogleadmob;

import static com.privetro.jygoogleadmob.JYGoogleAdMobTest.INVALID;
import static com.privetro.jygoogleadmob.JYGoogleAdMobTest.VALID;
import static com.privetro.jygoogleadmob.JYGoogleAdMobTest.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.ads.AdView;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;

import io.dcloud.feature.uniapp.ui.component.UniComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The three components as a page places them, by their registered names after jy_init. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class ComponentsTest {
    private WXSDKInstance page;
    /** Each event that reaches the page: its name, then its detail. */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        page = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        page.setOnEventListener((component, type, params) -> {
            events.add(type);
            events.add(params.get("detail"));
        });
        page.createModule(JYGoogleAdMob.class).jy_init();
    }

    /**
     * Every component is created 1080 by 150 whatever its kind, and setting unitID starts its
     * load.
     */
    private UniComponent<?> place(String name, String unitID) throws Exception {
        UniComponent<?> component = WXSDKEngine.createComponent(name, page, 1080, 150);
        component.setProperty("unitID", unitID);
        idle();
        return component;
    }

    /** data.code of each native event, in order. */
    private List<String> nativeCodes() {
        List<String> codes = new ArrayList<>();
        // Asserts that every name is jy_adLoad as it goes, so an error event among the native ones
        // fails here.
        for (int i = 0; i < events.size(); i += 2) {
            assertEquals("jy_adLoad", events.get(i));
            codes.add(((JSONObject) events.get(i + 1)).getJSONObject("data").getString("code"));
        }
        return codes;
    }

    @Test
    public void bannerSizesFromLayoutAndLoadsCollapsible() throws Exception {
        UniComponent<?> banner = place("JY_GoogleBanner", VALID);
        // 1080 px at xxhdpi (3x) is 360 dp, so the banner's size takes its width from the layout
        // and a height of 50.
        assertEquals("360x50", ((AdView) banner.getHostView()).getAdSize().toString());
        assertEquals("jy_adLoad", events.get(0));
        JSONObject detail = (JSONObject) events.get(1);
        assertEquals("0", detail.getString("errorCode"));
        assertEquals("1", detail.getString("isCollapsible"));

        // Setting unitID again starts another load and sends another jy_adLoad.
        banner.setProperty("unitID", VALID);
        idle();
        assertEquals("jy_adLoad", events.get(2));
    }

    /** The host view holds one TemplateView showing the ad; a tap on its call to action is a click. */
    private void checkShownAndTapped(UniComponent<?> component, String body) {
        ViewGroup host = (ViewGroup) component.getHostView();
        assertEquals(1, host.getChildCount());
        TemplateView template = (TemplateView) host.getChildAt(0);
        assertEquals("Stand-in ad headline", ((TextView) template.findViewById(R.id.primary)).getText().toString());
        TextView bodyView = template.findViewById(R.id.body);
        // The medium layout has a body view and the small one has none, so null stands for its
        // absence.
        assertEquals(body, bodyView == null ? null : bodyView.getText().toString());
        // Load events are cleared so that nativeCodes sees only what the tap produces.
        events.clear();
        template.findViewById(R.id.cta).performClick();
        assertEquals(Arrays.asList("200", "500"), nativeCodes());
    }

    @Test
    public void smallNativeShowsOneTemplateAcrossLoads() throws Exception {
        JYGoogleSmallADMobComponent small = (JYGoogleSmallADMobComponent) place("JY_SmallNative", VALID);
        small.loadAd(VALID);
        idle();
        // place and loadAd each load once, each giving 100 then 300, yet checkShownAndTapped still
        // finds a single child in the host.
        assertEquals(Arrays.asList("100", "300", "100", "300"), nativeCodes());
        checkShownAndTapped(small, null);
    }

    @Test
    public void mediumNativeShowsOneTemplateWithBodyAcrossLoads() throws Exception {
        JYGoogleMediumADMobComponent medium = (JYGoogleMediumADMobComponent) place("JY_MediumNative", VALID);
        medium.loadAd(VALID);
        idle();
        assertEquals(Arrays.asList("100", "300", "100", "300"), nativeCodes());
        checkShownAndTapped(medium, "Stand-in ad body");
    }

    @Test
    public void invalidUnitIdsAreReported() throws Exception {
        place("JY_GoogleBanner", INVALID);
        assertEquals("jy_adError", events.get(0));
        JSONObject detail = (JSONObject) events.get(1);
        assertEquals("1", detail.getString("errorCode"));
        assertEquals("Invalid ad unit id: " + INVALID, detail.getString("data"));

        events.clear();
        place("JY_SmallNative", INVALID);
        place("JY_MediumNative", INVALID);
        // Native components report an invalid unit as one jy_adLoad with code 400 each, not as
        // jy_adError.
        assertEquals(Arrays.asList("400", "400"), nativeCodes());
    }
}
