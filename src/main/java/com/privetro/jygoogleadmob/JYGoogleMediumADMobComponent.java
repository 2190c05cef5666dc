/*
 * A uni-app component that shows a medium native ad by wrapping JYGoogleMediumADMobNativeLayout,
 * sized to fill its parent. It gives the layout a callback that turns every layout event into a
 * jy_adLoad page event, with the event object under "detail". Setting the unitID prop and calling
 * loadAd from script both build the same {adId} options and start a new load, so the two paths
 * behave the same.
 */
package com.privetro.jygoogleadmob;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.feature.uniapp.ui.component.UniComponentProp;

import java.util.HashMap;
import java.util.Map;

public class JYGoogleMediumADMobComponent extends UniComponent<JYGoogleMediumADMobNativeLayout> {
  private String TAG="JYGoogleMediumADMobComponent";

  public JYGoogleMediumADMobComponent(UniSDKInstance instance, AbsVContainer parent, int type,
      AbsComponentData basicComponentData) {
    super(instance, parent, type, basicComponentData);
  }

  public JYGoogleMediumADMobComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
    super(instance, parent, basicComponentData);
  }

  @Override
  protected JYGoogleMediumADMobNativeLayout initComponentHostView(Context context) {

   JYGoogleMediumADMobNativeLayout nativeLayout=new JYGoogleMediumADMobNativeLayout(context);
    nativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // The layout reports every status through invokeAndKeepAlive, the 400 failure code included,
    // so all of them arrive as jy_adLoad and the page must read detail.data.code to tell them
    // apart.
    nativeLayout.callback= new JSCallback() {
      @Override
      public void invokeAndKeepAlive(Object event) {
        // 事件都要在fireEvent中定义
        Map<String, Object> param = new HashMap<>();
        param.put("detail",event);
        fireEvent("jy_adLoad", param);
      }

      @Override
      public void invoke(Object o) {

      }
    };
    return nativeLayout;
  }
  @UniComponentProp(name = "unitID")
  public void setUnitID(String adId) {
    Log.d(TAG, "setAdId: "+adId);
    JSONObject options=new JSONObject();
    options.put("adId",adId);
    // Every prop change starts a new request; the ad already on show stays until a new one arrives
    // and replaces it.
    getHostView().loadAd(options);
  }

  @UniJSMethod
  public void loadAd(String adId) {
    Log.d(TAG, "loadAd: "+adId);
    JSONObject options=new JSONObject();
    options.put("adId",adId);
    // Lets script reload or switch units without changing the prop.
    getHostView().loadAd(options);
  }

}
