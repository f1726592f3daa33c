/*
 * Edits a single free-text description and returns it to the caller as an activity result.
 * initData fills the title, hint and starting text from the intent extras "title", "hint" and
 * "desc". The top bar's confirm button hides the keyboard, puts the box's text under "desc" and
 * finishes with RESULT_OK. Leaving with back sets no result in this class.
 */
package com.pellavo.job.ui.person.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 地址：AddDescActivity
 * 描述：添加描述页面
 */
public class AddDescActivity extends BasePersonActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etDesc)
    EditText etDesc;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("描述");
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        // The result is set before finish, so the caller receives the text with RESULT_OK.
        topBar.addRightTextButton("确定", R.id.topbarRight).setOnClickListener(v -> {
            QMUIKeyboardHelper.hideKeyboard(etDesc);
            String description = UiHelper.getTextString(etDesc);
            Intent intent = new Intent();
            intent.putExtra("desc", description);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title or hint leaves the layout's default in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        CharSequence hint = getIntent().getCharSequenceExtra("hint");
        if (!TextUtils.isEmpty(hint)) {
            etDesc.setHint(hint);
        }
        // A missing "desc" extra gives null, which a TextView shows as an empty box.
        etDesc.setText(getIntent().getStringExtra("desc"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_desc;
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the default back handling closes the screen.
        QMUIKeyboardHelper.hideKeyboard(etDesc);
        super.onBackPressed();
    }
}
