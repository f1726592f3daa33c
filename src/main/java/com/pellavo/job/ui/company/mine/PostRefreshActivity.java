/*
 * Lets a company user view and set the time of day at which posts are refreshed automatically.
 * initData asks the presenter for the current setting, and getRefreshPositionSuccess writes a
 * supplied time string into the time field. Tapping the time row opens an hour-and-minute picker
 * that starts at whatever that field shows. Picking a time updates the field and sends the same
 * "HH:mm" string to the presenter's setAutoTime. The close button finishes the screen.
 */
package com.pellavo.job.ui.company.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pellavo.job.R;
import com.pellavo.job.present.company.mine.PostRefreshPresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.util.DateUtils;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.Date;

public class PostRefreshActivity extends BaseCompanyActivity<PostRefreshPresent> {

    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;
    @BindView(R.id.tvTime)
    TextView tvTime;
    private TimePickerView pvTime;

    @Override
    public PostRefreshPresent newP() {
        return new PostRefreshPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Top padding equal to the status bar height pushes the header below the status bar
        // instead of under it.
        layoutTop.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(context), 0, 0);
        // The picker's type array enables only the hour and minute columns, so the callback
        // formats with "HH:mm"; picking 9:05 shows and sends "09:05".
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String str = DateUtils.getDateFormat(date, "HH:mm");
                tvTime.setText(str);
                getP().setAutoTime(str);
            }
        }).setLineSpacingMultiplier(2)//设置两横线间距倍数
                .setType(new boolean[]{false, false, false, true, true, false})
                .build();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The fetched value reaches the screen as text through getRefreshPositionSuccess, which
        // the picker later reads back.
        getP().getRefreshPosition();
    }

    @OnClick({R.id.btnClose, R.id.layoutTime})
    public void onAppClick(View view) {
        if (view.getId() == R.id.layoutTime) {
            // The isShowing check stops a second tap from showing the picker again while it is
            // already open.
            if (pvTime != null && !pvTime.isShowing()) {
                QMUIKeyboardHelper.hideKeyboard(view);
                String str = tvTime.getText().toString();
                // An empty field, for example before any value has loaded, leaves the picker at
                // its default time. Otherwise the text is parsed with the same "HH:mm" pattern
                // used when saving, so the picker opens at the current setting.
                if (!TextUtils.isEmpty(str)) {
                    pvTime.setDate(DateUtils.getCalendarDate(str, "HH:mm"));
                }
                pvTime.show(view);
            }
        } else {
            // The only other bound id is btnClose, so any click that is not on the time row closes
            // the screen.
            finish();
        }
    }

    public void getRefreshPositionSuccess(String data) {
        tvTime.setText(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_post_refresh;
    }

    @Override
    protected boolean showMessage() {
        return false;
    }
}
