/* Stand-in for the uni-app host (no registry serves it): only what the plug-in calls and the host's own part. */
package com.taobao.weex;

import android.content.Context;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.common.UniModule;

public class WXSDKInstance extends UniSDKInstance {
    public WXSDKInstance(Context context) {
        super(context);
    }

    /** The host's part: makes a module for this page, both of its instance fields set to it. */
    public <M extends UniModule> M createModule(Class<M> type) throws ReflectiveOperationException {
        M module = type.getDeclaredConstructor().newInstance();
        module.mUniSDKInstance = this;
        module.mWXSDKInstance = this;
        return module;
    }
}
