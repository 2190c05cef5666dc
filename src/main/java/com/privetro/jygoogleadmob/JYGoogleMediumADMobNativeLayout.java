/*
 * A FrameLayout that loads one Google native ad per loadAd call and shows it in the medium native
 * template. loadAd builds an AdLoader for options.adId with video muted at start. The native-ad
 * listener inflates the template and swaps it in, and the AdListener reports lifecycle steps.
 * Every report goes through the callback field as {errorCode:"0", data:{code}} using the codes
 * listed in loadAd. shownAd is the only state carried from one load to the next.
 */
package com.privetro.jygoogleadmob;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.taobao.weex.bridge.JSCallback;

public class JYGoogleMediumADMobNativeLayout extends FrameLayout {
  /**
   * Must be assigned before any load completes, since every handler calls it without a null check.
   */
  public JSCallback callback=null;
  private String TAG="JYGoogleMediumADMobNativeLayout";
  // The native ad on show, destroyed when the next one replaces it.
  private NativeAd shownAd=null;
  public JYGoogleMediumADMobNativeLayout(Context context) {
    super(context);
  }

  public JYGoogleMediumADMobNativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public JYGoogleMediumADMobNativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
  public void loadAd(JSONObject options) {
    // 100：广告展示成功 200: 广告被点击 300:广告加载完成 400:广告加载失败 500：广告关闭
    Log.d(TAG, "loadAd: "+options.getString("adId"));
    // The adId string from the options is used directly as the ad unit ID.
    AdLoader.Builder builder = new AdLoader.Builder(this.getContext(), options.getString("adId")).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
      @Override
      public void onNativeAdLoaded(final NativeAd nativeAd) {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("errorCode","0");
        JSONObject data=new JSONObject();
        data.put("code","100");
        jsonObject.put("data",data);
        // Code 100 is sent as soon as the ad object arrives, before the template is inflated or
        // attached.
        callback.invokeAndKeepAlive(jsonObject);
        // Alpha 0 gives the template's main area a fully transparent background, so the page
        // behind shows through.
        ColorDrawable background = new ColorDrawable(Color.argb(0,0,0,0));
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(background).build();
        // Requires the view's context to be an Activity, or the cast throws. Passing false for
        // attachToRoot leaves the template unattached until addView below.
        TemplateView template = (TemplateView) ((Activity)getContext()).getLayoutInflater().inflate(R.layout.gnt_medium_template,JYGoogleMediumADMobNativeLayout.this,false);
        Log.d(TAG, "onNativeAdLoaded: "+template);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
        // The previous ad is destroyed only after the new one is bound to its template, and
        // removeAllViews drops the old template, so at most one template and one live ad remain.
        if (shownAd!=null) {
          shownAd.destroy();
        }
        shownAd=nativeAd;
        removeAllViews();
        JYGoogleMediumADMobNativeLayout.this.addView(template);
      }
    });
    // Video content starts with its sound off.
    VideoOptions videoOptions = new VideoOptions.Builder()
      .setStartMuted(true)
      .build();
    NativeAdOptions adOptions = new NativeAdOptions.Builder()
      .setVideoOptions(videoOptions)
      .build();
    builder.withNativeAdOptions(adOptions);
    AdLoader adLoader = builder.withAdListener(new AdListener() {
      @Override
      public void onAdClicked() {
        Log.d(TAG, "onAdClicked: ");
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("errorCode","0");
        JSONObject data=new JSONObject();
        data.put("code","200");
        jsonObject.put("data",data);
        callback.invokeAndKeepAlive(jsonObject);
      }

      @Override
      public void onAdClosed() {
        Log.d(TAG, "onAdClosed: ");
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("errorCode","0");
        JSONObject data=new JSONObject();
        data.put("code","500");
        jsonObject.put("data",data);
        callback.invokeAndKeepAlive(jsonObject);
      }

      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d(TAG, "onAdFailedToLoad: ");
        JSONObject jsonObject=new JSONObject();
        // Failure also carries errorCode "0"; only data.code 400 marks it.
        jsonObject.put("errorCode","0");
        JSONObject data=new JSONObject();
        data.put("code","400");
        jsonObject.put("data",data);
        callback.invokeAndKeepAlive(jsonObject);
      }

      // Impressions and openings are logged but not reported to the page.
      @Override
      public void onAdImpression() {
        Log.d(TAG, "onAdImpression: ");

      }

      @Override
      public void onAdLoaded() {
        Log.d(TAG, "onAdLoaded: ");
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("errorCode","0");
        JSONObject data=new JSONObject();
        data.put("code","300");
        jsonObject.put("data",data);
        callback.invokeAndKeepAlive(jsonObject);
      }

      @Override
      public void onAdOpened() {
        Log.d(TAG, "onAdOpened: ");
      }

    }).build();
    // A plain request with no network extras.
    adLoader.loadAd(new AdRequest.Builder().build());
  }

}
