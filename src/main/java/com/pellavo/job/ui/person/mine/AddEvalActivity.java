/*
 * Loads and saves a single free-text entry. initData asks the presenter for the stored entry,
 * getEvalSuccess copies the loaded EvalEntity into etDesc, and btnSave sends etDesc's current text
 * to the presenter. The generated AddEvalActivity_ViewBinding assigns etDesc and the click handler
 * before these methods run.
 */
package com.pellavo.job.ui.person.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.entity.EvalEntity;
import com.pellavo.job.present.person.mine.AddEvalPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.UiHelper;

public class AddEvalActivity extends BasePersonActivity<AddEvalPresent> {

    @BindView(R.id.etDesc)
    EditText etDesc;

    @Override
    public AddEvalPresent newP() {
        return new AddEvalPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("自我描述");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The fetch runs on every start with no item id, unlike the other screens in this package,
        // which fetch only when an "ItemId" extra is present.
        getP().getEval();
    }

    @OnClick(R.id.btnSave)
    public void onViewClicked() {
        // The text is read when the button is pressed, so any edits made after loading are what
        // gets saved.
        getP().saveEval(UiHelper.getTextString(etDesc));
    }

    public void getEvalSuccess(EvalEntity entity) {
        etDesc.setText(entity.getEval());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_eval;
    }
}
