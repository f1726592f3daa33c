/*
 * Form for adding or editing one education entry. bindUI builds two year pickers and a degree
 * picker only when UserHelper already holds the resume type lists; otherwise it asks the presenter
 * to load them and leaves the pickers null. initData reads "ItemId" and, when it is given, asks
 * the presenter for that entry, which getEduSuccess then fills into the form. The description row
 * opens AddDescActivity with request code 100, onActivityResult copies the returned text back, and
 * save passes every field to the presenter.
 */
package com.pellavo.job.ui.person.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.EducateEntity;
import com.pellavo.job.entity.TypeBean;
import com.pellavo.job.present.person.mine.AddEduPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.DateUtils;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 地址：AddEduActivity
 * 描述：添加教育经历页面
 */
public class AddEduActivity extends BasePersonActivity<AddEduPresent> {
    @BindView(R.id.etSchool)
    EditText etSchool;
    @BindView(R.id.tvStartYear)
    TextView tvStartYear;
    @BindView(R.id.tvEndYear)
    TextView tvEndYear;
    @BindView(R.id.tvDegree)
    TextView tvDegree;
    @BindView(R.id.etSpecialty)
    EditText etSpecialty;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    /**
     * -1 means the intent carried no entry id. In that case no entry is loaded, and the same -1 is
     * passed to saveEdu.
     */
    private int mItemId=-1;

    private TimePickerView pvStartTime;
    private TimePickerView pvEndTime;
    private OptionsPickerView<TypeBean> pvDegreeOptions;
    /**
     * Backs the degree picker: an index chosen in the picker is read straight from this list, so
     * the list and the picker's data are set together in bindUI.
     */
    private List<TypeBean> typeDegree = new ArrayList<>();

    @Override
    public AddEduPresent newP() {
        return new AddEduPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("教育经历");
        // If the type lists are not cached, the method returns before any picker is built. The
        // click handlers check for null, so taps on the year and degree rows do nothing until the
        // pickers exist.
        if(UserHelper.getResumeType() == null){
            getP().getResumeType();
            return;
        }
        //开始时间选择器
        pvStartTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timeString = DateUtils.getDateFormat(date, "yyyy");
                ((TextView)v).setText(timeString);
            }
        }).setRangDate(DateUtils.getMinBirthday(), DateUtils.getCurCalendar())
                .setLineSpacingMultiplier(2f)
                .setType(new boolean[]{true, false, false, false, false, false}).build();
        //结束时间选择器
        pvEndTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timeString = DateUtils.getDateFormat(date, "yyyy");
                ((TextView)v).setText(timeString);
            }
        }).setRangDate(DateUtils.getMinBirthday(), DateUtils.getGraduateCalendar())
                .setLineSpacingMultiplier(2f)
                .setType(new boolean[]{true, false, false, false, false, false}).build();
        //学历选择器
        typeDegree.clear();
        typeDegree.addAll(UserHelper.getResumeType().getLanLevel());
        pvDegreeOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The label is shown as text and the option's value is stored as the tag. Save
                // reads the tag through getTagString, so the value is sent, not the label.
                tvDegree.setText(typeDegree.get(options1).getLabel());
                tvDegree.setTag(typeDegree.get(options1).getValue());
            }
        }).setLineSpacingMultiplier(2f).build();
        pvDegreeOptions.setPicker(typeDegree);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mItemId = getIntent().getIntExtra("ItemId", -1);
        if(mItemId != -1){
            getP().getEdu(mItemId);
        }
    }

    @OnClick({R.id.tvStartYear, R.id.tvEndYear, R.id.tvDegree, R.id.tvDesc, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStartYear:
                if (pvStartTime != null && !pvStartTime.isShowing()) {
                    QMUIKeyboardHelper.hideKeyboard(view);
                    TextView tv = (TextView) view;
                    String date = tv.getText().toString();
                    // The picker is preset to the year currently shown in the label, so reopening
                    // it starts at the last choice.
                    pvStartTime.setDate(DateUtils.getCalendarDate(date, "yyyy"));
                    pvStartTime.show(view);
                }
                break;
            case R.id.tvEndYear:
                if (pvEndTime != null && !pvEndTime.isShowing()) {
                    QMUIKeyboardHelper.hideKeyboard(view);
                    TextView tv = (TextView) view;
                    String date = tv.getText().toString();
                    pvEndTime.setDate(DateUtils.getCalendarDate(date, "yyyy"));
                    pvEndTime.show(view);
                }
                break;
            case R.id.tvDegree:
                if (pvDegreeOptions != null && !pvDegreeOptions.isShowing()) {
                    QMUIKeyboardHelper.hideKeyboard(view);
                    String itemStr = ((TextView) view).getText().toString();
                    // indexOf looks for the option equal to a TypeBean built from the shown label
                    // and returns -1 when nothing matches.
                    pvDegreeOptions.setSelectOptions(typeDegree.indexOf(new TypeBean(itemStr)));
                    pvDegreeOptions.show(view);
                }
                break;
            case R.id.tvDesc:
                // Request code 100 must match the check in onActivityResult. The hint and current
                // text are passed so the editor opens with them.
                Router.newIntent(context)
                        .to(AddDescActivity.class)
                        .putCharSequence("hint", tvDesc.getHint())
                        .putString("desc", tvDesc.getText().toString())
                        .requestCode(100)
                        .launch();
                break;
            case R.id.btnSave:
                // mItemId is passed unchanged, so it is -1 when adding. The degree is sent as its
                // tag value, and the other fields as their text.
                getP().saveEdu(mItemId,
                        UiHelper.getTextString(etSchool),
                        UiHelper.getTextString(tvStartYear),
                        UiHelper.getTextString(tvEndYear),
                        UiHelper.getTagString(tvDegree),
                        UiHelper.getTextString(etSpecialty),
                        UiHelper.getTextString(tvDesc));
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of request 100 that returned RESULT_OK are used, and null data is ignored,
        // so a cancelled editor leaves the description as it was.
        if (RESULT_OK == resultCode && 100 == requestCode) {
            if (data == null) {
                return;
            }
            String description = data.getStringExtra("desc");
            tvDesc.setText(description);
        }
    }

    /**
     * Receives the loaded entry. Both the degree label and the degree value (the tag) are set, so
     * saving without touching the degree sends the loaded value.
     */
    public void getEduSuccess(EducateEntity data) {
        etSchool.setText(data.getSchool());
        tvStartYear.setText(data.getStartYear());
        tvEndYear.setText(data.getEndYear());
        tvDegree.setText(data.getDegreeStr());
        tvDegree.setTag(data.getDegree());
        etSpecialty.setText(data.getSpecialty());
        tvDesc.setText(data.getDescription());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_edu;
    }
}
