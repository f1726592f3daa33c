/*
 * Shows the privacy consent dialog as a DialogFragment that neither the back key nor an outside
 * touch can cancel. Its body text gets clickable spans over the agreement and policy titles, and
 * these open a web page. Accept calls the caller's listener and then dismisses. Refuse shows a
 * toast and finishes the host activity, so the app cannot go on without consent. ButterKnife binds
 * the views in onCreateView before onViewCreated fills in the text, and show does nothing when the
 * fragment is already added.
 */
package com.pellavo.job.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.ui.WebActivity;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class PrivacyDialog extends DialogFragment {

    @BindView(R.id.fixTvPrivacy)
    QMUISpanTouchFixTextView mFixTvPrivacy;

    /**
     * The accept callback set by the caller; it may be null.
     */
    private View.OnClickListener onClickListener;

    /**
     * Caches the root view so inflation and binding happen only once.
     */
    private View rootView;

    public static PrivacyDialog newInstance() {
        return new PrivacyDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizing happens in onStart because the dialog window exists by then; the early returns
        // leave the default size when there is no window or no activity.
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        if (getActivity() == null || getActivity().getWindowManager() == null) {
            return;
        }

        dialog.setCanceledOnTouchOutside(false);
        // Only the two buttons can end the dialog.
        dialog.setCancelable(false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // 设置窗口宽度为屏幕宽度 * 0.8
        int width = (int) (displayMetrics.widthPixels * 0.8);
        // For example, a 1080 px screen width gives an 864 px wide window, with the height
        // following the content.
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background so only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title must be removed before the dialog's content is set, which happens after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A repeated call returns the same bound view instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_privacy, container);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setLayout();
    }

    private void setLayout(){
        // Sets the movement method that lets the spans receive clicks.
        mFixTvPrivacy.setMovementMethodDefault();
        mFixTvPrivacy.setText(generateSp("亲爱的用户，感谢您一直以来的支持！我们一直以来视用户的信息安全与隐私保护视为自己的“生命线”。在您使用“示例求职平台”服务之前，请仔细阅读《服务协议》，并且，对于重点内容，我们也已在协议中进行了重点标注。请您仔细阅读。\n" +
                "我们的产品仅面向16周岁以上的用户提供。如果您是16周岁以上且未满18周岁的未成年用户，请确保您在征得监护人同意后方才使用。\n" +
                "提示您注意：当您点击“同意”时，视为您已阅读和愿意接受《隐私政策》的所有内容，并确认您是16周岁以上的用户。请您理解，当您点击“拒绝”时，我们将无法为您提供 完整的产品和服务。\n"));
    }

    public PrivacyDialog setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    @OnClick(R.id.btnCancel)
    public void cancel(View v) {
        // Refusing ends the host activity after the toast, so the user cannot continue past this
        // screen.
        Toast.makeText(getContext(), "您需要同意示例求职平台用户协议和隐私政策才可使用本平台服务。", Toast.LENGTH_SHORT).show();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick(R.id.btnSure)
    public void sure(View v) {
        // The listener runs before dismiss, while the fragment is still attached.
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        dismiss();
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips a repeated show while the fragment is added, which would otherwise try to add the
        // same fragment a second time.
        if (!this.isAdded()) {
            super.show(manager, tag);
        }
    }

    /**
     * Marks every occurrence of the two bracketed titles with a touchable span in the accent
     * color.
     */
    private SpannableString generateSp(String text) {
        SpannableString sps = new SpannableString(text);

        int i1 = 0;
        int flag1 = text.indexOf("《服务协议》", i1);
        while (flag1 > -1) {
            // 6 is the title length including both brackets; for example, a match at index 40
            // covers 40 to 46, and the next search starts at 46.
            i1 = flag1 + 6;
            // Each match gets its own span object, and each opens the web page.
            QMUITouchableSpan span = new QMUITouchableSpan(Color.parseColor("#FF43954C"), Color.parseColor("#FF43954C"),
                    Color.parseColor("#ffffff"), Color.parseColor("#ffffff")) {
                @Override
                public void onSpanClick(View view) {
                    WebActivity.openWeb(getActivity(), "https://m.jobsite.example/company/#/pages/private/private");
                }
            };

            // With inclusive-exclusive flags, text inserted at the start of a span joins it, while
            // text inserted at its end does not.
            sps.setSpan(span, flag1, i1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            flag1 = text.indexOf("《服务协议》", i1);
        }

        int i2 = 0;

        // A single span object is used for every policy-title match.
        QMUITouchableSpan span = new QMUITouchableSpan(Color.parseColor("#FF43954C"), Color.parseColor("#FF43954C"),
                Color.parseColor("#ffffff"), Color.parseColor("#ffffff")) {
            @Override
            public void onSpanClick(View view) {
                WebActivity.openWeb(getActivity(), "https://m.jobsite.example/company/#/pages/private/private");
            }
        };
        span.setPressed(true);

        int flag2 = text.indexOf("《隐私政策》", i2);
        while (flag2 > -1) {
            i2 = flag2 + 6;
            sps.setSpan(span, flag2, i2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            flag2 = text.indexOf("《隐私政策》", i2);
        }

        return sps;
    }
}
