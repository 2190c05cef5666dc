/*
 * Exposes three JS-callable methods to a uni-app page: reporting the app's signing-certificate key
 * hash, handing over a deferred deep link that an application hook stored earlier, and forwarding
 * custom events to the Facebook AppEventsLogger. The link arrives through SharedPreferences file
 * "LASTPUSH" under key "lastPush", so both names must match the writer. Callbacks get a JSONObject
 * with errorCode "0" plus data on success, and the link callback gets errorCode "1" when nothing
 * is stored.
 */
package com.privetro.jy_fbdeeplink;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.appevents.AppEventsLogger;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.common.UniModule;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class JYFBDeepLinkModule extends UniModule {
    //回调
    public JSCallback kDeepLinkCallBack;

    /**
     * Created lazily by initEventLogger on the first logEvent call and reused by every later call.
     */
    AppEventsLogger eventsLogger = null;

    private String TAG = "JYFBDeepLinkModule";


    //获取keyhash
    @JSMethod(uiThread = false)
    public void getKeyHash(JSCallback jsCallback) {
        try {
            // GET_SIGNATURES fills info.signatures with the signing certificates, and the loop
            // invokes the callback once per certificate, so an app with several certificates
            // reports several hashes.
            PackageInfo info = mUniSDKInstance.getContext().getPackageManager().getPackageInfo(mUniSDKInstance.getContext().getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                try {
                    md = MessageDigest.getInstance("SHA");
                } catch (NoSuchAlgorithmException e) {
                    md = null;
                    e.printStackTrace();
                    Log.d(TAG, "初始化2333");
                }
                md.update(signature.toByteArray());
                // SHA-1 digest of the certificate bytes in Base64; the DEFAULT flag ends the
                // string with a line break, so a caller comparing it with a registered hash may
                // need to trim it.
                String keyhash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("tyl", "KeyHash=" + keyhash);
                Log.d(TAG, "初始化223344");
                JSONObject result = new JSONObject();
                result.put("errorCode", "0");
                result.put("data", keyhash);
                jsCallback.invoke(result);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG, "初始化122");
        }
    }


    //添加回调事件
    @JSMethod(uiThread = false)
    public void addDeepLinkCallBack(JSCallback jsCallback) {
        Log.d(TAG, "addDeepLinkCallBack: 1");
        SharedPreferences preferences = ((Activity) mWXSDKInstance.getContext()).getApplication().getSharedPreferences("LASTPUSH", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        // An empty default means the key was never written or was already cleared, and both cases
        // take the errorCode "1" branch.
        String lastPush = preferences.getString("lastPush", "");
        if (lastPush.length() != 0) {
            // The writer stores an object whose lastPush field holds the link record as a JSON
            // string, so data arrives as {"lastPush": "{...}"} and the page must parse that inner
            // string again.
            JSONObject lastPushData = JSON.parseObject(lastPush);
            Log.d(TAG, lastPushData.toJSONString());
            JSONObject result = new JSONObject();
            result.put("errorCode", "0");
            result.put("data", lastPushData);
            jsCallback.invoke(result);


            // Removing the key after delivery makes each stored link reach the page once; a later
            // call finds an empty string and gets errorCode "1".
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    editor.remove("lastPush");
                    editor.apply();
                }
            };
            Timer timer = new Timer();
            timer.schedule(task, 1);
        } else {
            JSONObject errorMsg = new JSONObject();
            errorMsg.put("errorCode", "1");
            errorMsg.put("msg", "无数据");
            jsCallback.invoke(errorMsg);
        }
    }


    @JSMethod(uiThread = false)
    public void logEvent(JSONObject options, JSCallback callback) {
        initEventLogger();
        String eventName = null;

        // Without eventName nothing is logged.
        if (options.containsKey("eventName")) {
            eventName = options.getString("eventName");
            // eventData must be a JSON array of objects; all their keys are flattened into one
            // Bundle, a repeated key overwrites the earlier one, and each value becomes its
            // String.valueOf text, so [{"a":1},{"a":2,"b":true}] gives a="2" and b="true".
            if (options.containsKey("eventData")) {
                JSONArray data = (JSONArray) options.get("eventData");
                Bundle params = new Bundle();
                for (int j = 0; j < data.size(); j++) {
                    JSONObject temp = (JSONObject) data.get(j);
                    Set<String> keys = temp.keySet();
                    Iterator<String> it = keys.iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        params.putString(key, String.valueOf(temp.get(key)));
                    }
                }
                Log.d(TAG, "logEvent: "+eventName);
                Log.d(TAG, "logEvent: "+params.toString());
                eventsLogger.logEvent(eventName, params);
            } else {
                Log.d(TAG, "logEvent: "+eventName);
                eventsLogger.logEvent(eventName);
            }
        }
    }

    private void initEventLogger() {
        if (eventsLogger == null) {
            eventsLogger = AppEventsLogger.newLogger(mUniSDKInstance.getContext());
        }
    }


}
