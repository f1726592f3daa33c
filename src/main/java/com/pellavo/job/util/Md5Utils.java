/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or "" when the input is null
 * or empty or MD5 is unavailable.
 */
package com.pellavo.job.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5(String str) {
        if(TextUtils.isEmpty(str)){
            return "";
        }
        MessageDigest md5;
        try {
            // The input bytes come from the platform default charset, so non-ASCII text is hashed
            // in that encoding.
            md5 = MessageDigest.getInstance("MD5");
            // 计算md5函数
            md5.update(str.getBytes());
            // digest()最后确定返回md5 hash值，返回值为字节数组
            byte[] array = md5.digest();
            StringBuilder md5Result = new StringBuilder();
            for (byte b : array) {
                // Masking makes each byte unsigned: -1 becomes 255, giving "ff" instead of
                // "ffffffff".
                int i = b & 0xFF;
                // 转化十六进制
                String tmpStr = Integer.toHexString(i);
                // Pads single hex digits, so 0x0a gives "a" and is written as "0a", keeping two
                // characters per byte.
                if (tmpStr.length() == 1) {
                    tmpStr = "0" + tmpStr;
                }
                md5Result.append(tmpStr);
            }
            return md5Result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }
}
