/*
 * Adds or edits one training entry: a name, a certificate and a description. The description is
 * edited in AddDescActivity and returned through onActivityResult with request code 100. When an
 * "ItemId" extra is present, initData loads the entry and getTrainSuccess fills all three views.
 * Save sends mItemId along with the current text of each view.
 */
package com.pellavo.job.ui.person.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.R;
import com.pellavo.job.entity.TrainEntity;
import com.pellavo.job.present.person.mine.AddTrainPerson;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.UiHelper;

public class AddTrainActivity extends BasePersonActivity<AddTrainPerson> {

    @BindView(R.id.etTrainName)
    EditText etTrainName;
    @BindView(R.id.etCert)
    EditText etCert;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    /**
     * -1 marks a new entry and is passed to saveTrain unchanged when no id was supplied.
     */
    private int mItemId = -1;

    @Override
    public AddTrainPerson newP() {
        return new AddTrainPerson();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("培训认证");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mItemId = getIntent().getIntExtra("ItemId", -1);
        if (mItemId != -1) {
            getP().getTrain(mItemId);
        }
    }

    @OnClick({R.id.tvDesc, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDesc:
                // Unlike the project screen, no "title" extra is sent here. Only the hint and the
                // current text are passed to the editor.
                Router.newIntent(context)
                        .to(AddDescActivity.class)
                        .putCharSequence("hint", tvDesc.getHint())
                        .putString("desc", tvDesc.getText().toString())
                        .requestCode(100)
                        .launch();
                break;
            case R.id.btnSave:
                // Both EditTexts are read through UiHelper.getTextString. The description is read
                // straight from the TextView.
                getP().saveTrain(mItemId, UiHelper.getTextString(etTrainName), UiHelper.getTextString(etCert), tvDesc.getText().toString());
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The description is replaced only when an OK result arrives for request 100 with a
        // non-null intent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                if (data != null) {
                    tvDesc.setText(data.getStringExtra("desc"));
                }
            }
        }
    }

    public void getTrainSuccess(TrainEntity entity) {
        etTrainName.setText(entity.getName());
        etCert.setText(entity.getCertificate());
        tvDesc.setText(entity.getDescription());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_train;
    }
}
