// Stand-in for Umeng push's UMessage: a push message parsed from its JSON; extra holds the
// string pairs of its "extra" object (null when it has none).
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public Map<String, String> extra;

    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        this.raw = json;
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            extra = new HashMap<>();
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.getString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }

}
