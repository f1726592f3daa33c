/*
 * Shows and edits the user's job-seeking preferences as four rows. Each row holds a display label
 * in its text and a server value in its tag. On start, initData asks the presenter for the saved
 * preferences, and getPosSuccess writes them into the rows. The first row is edited in
 * FilterTypePosActivity and read back in onActivityResult. The third and fourth rows use option
 * pickers that bindUI builds from cached resume types, and Save sends the four tags to the
 * presenter.
 */
package com.pellavo.job.ui.person.filter;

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
import com.pellavo.job.present.person.filter.FilterCareerObjectivePresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class FilterCareerObjectiveActivity extends BasePersonActivity<FilterCareerObjectivePresent> {

    @BindView(R.id.tvCareerObjective1)
    TextView tvCareerObjective1;
    @BindView(R.id.tvCareerObjective2)
    TextView tvCareerObjective2;
    @BindView(R.id.tvCareerObjective3)
    TextView tvCareerObjective3;
    @BindView(R.id.tvCareerObjective4)
    TextView tvCareerObjective4;


    /**
     * Both pickers stay null until resume types are cached, and the click handler checks for null
     * before showing them.
     */
    private OptionsPickerView<TypeBean> pvPayOptions,pvStateOptions;
    /**
     * Backing lists for the pickers; the selected index is mapped back through them, so they must
     * stay in the order passed to setPicker.
     */
    private List<TypeBean> typePay = new ArrayList<>();
    private List<TypeBean> typeState = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_career_objective;
    }

    @Override
    public FilterCareerObjectivePresent newP() {
        return new FilterCareerObjectivePresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("求职意向");

        // Without cached resume types the request is sent and the pickers are built when the
        // presenter has cached them and calls bindUI again; until then the pay and status rows do
        // nothing.
        if (UserHelper.getResumeType() == null) {
            //没数据先去请求
            getP().getResumeType();
            return;
        }

        // Cleared before refilling so a repeat call of bindUI does not append a second copy of the
        // pay options.
        typePay.clear();
        typePay.addAll(UserHelper.getResumeType().getPay());
        //返回的分类信息
        pvPayOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分类表选项
                tvCareerObjective3.setText(typePay.get(options1).getLabel());
                tvCareerObjective3.setTag(typePay.get(options1).getValue());
            }
        })
                .setLineSpacingMultiplier(2.0f)
                .build();
        pvPayOptions.setPicker(typePay);

        typeState.clear();
        typeState.addAll(UserHelper.getResumeType().getWorkStatus());
        //返回的分类信息
        pvStateOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分类表选项
                tvCareerObjective4.setText(typeState.get(options1).getLabel());
                tvCareerObjective4.setTag(typeState.get(options1).getValue());
            }
        })
                .setLineSpacingMultiplier(2.0f)
                .build();
        pvStateOptions.setPicker(typeState);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Requests the stored preferences; the reply lands in getPosSuccess.
        getP().getPos();
    }

    @OnClick({R.id.tvCareerObjective1, R.id.tvCareerObjective2, R.id.tvCareerObjective3, R.id.tvCareerObjective4, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCareerObjective1:
                // Opens the position type screen with the current label and value, under request
                // code 105, which onActivityResult matches.
                Router.newIntent(context)
                        .to(FilterTypePosActivity.class)
                        .putString("TypePost", tvCareerObjective1.getText().toString())
                        .putString("TypePostValue", UiHelper.getTagString(tvCareerObjective1))
                        .requestCode(105)
                        .launch();
                break;
            case R.id.tvCareerObjective2:

                break;
            case R.id.tvCareerObjective3:
                // The isShowing check keeps a second click from showing the picker again while it
                // is open.
                if (pvPayOptions != null && !pvPayOptions.isShowing()) {
                    // Preselects the current label; indexOf depends on TypeBean equality against a
                    // bean built from the text alone, and yields -1 when nothing matches.
                    pvPayOptions.setSelectOptions(typePay.indexOf(new TypeBean(((TextView) view).getText().toString())));
                    pvPayOptions.show(view);
                }
                break;
            case R.id.tvCareerObjective4:
                if (pvStateOptions != null && !pvStateOptions.isShowing()) {
                    pvStateOptions.setSelectOptions(typeState.indexOf(new TypeBean(((TextView) view).getText().toString())));
                    pvStateOptions.show(view);
                }
                break;
            case R.id.btnSave:
                // The tags come from getPosSuccess or the pickers; a tag that is not set is sent
                // as an empty string.
                getP().savePos(UiHelper.getTagString(tvCareerObjective1),
                        UiHelper.getTagString(tvCareerObjective2),
                        UiHelper.getTagString(tvCareerObjective3),
                        UiHelper.getTagString(tvCareerObjective4));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result updates the first row; a cancelled pick leaves its label and tag
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 105:
                    //求职期望
                    if (data != null) {
                        tvCareerObjective1.setText(data.getStringExtra("TypePost"));
                        // Both extras use the same keys passed in the launch, so the reply
                        // overwrites label and value together.
                        tvCareerObjective1.setTag(data.getStringExtra("TypePostValue"));
                    }
                    break;
            }
        }
    }

    /**
     * Writes each row's label to its text and its value to its tag, so an untouched row is saved
     * with the value loaded here.
     */
    public void getPosSuccess(PosEntity entity) {
        tvCareerObjective1.setText(entity.getPosTypeStr());
        tvCareerObjective1.setTag(entity.getPosType());
        tvCareerObjective2.setText(entity.getWorkAreaStr());
        tvCareerObjective2.setTag(entity.getWorkArea());
        tvCareerObjective3.setText(entity.getPayStr());
        tvCareerObjective3.setTag(entity.getPay());
        tvCareerObjective4.setText(entity.getStatusStr());
        tvCareerObjective4.setTag(entity.getStatus());
    }
}
