/*
 * Casts every answer to a JSONObject and appends it to all in arrival order, whether the call was
 * one-off or kept alive. Tests then read the list, the last entry or the codes.
 */
package com.privetro;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

import java.util.ArrayList;
import java.util.List;

/** A page's JS function in tests: keeps every answer that it gets. */
public class Answers implements JSCallback {
    public final List<JSONObject> all = new ArrayList<>();

    @Override
    public void invoke(Object data) {
        all.add((JSONObject) data);
    }

    @Override
    public void invokeAndKeepAlive(Object data) {
        all.add((JSONObject) data);
    }

    /**
     * Throws when no answer has arrived, because index -1 is out of range.
     */
    public JSONObject last() {
        return all.get(all.size() - 1);
    }

    /** The code of each answer, in order. */
    public List<String> codes() {
        List<String> codes = new ArrayList<>();
        for (JSONObject answer : all) {
            codes.add(answer.getString("code"));
        }
        return codes;
    }
}
