/*
 * Adds or edits one project entry: a name, a start month and a description. Tapping tvStartDate
 * opens a year-and-month picker that writes the chosen month back as text. Tapping tvDesc opens
 * AddDescActivity, and its result is applied in onActivityResult. When an "ItemId" extra is
 * present, initData loads the entry and getProjectSuccess fills the three views. Save reads all
 * values from the views as plain strings.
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pellavo.job.R;
import com.pellavo.job.entity.ProjectEntity;
import com.pellavo.job.present.person.mine.AddProjectPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.DateUtils;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.Date;

public class AddProjectActivity extends BasePersonActivity<AddProjectPresent> {

    @BindView(R.id.etProjectName)
    EditText etProjectName;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    /**
     * -1 means a new project; it is also what is passed to saveProject when no id came in.
     */
    private int mItemId = -1;

    private TimePickerView pvTime;

    @Override
    public AddProjectPresent newP() {
        return new AddProjectPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("项目经验");
        // The callback writes into whatever view the picker was shown with. Only tvStartDate is
        // ever passed to show, so the formatted "yyyy-MM" text lands there.
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String text = DateUtils.getDateFormat(date, "yyyy-MM");
                TextView textView = (TextView) v;
                textView.setText(text);
            }
        })
                .setRangDate(DateUtils.getMinBirthday(), DateUtils.getCurCalendar())
                .setLineSpacingMultiplier(2)
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mItemId = getIntent().getIntExtra("ItemId", -1);
        if (mItemId != -1) {
            getP().getProject(mItemId);
        }
    }

    @OnClick({R.id.tvStartDate, R.id.tvDesc, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStartDate:
                if (pvTime != null && !pvTime.isShowing()) {
                    QMUIKeyboardHelper.hideKeyboard(view);
                    // The wheel is preset from the month text currently shown, parsed with the
                    // same "yyyy-MM" pattern the callback writes, so the text and the picker
                    // round-trip.
                    pvTime.setDate(DateUtils.getCalendarDate(((TextView) view).getText().toString(), "yyyy-MM"));
                    pvTime.show(view);
                }
                break;
            case R.id.tvDesc:
                // Passes a title, the field's hint and its current text so the editor opens
                // pre-filled. Request code 100 is how onActivityResult recognises the reply.
                Router.newIntent(context)
                        .to(AddDescActivity.class)
                        .putString("title", "项目描述")
                        .putCharSequence("hint", tvDesc.getHint())
                        .putString("desc", tvDesc.getText().toString())
                        .requestCode(100)
                        .launch();
                break;
            case R.id.btnSave:
                // The start date goes out as the displayed "yyyy-MM" string, or whatever
                // getProjectSuccess put into the field.
                getP().saveProject(mItemId, UiHelper.getTextString(etProjectName), tvStartDate.getText().toString(), tvDesc.getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 that carries data replaces the description. A
        // cancelled edit leaves the old text in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                if (data != null) {
                    tvDesc.setText(data.getStringExtra("desc"));
                }
            }
        }
    }

    /**
     * The loaded start date is shown as received, with no reformatting. The picker later parses it
     * as "yyyy-MM".
     */
    public void getProjectSuccess(ProjectEntity entity) {
        etProjectName.setText(entity.getName());
        tvStartDate.setText(entity.getStartDate());
        tvDesc.setText(entity.getDescription());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_project;
    }
}
