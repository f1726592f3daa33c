/*
 * Lets a company edit its contact person, department, phones and email, and choose whether its
 * contact details are public. The screen needs a "CompanyInfo" parcelable and closes at once
 * without it. It fills the form from that object and asks the presenter for the company index. The
 * index result sets mComTypeId, which decides whether the public/hidden checkbox may change. Save
 * sends the form and the hide flag to the presenter.
 */
package com.pellavo.job.ui.company.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.dialog.CompanyNoPermission1DialogBuilder;
import com.pellavo.job.entity.CompanyIndexEntity;
import com.pellavo.job.entity.CompanyInfoEntity;
import com.pellavo.job.present.company.mine.ContactPresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.util.UiHelper;

/**
 * 联系方式
 */
public class ContactActivity extends BaseCompanyActivity<ContactPresent> {
    @BindView(R.id.etLinkMan)
    EditText etLinkMan;
    @BindView(R.id.etDepartment)
    EditText etDepartment;
    @BindView(R.id.tvMobile)
    EditText tvMobile;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.cbHide)
    CheckBox cbHide;

    @Override
    public ContactPresent newP() {
        return new ContactPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("联系方式");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        CompanyInfoEntity info = getIntent().getParcelableExtra("CompanyInfo");
        if (info == null) {
            finish();
            return;
        }
        getP().getCompanyIndex();
        etLinkMan.setText(info.getLinkMan());
        etDepartment.setText(info.getDepartment());
        tvMobile.setText(info.getMobile());
        etPhone.setText(info.getPhone());
        etEmail.setText(info.getEmail());
        // A checked box means the contact is public, so it is the inverse of isHideContact.
        cbHide.setChecked(!info.isHideContact());
        cbHide.setText(info.isHideContact() ? "联系方式已隐藏" : "联系方式已公开");
    }

    /**
     * Stays 0 until getCompanyIndexSuccess stores the company type. While it is 0 or less, the
     * checkbox cannot be changed.
     */
    private int mComTypeId = 0;

    @OnClick({R.id.cbHide, R.id.btnSave})
    public void onAppClick(View view) {
        if (view.getId() == R.id.cbHide) {
            if (mComTypeId <= 0) {
                // The CheckBox has already toggled itself before this click runs, so flipping it
                // again restores the previous state before the no-permission dialog opens.
                cbHide.setChecked(!cbHide.isChecked());
                CompanyNoPermission1DialogBuilder builder = new CompanyNoPermission1DialogBuilder(context);
                Dialog dialog = builder.create();
                dialog.show();
            } else {
                // The label follows the state the box has just toggled to.
                cbHide.setText(cbHide.isChecked() ? "联系方式已公开" : "联系方式已隐藏");
            }
        } else if (view.getId() == R.id.btnSave) {
            getP().saveBaseInfo(UiHelper.getTextString(etLinkMan),
                    UiHelper.getTextString(etDepartment),
                    UiHelper.getTextString(tvMobile),
                    UiHelper.getTextString(etPhone),
                    UiHelper.getTextString(etEmail),
                    cbHide.isChecked() ? "false" : "true");
        }
    }

    public void getCompanyIndexSuccess(CompanyIndexEntity info) {
        mComTypeId = info.getComTypeId();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_company_contact;
    }

}
