/* Stand-in for the uni-app host (no registry serves it): only what the plug-in calls and the host's own part. */
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
