/*
 * Each unitID prop turns the component's laid-out pixel width and height into a dp AdSize, gives
 * the AdView its size and unit if it has no unit yet, and requests a banner. It also attaches a
 * listener that reports the result to the page. The AdView is created once by
 * initComponentHostView and kept in k_adView, so setUnitID depends on that call having run first.
 */
package com.privetro.jygoogleadmob;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * Weex component that hosts one AdMob banner. The first unitID prop sizes the banner, and each one
 * loads it.
 * Results reach the page as the jy_adLoad or jy_adError event, with the payload under "detail".
 */
public class JYGoogleAdMobBannerComponent extends WXComponent<AdView> {
    /**
     * Log tag for size and listener messages; the host view creation and setUnitID entry still log
     * under "JY".
     */
    private static String TAG = "JYGoogleAdMobBannerComponent";

    private String unitID = "";
    /**
     * Same object the framework holds as the host view; kept here so setUnitID and the listener
     * can reach it.
     */
    private AdView k_adView = null;

    public JYGoogleAdMobBannerComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected AdView initComponentHostView(Context context) {
        Log.d("JY","initComponentHostView");
        k_adView = new AdView(context);
        return k_adView;
    }

    @WXComponentProp(name = "unitID")
    public void setUnitID(String unitID) {
        this.unitID = unitID;
        Log.d("JY", "setUnitID = " + unitID);
        // Width and height are converted in different orders, but both end as whole dp from
        // px2dip. A layout width of 1080 px at density 3.0 gives (int)(360 + 0.5) = 360 dp.
        AdSize adSize = new AdSize(Math.round(px2dip(getContext(), this.getLayoutWidth())), px2dip(getContext(), Math.round(this.getLayoutHeight())));
        Log.d(TAG, adSize.toString());
        // The ad view takes its size and unit ID once, so a later unitID prop reloads the first unit.
        if (k_adView.getAdUnitId() == null) {
            k_adView.setAdSize(adSize);
            k_adView.setAdUnitId(this.unitID);
        }

        Bundle bundle = new Bundle();
        // Network extras ask the AdMob adapter for a collapsible banner anchored at the bottom;
        // onAdLoaded reports whether the served banner actually is collapsible.
        bundle.putString("collapsible","bottom");
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
        k_adView.loadAd(request);

        // Each call installs a fresh listener in place of the previous one, so one load result
        // produces one event.
        k_adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded = ");
                JSONObject detail = new JSONObject();
                // All values are strings: "0" marks success here, "1" marks failure in
                // onAdFailedToLoad.
                detail.put("errorCode", "0");
                detail.put("msg", "load");
                detail.put("isCollapsible", k_adView.isCollapsible() ? "1" :"0");

                Map<String, Object> param = new HashMap<>();
                param.put("detail", detail);
                fireEvent("jy_adLoad", param);
                Log.d(TAG, "fireEvent onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "onAdFailedToLoad = " + loadAdError.getMessage());
                super.onAdFailedToLoad(loadAdError);
                JSONObject detail = new JSONObject();
                detail.put("errorCode","1");
                detail.put("msg","error");
                // Only the SDK's error message is passed on, not its numeric code.
                detail.put("data",loadAdError.getMessage());
                Map<String, Object> param = new HashMap<>();
                param.put("detail", detail);
                fireEvent("jy_adError", param);
            }
        });
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Dividing by display density turns pixels into dp, and adding 0.5 before the int cast
        // rounds to the nearest whole dp for non-negative input: 100 px at density 2.625 gives
        // 38.1 + 0.5, truncated to 38.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

}
