/*
 * Lets the user edit four job preferences (position type, work area, pay and work status) and save
 * them through CareerObjectivePresent. Each TextView shows a label as its text and keeps the
 * matching code as its tag. savePos sends only the tags. Position and area are picked on separate
 * screens started for request codes 105 and 106. Pay and status use option pickers filled from the
 * resume type lists cached in UserHelper. initData asks the presenter for the stored values, which
 * arrive through getPosSuccess.
 */
package com.pellavo.job.ui.person.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.PosEntity;
import com.pellavo.job.entity.TypeBean;
import com.pellavo.job.present.person.mine.CareerObjectivePresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.person.filter.FilterTypeAreaActivity;
import com.pellavo.job.ui.person.filter.FilterTypePosActivity;
import com.pellavo.job.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 求职意向
 */

public class CareerObjectiveActivity extends BasePersonActivity<CareerObjectivePresent> {


    @BindView(R.id.tvCareerObjective1)
    TextView tvCareerObjective1;
    @BindView(R.id.tvCareerObjective2)
    TextView tvCareerObjective2;
    @BindView(R.id.tvCareerObjective3)
    TextView tvCareerObjective3;
    @BindView(R.id.tvCareerObjective4)
    TextView tvCareerObjective4;
    /**
     * Both pickers stay null when bindUI returns early because no resume types are cached; clicks
     * on fields 3 and 4 then do nothing, since they check for null first.
     */
    private OptionsPickerView<TypeBean> pvPayOptions;
    private OptionsPickerView<TypeBean> pvStateOptions;
    /**
     * Raw "isRegister" extra from the launching intent, passed unchanged to savePos; it is null
     * when the extra is absent.
     */
    private String isRegister;
    /**
     * Backing lists for the pickers; the select callbacks index into them by picked row, so they
     * must hold the same rows that setPicker received.
     */
    private List<TypeBean> typePay = new ArrayList<>();
    private List<TypeBean> typeState = new ArrayList<>();
    @Override
    public CareerObjectivePresent newP() {
        return new CareerObjectivePresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("求职意向");
        // With no cached resume types, the presenter is asked to fetch them and neither picker is
        // built during this call.
        if(UserHelper.getResumeType()==null){
            getP().getResumeType();
            return;
        }
        // Clearing before addAll keeps a repeated bindUI from appending duplicate rows.
        typePay.clear();
        typePay.addAll(UserHelper.getResumeType().getPay());
        pvPayOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Label is shown and value kept as tag for saving; for example picking row 2
                // copies typePay.get(2)'s label into the text and its value into the tag.
                tvCareerObjective3.setText(typePay.get(options1).getLabel());
                tvCareerObjective3.setTag(typePay.get(options1).getValue());
            }
        })
                .setLineSpacingMultiplier(2.0f)
                .build();
        pvPayOptions.setPicker(typePay);

        typeState.clear();
        typeState.addAll(UserHelper.getResumeType().getWorkStatus());
        pvStateOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvCareerObjective4.setText(typeState.get(options1).getLabel());
                tvCareerObjective4.setTag(typeState.get(options1).getValue());
            }
        })
                .setLineSpacingMultiplier(2.0f)
                .build();
        pvStateOptions.setPicker(typeState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_career_objective;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent()!=null){
            isRegister = getIntent().getStringExtra("isRegister");
        }
        // Stored preferences come back through getPosSuccess, which overwrites all four fields.
        getP().getPos();
    }

    @OnClick({R.id.tvCareerObjective1, R.id.tvCareerObjective2, R.id.tvCareerObjective3, R.id.tvCareerObjective4, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCareerObjective1:
                // Current label and tag are passed so the picker screen can preselect them;
                // request code 105 is matched in onActivityResult.
                Router.newIntent(context).to(FilterTypePosActivity.class)
                        .putString("TypePost",tvCareerObjective1.getText().toString())
                        .putString("TypePostValue",UiHelper.getTagString(tvCareerObjective1))
                        .requestCode(105)
                        .launch();
                break;
            case R.id.tvCareerObjective2:
                Router.newIntent(context).to(FilterTypeAreaActivity.class)
                        .putString("TypeArea",tvCareerObjective2.getText().toString())
                        .putString("TypeAreaValue",UiHelper.getTagString(tvCareerObjective2))
                        .requestCode(106)
                        .launch();
                break;
            case R.id.tvCareerObjective3:
                if (pvPayOptions != null && !pvPayOptions.isShowing()) {
                    // indexOf compares with TypeBean.equals against a bean made from the shown
                    // label; when nothing matches it yields -1, and that index goes to
                    // setSelectOptions as is.
                    pvPayOptions.setSelectOptions(typePay.indexOf(new TypeBean(((TextView)view).getText().toString())));
                    pvPayOptions.show(view);
                }
                break;
            case R.id.tvCareerObjective4:
                if (pvStateOptions != null && !pvStateOptions.isShowing()) {
                    pvStateOptions.setSelectOptions(typeState.indexOf(new TypeBean(((TextView)view).getText().toString())));
                    pvStateOptions.show(view);
                }
                break;
            case R.id.btnSave:
                // Tag values are sent, not the visible labels, so a field only shows what will be
                // saved if its text and tag were set together.
                getP().savePos(
                        UiHelper.getTagString(tvCareerObjective1),
                        UiHelper.getTagString(tvCareerObjective2),
                        UiHelper.getTagString(tvCareerObjective3),
                        UiHelper.getTagString(tvCareerObjective4),isRegister);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is applied only with RESULT_OK and non-null data, so a cancelled picker screen
        // leaves the field as it was.
        if(resultCode==RESULT_OK&&requestCode==105&&data!=null){
            tvCareerObjective1.setText(data.getStringExtra("TypePost"));
            tvCareerObjective1.setTag(data.getStringExtra("TypePostValue"));
        }else if(resultCode==RESULT_OK&&requestCode==106&&data!=null){
            tvCareerObjective2.setText(data.getStringExtra("TypeArea"));
            tvCareerObjective2.setTag(data.getStringExtra("TypeAreaValue"));
        }
    }

    /**
     * Text comes from the *Str getters and the tag from the matching code getters, replacing any
     * choice made earlier on this screen.
     */
    public void getPosSuccess(PosEntity posObj) {
        tvCareerObjective1.setText(posObj.getPosTypeStr());
        tvCareerObjective1.setTag(posObj.getPosType());
        tvCareerObjective2.setText(posObj.getWorkAreaStr());
        tvCareerObjective2.setTag(posObj.getWorkArea());
        tvCareerObjective3.setText(posObj.getPayStr());
        tvCareerObjective3.setTag(posObj.getPay());
        tvCareerObjective4.setText(posObj.getStatusStr());
        tvCareerObjective4.setTag(posObj.getStatus());
    }
}
