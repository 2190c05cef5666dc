/* Stand-in for the uni-app host (no registry serves it): only what the plug-in calls and the host's own part. */
package com.taobao.weex.ui.action;

import io.dcloud.feature.uniapp.ui.action.AbsComponentData;

public class BasicComponentData extends AbsComponentData {
}
