/*
 * Account-type chooser shown before registration: the user picks person or company, ticks the
 * agreement box, and Save opens PersonRegisterActivity or CompanyRegisterActivity. The chosen type
 * lives in selectType. onAppClick updates it when a card is tapped, and at the same time swaps
 * each card's border, text colour and top icon to show the selection. Save reads it later. The
 * screen has no presenter, and any LoginEvent posted on RxBus finishes it.
 */
package com.pellavo.job.ui.login;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.R;
import com.pellavo.job.event.LoginEvent;
import com.pellavo.job.ui.WebActivity;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.company.login.CompanyRegisterActivity;
import com.pellavo.job.ui.person.login.PersonRegisterActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class RegisterActivity extends BasePersonActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAccountType)
    TextView tvAccountType;
    @BindView(R.id.tvPerson)
    TextView tvPerson;
    @BindView(R.id.btnPerson)
    RelativeLayout btnPerson;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.btnCompany)
    RelativeLayout btnCompany;
    @BindView(R.id.layoutSelect)
    LinearLayout layoutSelect;
    @BindView(R.id.btnSave)
    QMUIRoundButton btnSave;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;

    /**
     * A value of 1 means person and 2 means company. It starts at 1, so pressing Save without
     * tapping a card opens the person flow.
     */
    private int selectType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public Object newP() {
        // No presenter is created: the screen only routes to other screens, and nothing here calls
        // getP.
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();


        // This is the same close-on-LoginEvent subscription as the password screen uses, so a
        // LoginEvent posted by any screen, including one opened from here, finishes this chooser.
        RxBus.getDefault().subscribe(context, new RxBus.Callback<LoginEvent>() {
            @Override
            public void onEvent(LoginEvent t) {
                finish();
            }
        });
    }

    @Override
    protected void initTopBar(QMUITopBarLayout mTopBar) {
        super.initTopBar(mTopBar);
    }

    @OnClick({R.id.btnPerson, R.id.btnCompany, R.id.btnSave, R.id.tvAgreement, R.id.tvAgreement2})
    public void onAppClick(View v) {
        switch (v.getId()) {
            case R.id.btnPerson:
                // selectType and the colours change before the icon lookup. If an icon is missing,
                // the early return keeps the new type and colours but leaves the old icons in
                // place.
                selectType = 1;
                btnPerson.setBackgroundResource(R.drawable.shape_stroke1_3399dd_radius6);
                btnCompany.setBackgroundResource(R.drawable.shape_stroke1_e4e4e4_radius6);

                tvPerson.setTextColor(Color.parseColor("#339966"));
                tvCompany.setTextColor(Color.parseColor("#949494"));

                Drawable personIcon = ContextCompat.getDrawable(context, R.mipmap.icon_register_person_pre);
                Drawable companyIcon = ContextCompat.getDrawable(context, R.mipmap.icon_register_company);
                if (companyIcon == null || personIcon == null) {
                    return;
                }

                // setCompoundDrawables draws each icon with the bounds it already has, so each
                // icon is first sized to its minimum width and height. Without setBounds it would
                // draw at zero size.
                personIcon.setBounds(0, 0, personIcon.getMinimumWidth(), personIcon.getMinimumHeight());
                tvPerson.setCompoundDrawables(null, personIcon, null, null);
                companyIcon.setBounds(0, 0, companyIcon.getMinimumWidth(), companyIcon.getMinimumHeight());
                tvCompany.setCompoundDrawables(null, companyIcon, null, null);
                break;
            case R.id.btnCompany:
                // This branch mirrors the person branch: the company card gets the highlighted
                // border, the green text and the _pre icon.
                selectType = 2;
                btnPerson.setBackgroundResource(R.drawable.shape_stroke1_e4e4e4_radius6);
                btnCompany.setBackgroundResource(R.drawable.shape_stroke1_3399dd_radius6);

                tvPerson.setTextColor(Color.parseColor("#949494"));
                tvCompany.setTextColor(Color.parseColor("#339966"));

                Drawable companyIcon_pre = ContextCompat.getDrawable(context, R.mipmap.icon_register_company_pre);
                Drawable personIcon_pre = ContextCompat.getDrawable(context, R.mipmap.icon_register_person);
                if (personIcon_pre == null || companyIcon_pre == null) {
                    return;
                }

                personIcon_pre.setBounds(0, 0, personIcon_pre.getMinimumWidth(), personIcon_pre.getMinimumHeight());
                tvPerson.setCompoundDrawables(null, personIcon_pre, null, null);
                companyIcon_pre.setBounds(0, 0, companyIcon_pre.getMinimumWidth(), companyIcon_pre.getMinimumHeight());
                tvCompany.setCompoundDrawables(null, companyIcon_pre, null, null);
                break;
            case R.id.btnSave:
                if (!cbAgreement.isChecked()) {
                    showMessage("请阅读并同意用户协议和隐私政策");
                    return;
                }
                // Any value other than 1 leads to company registration.
                if (selectType==1){
                    Router.newIntent(context).to(PersonRegisterActivity.class).launch();
                }else {
                    Router.newIntent(context).to(CompanyRegisterActivity.class).launch();
                }

                break;
            case R.id.tvAgreement:
            case R.id.tvAgreement2:
                // Both agreement links open the same page in WebActivity.
                WebActivity.openWeb(context, "https://m.jobsite.example/company/#/pages/private/private");
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
