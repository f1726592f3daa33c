package com.quadalio.qfim.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * 日志用的 JSON 排版.
 */
public class LogJsonUtil {

    /**
     * Indents a JSON object or array; any other text comes back unchanged and null as "".
     */
    public static String formatJson(String json) {
        if (json == null) {
            return "";
        }
        String trimmed = json.trim();
        if (!(trimmed.startsWith("{") || trimmed.startsWith("["))) {
            return json;
        }
        try {
            return JSON.toJSONString(JSON.parse(trimmed), SerializerFeature.PrettyFormat,
                    SerializerFeature.WriteMapNullValue);
        } catch (Exception e) {
            return json;
        }
    }
}
