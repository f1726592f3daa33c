/*
 * Lets the user edit a chat greeting and save it through the presenter. initData fills the field
 * with the greeting passed in the launching intent, or with a default, then focuses the field and
 * opens the keyboard. A text watcher keeps a character counter in step with the field. The save
 * label added to the top bar hands the current text to the presenter's setGreeting.
 */
package com.pellavo.job.ui.im;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.pellavo.job.R;
import com.pellavo.job.present.im.ImMessageSetGreetingPresent;
import com.pellavo.job.ui.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ImMessageSetGreetingActivity extends BaseActivity<ImMessageSetGreetingPresent> {

    @BindView(R.id.et_greeting)
    EditText etGreeting;
    @BindView(R.id.tv_word_num)
    TextView tvWordNum;

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        if (topBar != null) {
            topBar.setTitle("设置招呼语").setTextColor(Color.BLACK);
            topBar.addLeftImageButton(R.mipmap.icon_topbar_back, R.id.topbarLeft).setOnClickListener(v -> finish());
            TextView tvRight = new TextView(context);
            tvRight.setText("保存");
            tvRight.setTextSize(15);
            tvRight.setTextColor(Color.parseColor("#FF3279F2"));
            tvRight.setGravity(Gravity.CENTER);
            // The save label is 40 dp wide, fills the bar's height and sits 8 dp from the end
            // edge, with dp converted to pixels for the screen density.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Kits.Dimens.dpToPxInt(context, 40), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMarginEnd(Kits.Dimens.dpToPxInt(context, 8));
            topBar.addRightView(tvRight, R.id.topbarRight, layoutParams);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is passed as typed, including when it is empty, and what gets
                    // stored is up to the presenter.
                    getP().setGreeting(etGreeting.getText().toString());
                }
            });
        }
    }

    @Override
    public ImMessageSetGreetingPresent newP() {
        return new ImMessageSetGreetingPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        etGreeting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // This counts every character of the whole text, so twelve characters shows 12
            // followed by the fixed /40 label, and the count is not capped here.
            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                tvWordNum.setText(str.length() + "/40个字");
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The key matches the one ImMessageSettingActivity puts on the intent, and the default
        // text is used only when the extras hold no greeting.
        String oldGreeting = getIntent().getExtras().getString("greeting", "您好，我对您发布的职位很感兴趣，期待和您聊聊！");
        etGreeting.setText(oldGreeting);
        // Focus, caret and keyboard are applied 100 ms later from the view's message queue rather
        // than during setup, and the caret goes after the last character of the preset text.
        etGreeting.postDelayed(new Runnable() {
            @Override
            public void run() {
                etGreeting.requestFocus();
                etGreeting.setSelection(oldGreeting.length());
                QMUIKeyboardHelper.showKeyboard(etGreeting, true);
            }
        }, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_message_set_greeting;
    }
}
