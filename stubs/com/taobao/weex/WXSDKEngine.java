/* Stand-in for the uni-app host (no registry serves it): only what the plug-in calls and the host's own part. */
package com.taobao.weex;

import com.taobao.weex.common.WXException;
import com.taobao.weex.ui.action.BasicComponentData;

import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/** The host's registry of components by name, and its making of a registered component. */
public class WXSDKEngine {
    private static final Map<String, Class<? extends UniComponent>> components = new HashMap<>();

    /** A module that the host destroys with its page. */
    public abstract static class DestroyableModule extends UniModule {
        public abstract void destroy();
    }

    public static boolean registerComponent(String type, Class<? extends UniComponent> clazz) throws WXException {
        components.put(type, clazz);
        return true;
    }

    /** The host's part: makes the component registered as type on the page, laid out at the given px size. */
    public static UniComponent<?> createComponent(String type, WXSDKInstance instance, float widthPx, float heightPx)
            throws WXException, ReflectiveOperationException {
        Class<? extends UniComponent> clazz = components.get(type);
        if (clazz == null) {
            throw new WXException("no component registered as " + type);
        }
        for (Constructor<?> constructor : clazz.getConstructors()) {
            if (constructor.getParameterCount() == 3) {
                // The parent is null and the component data is empty here, so the component gets
                // none of the page's markup.
                UniComponent<?> component = (UniComponent<?>) constructor.newInstance(instance, null, new BasicComponentData());
                component.createView(widthPx, heightPx);
                return component;
            }
        }
        throw new WXException(clazz.getName() + " has no component constructor");
    }
}
