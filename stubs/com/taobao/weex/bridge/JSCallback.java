/* Stand-in for the uni-app host (no registry serves it): only what the plug-in calls and the host's own part. */
package com.taobao.weex.bridge;

/** Hands a result to the page's JS function; invoke answers once, invokeAndKeepAlive keeps it usable. */
public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
