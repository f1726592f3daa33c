/*
 * Keeps three search histories, for positions, companies and persons, each stored as one
 * comma-joined string in SharedPref under its own key. Each save method reads the current list
 * through its getter, puts the new term first, drops that term's earlier copy and rewrites the
 * whole string. The getters split the string back into a fresh mutable list. The three groups
 * share the same code shape but no data.
 */
package com.pellavo.job.util;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.pellavo.job.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryHelper {


    /**
     * Newest first, with a repeated term moved to the front: stored "b,a" plus "a" becomes "a,b".
     * Empty terms are ignored.
     */
    public static void saveSearchPosition(String newHistory) {
        if (TextUtils.isEmpty(newHistory)) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        int num = 0;
        sb.append(newHistory);
        List<String> list = getSearchPosition();
        for (String s : list) {
            if (newHistory.equals(s)) {
                continue;
            }
            sb.append(",");
            sb.append(s);
            num++;
            // num counts only the older entries kept, so the result holds at most 51 entries: the
            // new term plus 50 others.
            if (num >= 50) {
                break;
            }
        }
        SharedPref.getInstance(AppContext.getAppContext()).putString("search_history_position", sb.toString());
    }

    public static List<String> getSearchPosition() {
        List<String> list = new ArrayList<>();
        String historyString = SharedPref.getInstance(AppContext.getAppContext()).getString("search_history_position", "");
        if (TextUtils.isEmpty(historyString)) {
            // Returning early gives an empty list rather than one empty entry, since splitting ""
            // yields [""].
            return list;
        }
        // A term that itself contains a comma comes back as several entries, and split drops
        // trailing empty pieces.
        list.addAll(Arrays.asList(historyString.split(",")));
        return list;
    }

    /**
     * Writes an empty string instead of removing the key; the getter treats both the same way, as
     * no history.
     */
    public static void clearSearchPosition() {
        SharedPref.getInstance(AppContext.getAppContext()).putString("search_history_position", "");
    }

    /**
     * Same scheme as saveSearchPosition, under the company key.
     */
    public static void saveSearchCompany(String newHistory) {
        if (TextUtils.isEmpty(newHistory)) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        int num = 0;
        sb.append(newHistory);
        List<String> list = getSearchCompany();
        for (String s : list) {
            if (newHistory.equals(s)) {
                continue;
            }
            sb.append(",");
            sb.append(s);
            num++;
            if (num >= 50) {
                break;
            }
        }
        SharedPref.getInstance(AppContext.getAppContext()).putString("search_history_company", sb.toString());
    }

    public static List<String> getSearchCompany() {
        List<String> list = new ArrayList<>();
        String historyString = SharedPref.getInstance(AppContext.getAppContext()).getString("search_history_company", "");
        if (TextUtils.isEmpty(historyString)) {
            return list;
        }
        list.addAll(Arrays.asList(historyString.split(",")));
        return list;
    }

    public static void clearSearchCompany() {
        SharedPref.getInstance(AppContext.getAppContext()).putString("search_history_company", "");
    }


    /**
     * Same scheme as saveSearchPosition, under the person key.
     */
    public static void saveSearchPerson(String newHistory) {
        if (TextUtils.isEmpty(newHistory)) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        int num = 0;
        sb.append(newHistory);
        List<String> list = getSearchPerson();
        for (String s : list) {
            if (newHistory.equals(s)) {
                continue;
            }
            sb.append(",");
            sb.append(s);
            num++;
            if (num >= 50) {
                break;
            }
        }
        SharedPref.getInstance(AppContext.getAppContext()).putString("search_history_person", sb.toString());
    }

    public static List<String> getSearchPerson() {
        List<String> list = new ArrayList<>();
        String historyString = SharedPref.getInstance(AppContext.getAppContext()).getString("search_history_person", "");
        if (TextUtils.isEmpty(historyString)) {
            return list;
        }
        list.addAll(Arrays.asList(historyString.split(",")));
        return list;
    }

    public static void clearSearchPerson() {
        SharedPref.getInstance(AppContext.getAppContext()).putString("search_history_person", "");
    }

}
