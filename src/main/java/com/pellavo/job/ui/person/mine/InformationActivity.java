/*
 * Edit form for the user's basic profile. bindUI builds year pickers for birth year and work start
 * year, and option pickers for sex, marital status and a two-level area, all from type data cached
 * in UserHelper. If either cache is empty, it asks the presenter to fetch it and returns before
 * building any picker, so those fields ignore taps while their pickers are null. initData reads
 * the isRegister extra and loads the user info, which getUserInfoSuccess writes into the views,
 * storing the sex and area codes as view tags. Tapping the phone opens ChangePhoneActivity, and a
 * successful result rereads the phone from UserHelper.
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
import com.pellavo.job.entity.TypeAreaEntity;
import com.pellavo.job.entity.TypeBean;
import com.pellavo.job.entity.UserInfoEntity;
import com.pellavo.job.present.person.mine.InformationPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.DateUtils;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InformationActivity extends BasePersonActivity<InformationPresent> {


    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvStartWork)
    TextView tvStartWork;
    @BindView(R.id.tvMarried)
    TextView tvMarried;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etPhone)
    TextView etPhone;
    @BindView(R.id.etEmail)
    EditText etEmail;
    private TimePickerView pvBirthdayTime;
    private TimePickerView pvWorkTime;

    private OptionsPickerView<TypeBean> pvSexOptions;
    private OptionsPickerView<TypeBean> pvMarriedOptions;
    private OptionsPickerView<TypeAreaEntity> pvAreaOptions;

    /**
     * These option lists are what the pickers show, so a picker index is also an index into its
     * list.
     */
    private List<TypeBean> typeSex = new ArrayList<>();
    private List<TypeBean> typeMarried = new ArrayList<>();

    private List<TypeAreaEntity> typeArea1 = new ArrayList<>();
    /**
     * The entry at index i holds the child areas of typeArea1's entry at index i; the picker's
     * second column depends on the first.
     */
    private List<List<TypeAreaEntity>> typeArea2 = new ArrayList<>();

    /**
     * Raw string extra passed to saveUserInfo unchanged; it is null when the intent lacks it.
     */
    private String isRegister;

    @Override
    public InformationPresent newP() {
        return new InformationPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("个人基本资料");

        // The pickers below need both caches. Returning here leaves every picker null, and the
        // click handler checks for that.
        if (UserHelper.getResumeType() == null) {
            getP().getResumeType();
            return;
        }

        if (UserHelper.getTypeArea() == null) {
            getP().getTypeArea();
            return;
        }

        //出生年份选择器
        pvBirthdayTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the year is formatted. v is the view passed to show(view), so the chosen
                // year is written into whichever TextView opened the picker.
                String time = DateUtils.getDateFormat(date, "yyyy");
                ((TextView) v).setText(time);
            }
        })
                .setRangDate(DateUtils.getMinBirthday(), DateUtils.getMaxBirthday())
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, false, false, false, false, false})
                .build();

        //参加工作年份选择器
        pvWorkTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.getDateFormat(date, "yyyy");
                ((TextView) v).setText(time);
            }
        })
                .setRangDate(DateUtils.getMinBirthday(), DateUtils.getCurCalendar())
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, false, false, false, false, false})
                .build();

        //性别选择器
        typeSex.clear();
        // The list is cleared first and then refilled from the cache, so running this again does
        // not add duplicate options.
        typeSex.addAll(UserHelper.getResumeType().getSex());
        pvSexOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The label is shown and the value is kept as the tag; saving sends the tag for
                // sex.
                tvSex.setText(typeSex.get(options1).getLabel());
                tvSex.setTag(typeSex.get(options1).getValue());
            }
        }).setLineSpacingMultiplier(2.0f)
                .build();
        pvSexOptions.setPicker(typeSex);


        //婚姻状况选择器
        typeMarried.clear();
        typeMarried.addAll(UserHelper.getResumeType().getMarried());
        pvMarriedOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvMarried.setText(typeMarried.get(options1).getLabel());
                tvMarried.setTag(typeMarried.get(options1).getValue());
            }
        }).setLineSpacingMultiplier(2.0f)
                .build();
        pvMarriedOptions.setPicker(typeMarried);


        //现居地选择器

        typeArea1.clear();
        typeArea2.clear();
        for (TypeAreaEntity entity : UserHelper.getTypeArea()) {
            typeArea1.add(entity);
            typeArea2.add(entity.getList());
        }

        pvAreaOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // For options1 0 and option2 2, the text is the name of typeArea1's entry 0, a
                // dash, then the name of typeArea2's entry [0][2]. The tag is that child area's
                // id, which saving sends.
                tvArea.setText(typeArea1.get(options1).getAreaName() + "-" + typeArea2.get(options1).get(option2).getAreaName());
                tvArea.setTag(typeArea2.get(options1).get(option2).getId());


            }
        }).setLineSpacingMultiplier(2.0f)
                .build();
        pvAreaOptions.setPicker(typeArea1, typeArea2);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Guards the extra read; isRegister stays null when no intent is available.
        if (getIntent() != null) {
            isRegister = getIntent().getStringExtra("isRegister");
        }
        getP().getUserInfo();
    }

    @OnClick({R.id.btnSave, R.id.tvArea, R.id.tvBirthday, R.id.tvStartWork, R.id.tvSex, R.id.tvMarried, R.id.etPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                // Sex and area are sent as tag codes, set by getUserInfoSuccess or a picker. A
                // missing tag is sent as empty text, which the presenter asks the user to fill.
                getP().saveUserInfo(
                        UiHelper.getTextString(etName),
                        UiHelper.getTagString(tvSex),
                        UiHelper.getTextString(tvBirthday),
                        UiHelper.getTextString(tvStartWork),
                        UiHelper.getTextString(tvMarried),
                        UiHelper.getTagString(tvArea),
                        UiHelper.getTextString(etPhone),
                        UiHelper.getTextString(etEmail),
                        isRegister
                );
                break;
            case R.id.tvArea:
                // The null check covers the case where bindUI returned before building pickers.
                // The isShowing check stops a second tap from opening the picker again.
                if (pvAreaOptions != null) {
                    if (!pvAreaOptions.isShowing()) {
                        QMUIKeyboardHelper.hideKeyboard(view);
                        pvAreaOptions.show(view);
                    }
                }
                break;
            case R.id.tvBirthday:
                if (pvBirthdayTime != null) {
                    if (!pvBirthdayTime.isShowing()) {
                        QMUIKeyboardHelper.hideKeyboard(view);
                        // Starts the picker on the year already shown, parsed with the same "yyyy"
                        // format the picker writes.
                        pvBirthdayTime.setDate(DateUtils.getCalendarDate(((TextView) view).getText().toString(), "yyyy"));
                        pvBirthdayTime.show(view);
                    }
                }
                break;
            case R.id.tvStartWork:
                if (pvWorkTime != null) {
                    if (!pvWorkTime.isShowing()) {
                        QMUIKeyboardHelper.hideKeyboard(view);
                        pvWorkTime.setDate(DateUtils.getCalendarDate(((TextView) view).getText().toString(), "yyyy"));
                        pvWorkTime.show(view);
                    }
                }
                break;


            case R.id.tvSex:
                if (pvSexOptions != null) {
                    if (!pvSexOptions.isShowing()) {
                        QMUIKeyboardHelper.hideKeyboard(view);
                        // Preselects the row whose TypeBean, built from the shown label, matches
                        // by TypeBean's equals. indexOf gives -1 when nothing matches.
                        pvSexOptions.setSelectOptions(typeSex.indexOf(new TypeBean(UiHelper.getTextString((TextView) view))));
                        pvSexOptions.show(view);
                    }
                }
                break;
            case R.id.tvMarried:
                if (pvMarriedOptions != null) {
                    if (!pvMarriedOptions.isShowing()) {
                        QMUIKeyboardHelper.hideKeyboard(view);
                        pvMarriedOptions.setSelectOptions(typeMarried.indexOf(new TypeBean(UiHelper.getTextString((TextView) view))));
                        pvMarriedOptions.show(view);
                    }
                }
                break;
            case R.id.etPhone:
                // Request code 110 is checked in onActivityResult.
                Router.newIntent(context).to(ChangePhoneActivity.class).requestCode(110).launch();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    /**
     * Sex and area get a display text and a code tag; the other fields get text only.
     */
    public void getUserInfoSuccess(UserInfoEntity dataBean) {
        etName.setText(dataBean.getName());
        tvSex.setText(dataBean.getSexStr());
        tvSex.setTag(dataBean.getSex());
        tvBirthday.setText(dataBean.getBirthday());
        tvStartWork.setText(dataBean.getWorkAge());
        tvMarried.setText(dataBean.getMarried());
        tvArea.setText(dataBean.getAreaStr());
        tvArea.setTag(dataBean.getArea());
        etPhone.setText(dataBean.getPhone());
        etEmail.setText(dataBean.getEmail());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the new phone number comes from UserHelper, not from the result intent.
        if (resultCode == RESULT_OK && requestCode == 110) {
            etPhone.setText(UserHelper.getPhone());
        }
    }
}
