/*
 * Acts as the entry screen and picks between a privacy consent flow and a direct jump to a main
 * screen. Without consent it shows PrivacyDialog. Its click records consent, runs the
 * application's deferred init, sets up the push library, stores an isFirst flag and opens the
 * person main screen. With consent already given, it reports app start to the push agent, sets up
 * the library and routes by UserHelper.getVersion().
 */
package com.pellavo.job.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.pellavo.job.AppContext;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.dialog.PrivacyDialog;
import com.pellavo.job.ui.company.main.CompanyMainActivity;
import com.pellavo.job.ui.person.main.PersonMainActivity;
import com.pellavo.job.util.AppUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

public class LauncherActivity extends FragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);


        // AppUtils.isAgreePrivacy is shared static state, and in this class the library setup runs
        // only after it is true.
        if(!AppUtils.isAgreePrivacy){
            PrivacyDialog.newInstance().setOnClickListener(v -> {
                AppUtils.isAgreePrivacy = true;
                doAgree();
                initLibrary();
                SharedPref.getInstance(AppContext.getAppContext()).putString("isFirst","1");
                startActivity(new Intent(LauncherActivity.this, PersonMainActivity.class));
                // Leaves the launcher through the default back handling, once the main screen has
                // been started.
                onBackPressed();
            }).show(getSupportFragmentManager(),"privacy");
        }else {

            PushAgent.getInstance(this).onAppStart();
            initLibrary();
            // Only the exact value "per" selects the person side; any other value, null included,
            // opens the company screen.
            if ("per".equals(UserHelper.getVersion())) {
                startActivity(new Intent(this, PersonMainActivity.class));
            }else {

                startActivity(new Intent(this, CompanyMainActivity.class));
            }
            finish();
        }
    }

    private void doAgree() {
        // Assumes the application object is an AppContext; any other application class makes this
        // cast throw.
        AppContext app = (AppContext) getApplication();
        app.lateInit();
    }
    
    private void initLibrary() {
        UMConfigure.init(AppContext.getAppContext(), UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(false);
    }
}
