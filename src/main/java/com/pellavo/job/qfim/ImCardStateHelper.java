/*
 * Persists, for each IM account and position, whether the greeting for that position has yet to be
 * sent.
 */
package com.pellavo.job.qfim;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.pellavo.job.AppContext;

public class ImCardStateHelper {
    public static boolean isPositionFirstSend(String positionId) {
        // The key joins the current account and the position id, so each account keeps its own
        // flag. A key that was never set reads as true, which means first send.
        return SharedPref.getInstance(AppContext.getAppContext()).getBoolean("is_position_send_hello_" + ImAccountProvider.getInstance().getAccount()
                + "_" + positionId, true);
    }

    public static void setPositionFirstSend(String positionId, boolean isFirst) {
        SharedPref.getInstance(AppContext.getAppContext()).putBoolean("is_position_send_hello_" + ImAccountProvider.getInstance().getAccount()
                + "_" + positionId, isFirst);
    }
}
