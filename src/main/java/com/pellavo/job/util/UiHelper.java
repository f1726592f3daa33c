/*
 * Static helpers for screens: login gates that open the code-login screen when the needed session
 * is missing, builders for top-bar text views, readers for view text and tags, and one shared
 * main-thread Handler. The login gates only read session state from UserHelper and launch a
 * screen; they keep no state of their own. The Handler is kept in a static field once it has been
 * created.
 */
package com.pellavo.job.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.ui.login.LoginCodeActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 与界面相关
 */
public class UiHelper {

    /**
     * Created lazily by getDelivery and reused by every later call.
     */
    private static Handler mDelivery;

    //个人端是否登录过了
    public static boolean isLogin(Activity mContext) {
        // Returns true with no side effects when the person-side session exists; otherwise it
        // opens the login screen and returns false, so a caller should stop its action on false.
        if (UserHelper.isLogin())
            return true;
        else {
            Router.newIntent(mContext).to(LoginCodeActivity.class).launch();
            return false;
        }
    }

    //企业端是否登录过了
    public static boolean isComLogin(Activity mContext) {
        // Same gate for the company side; both sides fall back to the same login screen.
        if (UserHelper.isComLogin())
            return true;
        else {
            Router.newIntent(mContext).to(LoginCodeActivity.class).launch();
            return false;
        }
    }

    //只要登录了就可以
    public static boolean isAnyLogin(Activity mContext) {
        // Unlike the other two gates, a null activity gives false without opening the login
        // screen.
        if (mContext == null) return false;
        // A session on either side is enough here.
        if (UserHelper.isLogin() || UserHelper.isComLogin()) {
            return true;
        } else {
            Router.newIntent(mContext).to(LoginCodeActivity.class).launch();
            return false;
        }
    }

    //获取标题栏左边或右边文字
    public static TextView getTopBarTextView(Context context, String text, String color) {
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 10dp margins on both sides keep the label off the bar edges; full height plus centre
        // gravity centres it vertically.
        params.setMargins(QMUIDisplayHelper.dp2px(context, 10), 0, QMUIDisplayHelper.dp2px(context, 10), 0);
        textView.setLayoutParams(params);
        textView.setText(text);
        // color must be a string that Color.parseColor accepts, such as "#333333"; anything else
        // throws IllegalArgumentException.
        textView.setTextColor(Color.parseColor(color));
        // 17 in the default unit, sp.
        textView.setTextSize(17);
        textView.getPaint().setFakeBoldText(true);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    //个人端首页搜索框
    public static TextView getTopBarHomeSearch(Context context) {
        TextView textView = new TextView(context);
        // Fills the bar width at a fixed 44dp height, inset 15dp from each side.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(context, 44));
        params.setMargins(QMUIDisplayHelper.dp2px(context, 15), 0, QMUIDisplayHelper.dp2px(context, 15), 0);
        textView.setPadding(QMUIDisplayHelper.dp2px(context, 10), 0, QMUIDisplayHelper.dp2px(context, 10), 0);
        textView.setBackgroundResource(R.drawable.shape_f2f2f2_radius3);
        textView.setLayoutParams(params);
        textView.setText("搜索职位/公司");
        textView.setTextColor(Color.parseColor("#6B6B6B"));
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_topbar_search);
        // setCompoundDrawables draws nothing unless bounds are set, so they are set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // A 14dp gap sits between the search icon and the hint text.
        textView.setCompoundDrawablePadding(QMUIDisplayHelper.dp2px(context, 14));
        textView.setCompoundDrawables(drawable, null, null, null);

        return textView;
    }

    //获取文字
    public static String getTextString(TextView textView) {
        // Leading and trailing whitespace is dropped, so a field holding only spaces gives an
        // empty string.
        return textView.getText().toString().trim();
    }

    /** The view's tag as text; a view without a tag gives "". */
    public static String getTagString(View view) {
        Object tag = view.getTag();
        return tag == null ? "" : tag.toString();
    }

    public static Handler getDelivery() {
        // Every call after the first returns the same Handler, bound to the main looper, so work
        // posted to it runs on the UI thread.
        if (mDelivery == null) {
            mDelivery = new Handler(Looper.getMainLooper());
        }
        return mDelivery;
    }
}
