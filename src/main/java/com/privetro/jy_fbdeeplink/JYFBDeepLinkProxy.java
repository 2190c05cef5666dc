/*
 * Runs as a uni-app application hook that starts the Facebook SDK when the app is created and
 * captures a deferred deep link for the page to read later. The link is fetched asynchronously,
 * and its handler writes a JSON record into SharedPreferences file "LASTPUSH" under key
 * "lastPush", where the module's addDeepLinkCallBack reads and then clears it. After starting the
 * fetch, onCreate activates app-event logging and logs the signing key hash of each certificate.
 */
package com.privetro.jy_fbdeeplink;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;

import io.dcloud.feature.uniapp.UniAppHookProxy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JYFBDeepLinkProxy implements UniAppHookProxy {
    private String Tag = "JYFBDeepLinkProxy";


    @Override
    public void onCreate(final Application application) {
        //自动初始化
        FacebookSdk.setAutoInitEnabled(true);
        //自动记录
        FacebookSdk.setAutoLogAppEventsEnabled(true);

        FacebookSdk.fullyInitialize();
        Boolean isInit = FacebookSdk.isInitialized();
        Log.d(Tag, "addDeepLinkCallBack: " + " isInit = " + isInit);
        // The handler runs asynchronously, possibly after onCreate returns, so a page asking
        // before it finishes finds nothing stored and gets errorCode "1".
        AppLinkData.fetchDeferredAppLinkData(application, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                // 没有延迟深度链接时为 null
                if (appLinkData == null) {
                    return;
                }
                Log.d(Tag, "addDeepLinkCallBack: 2" + " = " + appLinkData.toString());
                JSONObject lastPush = new JSONObject();

                // fastjson writes Android's org.json.JSONObject as null, so its text goes in parsed.
                lastPush.put("linkData", JSON.parse(String.valueOf(appLinkData.getAppLinkData())));
                lastPush.put("uri", appLinkData.getTargetUri().toString());
                lastPush.put("ref", appLinkData.getRef());
                lastPush.put("autoApplink", appLinkData.isAutoAppLink());
                // argument holds the Bundle's toString text, not JSON, unlike linkData.
                lastPush.put("argument", appLinkData.getArgumentBundle().toString());
                //存储
                SharedPreferences sharePreference = application.getSharedPreferences("LASTPUSH", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharePreference.edit();//获取编辑器
                JSONObject finalRecord = new JSONObject();
                // The record is serialized twice: lastPush becomes a string inside finalRecord,
                // which is itself stored as a string, so the reader gets a nested JSON string.
                finalRecord.put("lastPush", lastPush.toJSONString());
                Log.d("tag", finalRecord.toJSONString());
                editor.putString("lastPush", finalRecord.toJSONString());
                // commit writes synchronously and returns whether it succeeded; a link already
                // stored under the same key is overwritten.
                Boolean isSuccess = editor.commit();
                Log.d(Tag, isSuccess ? "成功存储" : "失败存储");
            }
        });

        //日志监听
        AppEventsLogger.activateApp(application);

        Log.d(Tag, "初始化");
        try {
            PackageInfo info = application.getPackageManager().
                    getPackageInfo(application.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only logs each certificate's SHA-1 Base64 key hash, the same value the module's
            // getKeyHash returns to the page.
            for (Signature signature : info.signatures) {
                MessageDigest md;
                try {
                    md = MessageDigest.getInstance("SHA");
                } catch (NoSuchAlgorithmException e) {
                    md = null;
                    e.printStackTrace();
                    Log.d(Tag, "初始化2333");
                }
                md.update(signature.toByteArray());
                String keyhash = Base64.encodeToString(md.digest(),
                        Base64.DEFAULT);
                Log.e("tyl", "KeyHash=" + keyhash);
                Log.d(Tag, "初始化223344");

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d(Tag, "初始化122");
        }
    }

    /**
     * Sub-process creation does no setup here.
     */
    @Override
    public void onSubProcessCreate(Application application) {

    }
}
