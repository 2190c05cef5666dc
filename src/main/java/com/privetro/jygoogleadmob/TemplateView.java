/*
 * Finds its child views by id once inflation finishes. setNativeAd then fills those views from a
 * NativeAd and registers each one with the NativeAdView, and setStyles replaces that ad view's
 * background. Both methods read fields that stay null until onFinishInflate has run, so they must
 * only be called on an inflated template.
 */
package com.privetro.jygoogleadmob;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Root of the gnt_small_template and gnt_medium_template layouts: shows a native ad's headline,
 * body (where the layout has one) and call to action, and hands the ad to its NativeAdView.
 */
public class TemplateView extends FrameLayout {
  private NativeAdView nativeAdView;
  private TextView primaryView;
  private TextView bodyView;
  private Button callToActionView;

  public TemplateView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    nativeAdView = findViewById(R.id.native_ad_view);
    primaryView = findViewById(R.id.primary);
    bodyView = findViewById(R.id.body);
    callToActionView = findViewById(R.id.cta);
  }

  public void setStyles(NativeTemplateStyle styles) {
    if (styles.getMainBackgroundColor() != null) {
      nativeAdView.setBackground(styles.getMainBackgroundColor());
    }
  }

  public void setNativeAd(NativeAd nativeAd) {
    primaryView.setText(nativeAd.getHeadline());
    nativeAdView.setHeadlineView(primaryView);
    // A layout with no view carrying the body id leaves this null, and only the headline and call
    // to action are bound; ComponentsTest expects this for the small template.
    if (bodyView != null) {
      bodyView.setText(nativeAd.getBody());
      nativeAdView.setBodyView(bodyView);
    }
    callToActionView.setText(nativeAd.getCallToAction());
    nativeAdView.setCallToActionView(callToActionView);
    // The ad is handed over last, after the asset views are registered, so the NativeAdView
    // already knows those views when it takes the ad.
    nativeAdView.setNativeAd(nativeAd);
  }
}
