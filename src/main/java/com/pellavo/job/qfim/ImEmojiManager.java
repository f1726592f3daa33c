/*
 * Builds the emoji resource names s_16 through s_69 in ascending order, 54 entries in all.
 */
package com.pellavo.job.qfim;

import java.util.ArrayList;
import java.util.List;

public class ImEmojiManager {
    public static List<String> getAllEmojiRes() {
        List<String> res = new ArrayList<>();
        for (int i = 16; i <= 69; i++) {
            res.add("s_" + i);
        }
        return res;
    }
}
