/* Stand-in for the uni-app host (no registry serves it): only what the plug-in calls and the host's own part. */
package io.dcloud.feature.uniapp.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.ui.component.WXComponentProp;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/** A component on a page, shown through the host view that it makes. */
public abstract class UniComponent<T extends View> {
    private final UniSDKInstance instance;
    private T hostView;
    private float layoutWidth;
    private float layoutHeight;

    public UniComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        // This stub drops the parent and the component data; only the page instance is kept.
        this.instance = instance;
    }

    public UniComponent(UniSDKInstance instance, AbsVContainer parent, int type, AbsComponentData basicComponentData) {
        this(instance, parent, basicComponentData);
    }

    protected abstract T initComponentHostView(Context context);

    /** The host's part: makes the host view and lays the component out, sizes in px. */
    public void createView(float widthPx, float heightPx) {
        layoutWidth = widthPx;
        layoutHeight = heightPx;
        hostView = initComponentHostView(getContext());
    }

    /** The host's part: hands an attribute to the setter that names it. */
    public void setProperty(String name, Object value) throws IllegalAccessException, InvocationTargetException {
        for (Method method : getClass().getMethods()) {
            WXComponentProp wxProp = method.getAnnotation(WXComponentProp.class);
            UniComponentProp uniProp = method.getAnnotation(UniComponentProp.class);
            if ((wxProp != null && wxProp.name().equals(name)) || (uniProp != null && uniProp.name().equals(name))) {
                method.invoke(this, value);
                return;
            }
        }
    }

    public Context getContext() {
        return instance.getContext();
    }

    public T getHostView() {
        return hostView;
    }

    public float getLayoutWidth() {
        return layoutWidth;
    }

    public float getLayoutHeight() {
        return layoutHeight;
    }

    public void fireEvent(String type, Map<String, Object> params) {
        instance.fireEvent(this, type, params);
    }
}
