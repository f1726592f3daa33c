/*
 * Displays an email address passed in the launching Intent under the key "email", below a back
 * button and a fixed title. The screen has no presenter, so newP returns null and nothing here
 * calls getP().
 */
package com.pellavo.job.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BasePersonActivity;

public class ForgetUserNameEmailActivity extends BasePersonActivity {

    @BindView(R.id.tvEmail)
    TextView tvEmail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_username_email;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("通过用户名找回");
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // If the extra is missing, getStringExtra returns null and the TextView shows empty text.
        tvEmail.setText(getIntent().getStringExtra("email"));
    }
}
