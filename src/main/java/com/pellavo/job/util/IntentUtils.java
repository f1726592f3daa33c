/*
 * Turns a link string into navigation. The URI host selects a position, company or resume detail
 * screen, which takes a numeric id query parameter, or selects the login screen. If no host
 * matches, an http or https link opens in WebActivity. Every exception is caught and printed, so a
 * bad link does nothing.
 */
package com.pellavo.job.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pellavo.job.ui.WebActivity;
import com.pellavo.job.ui.company.mine.ResumeDetailsActivity;
import com.pellavo.job.ui.login.LoginCodeActivity;
import com.pellavo.job.ui.person.position.CompanyDetailsActivity;
import com.pellavo.job.ui.person.position.PositionDetailsActivity;

public class IntentUtils {


    public static void jumpActivity(Context mContext, String linkUrl) {
        try {
            Intent intent = null;
            if (!TextUtils.isEmpty(linkUrl)) {
                // Trimming happens before the empty check, so a whitespace-only link returns
                // early.
                linkUrl = linkUrl.trim();
            }

            if (TextUtils.isEmpty(linkUrl)) {
                return;
            }

            Uri uri = Uri.parse(linkUrl);
            String action = uri.getHost();
            if ("jobdetails".equals(action)) {
                String posId = uri.getQueryParameter("id");
                intent = new Intent(mContext, PositionDetailsActivity.class);
                // A missing or non-numeric id throws NumberFormatException, which is caught below,
                // and nothing opens.
                intent.putExtra("PosId", Integer.parseInt(posId));
            } else if ("companydetails".equals(action)) {
                String comId = uri.getQueryParameter("id");
                intent = new Intent(mContext, CompanyDetailsActivity.class);
                intent.putExtra("ComId", Integer.parseInt(comId));
            } else if ("resumedetails".equals(action)) {
                String userId = uri.getQueryParameter("id");
                intent = new Intent(mContext, ResumeDetailsActivity.class);
                intent.putExtra("resumeId", Integer.parseInt(userId));
            } else if ("login".equals(action)) {
                intent = new Intent(mContext, LoginCodeActivity.class);
            } else if (linkUrl.startsWith("http://") || linkUrl.startsWith("https://")) {
                // Needs mContext to be an Activity, or the cast fails and is swallowed;
                // WebActivity starts itself here, so intent stays null.
                WebActivity.openWeb((Activity) mContext, linkUrl);
            }

            if (intent != null) {
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
