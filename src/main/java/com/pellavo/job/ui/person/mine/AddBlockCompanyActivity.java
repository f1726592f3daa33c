/*
 * Search screen whose button changes meaning with the box's text. If the box is empty, the button
 * shows a cancel label and closes the screen; if it has text, the button shows a search label.
 * bindUI pads the top layout below the status bar, and bindEvent attaches a text watcher that
 * keeps the button label in step with the box. onAppClick reads that label to decide what a tap
 * does. newP returns null, so there is no presenter.
 */
package com.pellavo.job.ui.person.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.QfDeviceUtils;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

/**
 * 添加屏蔽公司界面
 */
public class AddBlockCompanyActivity extends BasePersonActivity{
    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.rvCompany)
    RecyclerView rvCompany;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The top padding equals the status bar height, so the top layout's content starts just
        // beneath the status bar.
        layoutTop.setPadding(0, QfDeviceUtils.getStatusBarHeightNew(context), 0, 0);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label only changes when the text is edited; before any typing, the button
                // shows whatever text the layout gives it.
                if (s.length() == 0) {
                    btnSearch.setText("取消");
                } else {
                    btnSearch.setText("搜索");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.btnSearch})
    public void onAppClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                // The button's current label is the only state, so both label strings here must
                // match the ones the text watcher sets exactly; otherwise every tap takes the
                // closing branch.
                if ("搜索".equals(btnSearch.getText().toString())) {
                    UiHelper.getTextString(etSearch);
                } else {
                    // The keyboard attached to the box is hidden before the screen finishes, so it
                    // is not left open over the previous screen.
                    QMUIKeyboardHelper.hideKeyboard(etSearch);
                    finish();
                }
                break;
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_block_company;
    }

}
