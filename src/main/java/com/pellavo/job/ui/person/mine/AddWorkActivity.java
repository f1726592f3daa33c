/*
 * Form for adding or editing one work-experience entry: company, start and end month, department,
 * position, pay and description. bindUI builds two pickers, and each writes its choice back into
 * the text view it was shown from. initData loads an existing entry through the presenter when an
 * item id arrives, and getWorkSuccess fills the fields from it. The description is edited in
 * AddDescActivity and comes back through onActivityResult under request code 100. Save hands every
 * field's text, plus the item id, to the presenter.
 */
package com.pellavo.job.ui.person.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pellavo.job.entity.WorkEntity;
import com.pellavo.job.present.person.mine.AddWorkPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.DateUtils;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddWorkActivity extends BasePersonActivity<AddWorkPresent> {

    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etDepartment)
    EditText etDepartment;
    @BindView(R.id.etPosKey)
    EditText etPosKey;
    @BindView(R.id.etPay)
    EditText etPay;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    /**
     * Year-and-month picker for the start date; its callback writes into whichever view was passed
     * to show().
     */
    private TimePickerView pvStartTime;
    /**
     * Two-level picker for the end date: years in the first column, and the months of the chosen
     * year in the second.
     */
    private OptionsPickerView<String> pvEndTime;
    /**
     * Id of the entry being edited; -1 means a new entry, and it is passed unchanged to saveWork.
     */
    private int mItemId = -1;

    @Override
    public AddWorkPresent newP() {
        return new AddWorkPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("工作经历");

        //初始化时间控件
        pvStartTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats the chosen date as year-month, the same pattern onViewClicked parses
                // back when reopening the picker; v is the view given to show(), and choices are
                // limited from DateUtils.getMinBirthday() up to the current calendar.
                String str = DateUtils.getDateFormat(date, "yyyy-MM");
                ((TextView) v).setText(str);
            }
        }).setRangDate(DateUtils.getMinBirthday(), DateUtils.getCurCalendar())
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();
        // yearItems and monthItems are parallel: entry i of monthItems is the month column offered
        // for year i.
        List<String> yearItems = new ArrayList<>();
        List<List<String>> monthItems = new ArrayList<>();
        //月份
        List<String> months = new ArrayList<String>() {{
            add("01月");
            add("02月");
            add("03月");
            add("04月");
            add("05月");
            add("06月");
            add("07月");
            add("08月");
            add("09月");
            add("10月");
            add("11月");
            add("12月");
        }};
        //60年
        Calendar calendar = Calendar.getInstance();
        // Starts 60 years back; after the loop below adds one year 60 times, the list holds 61
        // years ending at the current year.
        calendar.add(Calendar.YEAR, -60);

        yearItems.add(DateUtils.getDateFormat(calendar.getTime(), "yyyy年"));
        monthItems.add(months);
        // Runs 60 times, so indexes 0..60 are years and index 61 is the 至今 entry added after the
        // loop.
        for (int i = 60; i > 0; i--) {
            calendar.add(Calendar.YEAR, 1);
            yearItems.add(DateUtils.getDateFormat(calendar.getTime(), "yyyy年"));
            monthItems.add(months);
        }
        // 至今 gets an empty month list, so it has no months to pick.
        yearItems.add("至今");
        monthItems.add(new ArrayList<>());
        pvEndTime = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            // For a year choice, keeps the first four characters of the year label and the first
            // two of the month label; e.g. month index 2 is "03月", giving "03", so the text
            // becomes the year digits plus "-03".
            String endYear = yearItems.get(options1);
            if ("至今".equals(endYear)) {
                ((TextView) v).setText(endYear);
            } else {
                String endMonth = monthItems.get(options1).get(option2);
                ((TextView) v).setText(endYear.substring(0, 4) + "-" + endMonth.substring(0, 2));
            }
        }).setLineSpacingMultiplier(2.0f).build();
        // Sets the initial selection to index 61, the 至今 entry.
        pvEndTime.setSelectOptions(61);
        pvEndTime.setPicker(yearItems, monthItems);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing ItemId extra yields -1, meaning a new entry, so nothing is fetched; otherwise
        // the presenter loads the entry for the form.
        mItemId = getIntent().getIntExtra("ItemId", -1);
        if (mItemId != -1) {
            getP().getWork(mItemId);
        }
    }

    @OnClick({R.id.tvStartTime, R.id.tvEndTime, R.id.tvDesc, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStartTime:
                // The isShowing check keeps a second tap from reopening an open picker; the
                // keyboard is hidden first so it does not cover the picker.
                if (pvStartTime != null && !pvStartTime.isShowing()) {
                    QMUIKeyboardHelper.hideKeyboard(view);
                    // Presets the picker from the current text in yyyy-MM form, so reopening
                    // starts at the month chosen before.
                    pvStartTime.setDate(DateUtils.getCalendarDate(((TextView) view).getText().toString(), "yyyy-MM"));
                    pvStartTime.show(view);
                }
                break;
            case R.id.tvEndTime:
                if (pvEndTime != null && !pvEndTime.isShowing()) {
                    QMUIKeyboardHelper.hideKeyboard(view);
                    // Showing it from this view makes the selection callback write into tvEndTime.
                    pvEndTime.show(view);
                }
                break;
            case R.id.tvDesc:
                // Passes the hint and current text so the editor starts with them; the edited text
                // returns under request code 100.
                Router.newIntent(context).to(AddDescActivity.class)
                        .putCharSequence("hint", tvDesc.getHint())
                        .putString("desc", tvDesc.getText().toString())
                        .requestCode(100)
                        .launch();
                break;
            case R.id.btnSave:
                // mItemId stays -1 for a new entry; all values are sent as displayed text, so the
                // end date may be the literal 至今.
                getP().saveWork(mItemId,
                        UiHelper.getTextString(etCompanyName),
                        UiHelper.getTextString(tvStartTime),
                        UiHelper.getTextString(tvEndTime),
                        UiHelper.getTextString(etDepartment),
                        UiHelper.getTextString(etPosKey),
                        UiHelper.getTextString(etPay),
                        UiHelper.getTextString(tvDesc));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the description unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 100) {
            if (data != null) {
                tvDesc.setText(data.getStringExtra("desc"));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_work;
    }

    public void getWorkSuccess(WorkEntity workEntity) {
        etCompanyName.setText(workEntity.getCompany());
        tvStartTime.setText(workEntity.getStartDate());
        // An empty end-date string shows 至今, the same text the end picker writes for its last
        // option.
        if (TextUtils.isEmpty(workEntity.getEndDateStr())) {
            tvEndTime.setText("至今");
        } else {
            tvEndTime.setText(workEntity.getEndDate());
        }
        etDepartment.setText(workEntity.getDepartment());
        etPosKey.setText(workEntity.getPosKey());
        etPay.setText(workEntity.getPay());
        tvDesc.setText(workEntity.getDescription());
    }
}
