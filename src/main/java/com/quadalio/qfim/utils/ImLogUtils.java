/*
 * Static wrappers over the orhanobut Logger, one pair per level. The tag overloads call
 * Logger.t(tag), which sets a one-shot tag for that single message. The plain overloads use the
 * logger's default tag. json skips null or empty input before formatting. keyVaule logs
 * "key------>value" at error level. initLog does nothing, so any Logger setup happens elsewhere.
 */
package com.quadalio.qfim.utils;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

public class ImLogUtils {
    public static void initLog(){
    }
    public static void i(String tag, String msg) {
        Logger.t(tag).i(msg);
    }

    public static void i( String msg) {
        Logger.i(msg);
    }

    public static void w(String tag, String msg) {
        Logger.t(tag).w(msg);
    }

    public static void w( String msg) {
        Logger.w(msg);
    }

    public static void d(String tag, String msg) {
        Logger.t(tag).d(msg);
    }

    public static void d( String msg) {
        Logger.d(msg);
    }

    public static void d(  Object msg) {
        Logger.d(msg);
    }

    public static void e(String tag, String msg) {
        Logger.t(tag).e(msg);
    }

    public static void e( String msg) {
        Logger.e(msg);
    }

    public static void v(String tag, String msg) {
        Logger.t(tag).v(msg);
    }

    public static void v( String msg) {
        Logger.v(msg);
    }

    public static void wtf(String tag, String msg) {
        Logger.t(tag).wtf(msg);
    }

    public static void wtf(String msg) {
        Logger.wtf(msg);
    }

    public static void json(String tag, String msg) {
        if (!TextUtils.isEmpty(msg))
            Logger.t(tag).json(msg);
    }

    public static void json(String msg) {
        if (!TextUtils.isEmpty(msg))
            Logger.json(msg);
    }

    public static void keyVaule(String key, String values) {
        e(key + "------>" + values);
    }
}
