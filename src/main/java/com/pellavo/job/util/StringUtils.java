package com.pellavo.job.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers for joining id lists, masking phone numbers and pulling fragments out of text.
 */
public class StringUtils {

    /**
     * Joins the items with the separator, e.g. ["3", "7"] and "," give "3,7". A null or empty list
     * gives "".
     */
    public static String join(List<String> list, String separator) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * Masks the middle of a phone number: "13812345678" becomes "138****5678". Numbers of seven
     * digits or fewer keep their first three characters and mask the rest; null gives "".
     */
    public static String hidePhone(String phone) {
        if (phone == null) {
            return "";
        }
        String p = phone.trim();
        if (p.length() <= 3) {
            return p;
        }
        if (p.length() <= 7) {
            StringBuilder sb = new StringBuilder(p.substring(0, 3));
            for (int i = 3; i < p.length(); i++) {
                sb.append('*');
            }
            return sb.toString();
        }
        return p.substring(0, 3) + "****" + p.substring(p.length() - 4);
    }

    /**
     * Every match of the regular expression in the text, in order. A null text gives an empty
     * list.
     */
    public static List<String> getAllSatisfyStr(String text, String regex) {
        List<String> result = new ArrayList<>();
        if (text == null || regex == null) {
            return result;
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            result.add(matcher.group());
        }
        return result;
    }
}
