/*
 * Screen for editing the company description: it fills the text box from a CompanyInfoEntity
 * passed in the intent and sends the edited text to the presenter on save.
 */
package com.pellavo.job.ui.company.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.entity.CompanyInfoEntity;
import com.pellavo.job.present.company.mine.CompanyDescPresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.util.UiHelper;

public class CompanyDescActivity extends BaseCompanyActivity<CompanyDescPresent> {

    @BindView(R.id.etDesc)
    EditText etDesc;

    @Override
    public CompanyDescPresent newP() {
        return new CompanyDescPresent();
    }


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("公司介绍");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The entity arrives as a Parcelable extra under the key CompanyInfo.
        CompanyInfoEntity infoEntity = getIntent().getParcelableExtra("CompanyInfo");
        if (infoEntity == null) {
            // Without the extra there is nothing to edit, so the screen closes; the return stops
            // the code from reading a description from a null entity.
            finish();
            return;
        }
        etDesc.setText(infoEntity.getDescription());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_compony_desc;
    }

    @OnClick(R.id.btnSave)
    public void onAppClick() {
        // Only the description text is sent; the entity's other fields are not passed here.
        getP().saveBaseInfo(UiHelper.getTextString(etDesc));
    }
}
