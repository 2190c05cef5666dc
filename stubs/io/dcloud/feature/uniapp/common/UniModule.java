/* Stand-in for the uni-app host (no registry serves it): only what the plug-in calls and the host's own part. */
package io.dcloud.feature.uniapp.common;

import com.taobao.weex.WXSDKInstance;

import io.dcloud.feature.uniapp.UniSDKInstance;

/** A module: the host sets both fields to the page that the module serves. */
public class UniModule {
    public UniSDKInstance mUniSDKInstance;
    public WXSDKInstance mWXSDKInstance;
}
