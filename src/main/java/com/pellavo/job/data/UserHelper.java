/*
 * Persists the signed-in session and cached lookup data for two account kinds, personal ("per")
 * and company ("com"), as entries in the app's SharedPref store, each accessor reading or writing
 * one fixed key. login picks which token key to fill and records the version. isLogin and
 * isComLogin test those token keys, and logout wipes tokens, phones and chat credentials once the
 * device-token unbind reports success. Objects and lists are cached as Gson JSON strings and read
 * back as null when nothing has been stored. The class holds no state of its own, so values
 * survive restarts until overwritten.
 */
package com.pellavo.job.data;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.AppContext;
import com.pellavo.job.entity.ResumeTypeEntity;
import com.pellavo.job.entity.TypeAreaEntity;
import com.pellavo.job.entity.TypePositionEntity;
import com.pellavo.job.entity.TypeTradeEntity;
import com.pellavo.job.event.LogoutEvent;
import com.pellavo.job.util.DeviceTokenUtil;
import com.pellavo.job.util.LoginHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class UserHelper {

    /**
     * Stores the active account kind; login writes either "per" or "com" here.
     */
    public static void setVersion(String userType) {
        SharedPref.getInstance(AppContext.getAppContext()).putString("Version", userType);
    }

    //per com
    public static String getVersion() {
        // Defaults to "per" when nothing was saved, so a fresh install behaves as the personal
        // version.
        return SharedPref.getInstance(AppContext.getAppContext()).getString("Version", "per");
    }

    /**
     * @param userType 1个人版 2企业版
     */
    public static void login(String token, int userType) {
        // Only 1 selects the personal path; any other number, not just 2, is treated as company.
        if (userType == 1) {
            // The personal token goes under "token" and the company one under "com_token". Neither
            // path clears the other key, so both can be non-empty at once and isLogin and
            // isComLogin may both be true.
            SharedPref.getInstance(AppContext.getAppContext()).putString("token", token);
            setVersion("per");
        } else {
            // Company login resets the "im_offline" flag to false before storing the token.
            SharedPref.getInstance(AppContext.getAppContext()).putBoolean("im_offline", false);
            SharedPref.getInstance(AppContext.getAppContext()).putString("com_token", token);
            setVersion("com");
        }
    }

    public static void logout() {
        // Passes 2 to the device-token upload and does all clearing inside unBindSuccess, so the
        // stored tokens and credentials stay in place until that callback runs.
        DeviceTokenUtil.uploadDeviceToken(2, new DeviceTokenUtil.BindOrNotDeviceToken() {
            @Override
            public void unBindSuccess() {
                // Empty strings, not removed keys, mark the signed-out state, because isLogin and
                // isComLogin test only for emptiness.
                SharedPref.getInstance(AppContext.getAppContext()).putString("token", "");
                SharedPref.getInstance(AppContext.getAppContext()).putString("com_token", "");
                setPhone("");
                setComPhone("");
                setNimLoginInfo("", "");
                setNimComLoginInfo("", "");
                // Chat logout runs after both chat token pairs are blanked and before the per-kind
                // chat account and password are cleared. The LogoutEvent is posted last, after all
                // clearing. Version, face URLs, usernames and cached type data are left as they
                // are.
                LoginHelper.logoutIm();
                setImPersonAccount("");
                setImPersonPassword("");
                setImComAccount("");
                setImComPassword("");
                RxBus.getDefault().post(new LogoutEvent());

            }
        });

    }

    /**
     * Checks only the personal token; a company session on its own returns false here.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    //region 个人
    public static String getToken() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("token", "");
    }

    /**
     * The personal chat fields; logout blanks the account and password but not the face URL or
     * username.
     */
    public static void setImPersonAccount(String imPersonAccount) {
        SharedPref.getInstance(AppContext.getAppContext()).putString("qf_im_person_account", imPersonAccount);
    }

    public static String getImPersonAccount() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("qf_im_person_account", "");
    }

    public static void setImPersonPassword(String imPersonPassword) {
        SharedPref.getInstance(AppContext.getAppContext()).putString("qf_im_person_password", imPersonPassword);
    }

    public static String getImPersonPassword() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("qf_im_person_password", "");
    }

    public static String getImPersonFaceUrl() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("qf_im_person_face_url", "");
    }

    public static void setImPersonFaceUrl(String imPersonFaceUrl) {
        SharedPref.getInstance(AppContext.getAppContext()).putString("qf_im_person_face_url", imPersonFaceUrl);
    }

    public static String getImPersonUsername() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("qf_im_person_username", "");
    }

    public static void setImPersonUsername(String imPersonUsername) {
        SharedPref.getInstance(AppContext.getAppContext()).putString("qf_im_person_username", imPersonUsername);
    }
    //endregion

    //region 企业
    public static void setImComAccount(String miImAccount) {
        // Company chat fields mirror the personal ones under "qf_im_com_" keys; logout blanks the
        // account and password only.
        SharedPref.getInstance(AppContext.getAppContext()).putString("qf_im_com_account", miImAccount);
    }

    public static String getImComAccount() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("qf_im_com_account", "");
    }

    public static void setImComPassword(String miImPassword) {
        SharedPref.getInstance(AppContext.getAppContext()).putString("qf_im_com_password", miImPassword);
    }

    public static String getImComPassword() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("qf_im_com_password", "");
    }

    public static String getImComFaceUrl() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("qf_im_com_face_url", "");
    }

    public static void setImComFaceUrl(String imComFaceUrl) {
        SharedPref.getInstance(AppContext.getAppContext()).putString("qf_im_com_face_url", imComFaceUrl);
    }

    public static void setImComName(String imComName) {
        SharedPref.getInstance(AppContext.getAppContext()).putString("qf_im_com_name", imComName);
    }

    public static String getImComName() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("qf_im_com_name", "");
    }

    public static String getImComUsername() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("qf_im_com_username", "");
    }

    public static void setImComUsername(String imComUsername) {
        SharedPref.getInstance(AppContext.getAppContext()).putString("qf_im_com_username", imComUsername);
    }
    //endregion

    public static void setPhone(String phone) {
        SharedPref.getInstance(AppContext.getAppContext()).putString("UserPhone", phone);
    }

    public static String getPhone() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("UserPhone", "");
    }

    public static void setResumeType(ResumeTypeEntity resumeType) {
        // Serialises the whole entity to JSON under a single key, replacing any earlier value.
        SharedPref.getInstance(AppContext.getAppContext()).putString("ResumeType", new Gson().toJson(resumeType));
    }

    public static ResumeTypeEntity getResumeType() {
        String result = SharedPref.getInstance(AppContext.getAppContext()).getString("ResumeType", "");
        // An empty string means nothing was ever cached, so callers must handle a null result
        // rather than an empty object.
        if (TextUtils.isEmpty(result)) {
            return null;
        } else {
            ResumeTypeEntity resumeType = new Gson().fromJson(result, ResumeTypeEntity.class);
            return resumeType;
        }
    }

    /**
     * An empty list is saved as "[]" and reads back as an empty list, while an unset key reads
     * back as null, so the two cases stay distinguishable.
     */
    public static void setTypeArea(List<TypeAreaEntity> list) {
        SharedPref.getInstance(AppContext.getAppContext()).putString("TypeArea", new Gson().toJson(list));
    }

    public static List<TypeAreaEntity> getTypeArea() {
        String typeAreaResult = SharedPref.getInstance(AppContext.getAppContext()).getString("TypeArea", "");
        List<TypeAreaEntity> typeArea;
        if (TextUtils.isEmpty(typeAreaResult)) {
            return null;
        } else {
            // The anonymous TypeToken subclass keeps the List<TypeAreaEntity> element type at
            // runtime, which Gson needs to build TypeAreaEntity items instead of generic maps.
            typeArea = new Gson().fromJson(typeAreaResult, new TypeToken<List<TypeAreaEntity>>() {
            }.getType());
        }
        return typeArea;
    }

    public static boolean isComLogin() {
        // Company counterpart of isLogin, testing "com_token" only.
        return !TextUtils.isEmpty(getComToken());
    }

    public static String getComToken() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("com_token", "");
    }

    public static void setTypePosition(TypePositionEntity node) {
        SharedPref.getInstance(AppContext.getAppContext()).putString("TypePosition", new Gson().toJson(node));
    }

    public static TypePositionEntity getTypePosition() {
        String typePositionResult = SharedPref.getInstance(AppContext.getAppContext()).getString("TypePosition", "");
        // Same empty-means-null rule as getResumeType, for a single position node.
        if (TextUtils.isEmpty(typePositionResult)) {
            return null;
        } else {
            return new Gson().fromJson(typePositionResult, TypePositionEntity.class);
        }
    }

    public static void setTypeTrade(List<TypeTradeEntity> list) {
        SharedPref.getInstance(AppContext.getAppContext()).putString("TypeTrade", new Gson().toJson(list));
    }

    public static List<TypeTradeEntity> getTypeTrade() {
        String typeTradeResult = SharedPref.getInstance(AppContext.getAppContext()).getString("TypeTrade", "");
        List<TypeTradeEntity> typeTrade;
        if (TextUtils.isEmpty(typeTradeResult)) {
            return null;
        } else {
            // Uses the same TypeToken approach as getTypeArea for the trade list.
            typeTrade = new Gson().fromJson(typeTradeResult, new TypeToken<List<TypeTradeEntity>>() {
            }.getType());
        }
        return typeTrade;
    }

    public static void setBgText(String bgText) {
        SharedPref.getInstance(AppContext.getAppContext()).putString("BgText", bgText);
    }

    public static String getBgText() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("BgText", "");
    }

    public static void setComPhone(String comPhone) {
        SharedPref.getInstance(AppContext.getAppContext()).putString("ComPhone", comPhone);
    }

    public static String getComPhone() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("ComPhone", "");
    }

    public static String getNimAccount() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("nim_account", "");
    }

    public static String getNimUserToken() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("nim_token", "");
    }


    public static void setNimLoginInfo(String nimAccount, String nimToken) {
        // Writes the account and token as a pair; logout calls this with two empty strings to
        // clear both.
        SharedPref.getInstance(AppContext.getAppContext()).putString("nim_account", nimAccount);
        SharedPref.getInstance(AppContext.getAppContext()).putString("nim_token", nimToken);
    }

    public static String getNimComAccount() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("nim_com_account", "");
    }

    public static String getNimComUserToken() {
        return SharedPref.getInstance(AppContext.getAppContext()).getString("nim_com_token", "");
    }

    public static void setNimComLoginInfo(String nimAccount, String nimToken) {
        // Company counterpart of setNimLoginInfo under separate keys, so both chat identities can
        // be stored side by side.
        SharedPref.getInstance(AppContext.getAppContext()).putString("nim_com_account", nimAccount);
        SharedPref.getInstance(AppContext.getAppContext()).putString("nim_com_token", nimToken);
    }
}
