/* Stand-in for the uni-app host (no registry serves it): only what the plug-in calls and the host's own part. */
package com.taobao.weex.ui.component;

import io.dcloud.feature.uniapp.ui.component.AbsVContainer;

public class WXVContainer extends AbsVContainer {
}
