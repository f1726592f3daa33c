/*
 * Shows a bottom sheet with a contact's name, position and phone number and one action button
 * whose meaning depends on login state and the isSend flag. buildViews reads the contact, plus the
 * stored version and token through UserHelper, then picks one of three modes: a login prompt, a
 * direct call, or a resume submission that hands off to the caller's listener. Every action button
 * dismisses the sheet after its work.
 */
package com.pellavo.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.ContactEntity;
import com.pellavo.job.ui.login.LoginCodeActivity;
import com.pellavo.job.util.AppUtils;
import com.pellavo.job.util.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetBaseBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout;

/**
 * Bottom sheet 的 Builder
 */
public class BottomCallBuilder extends QMUIBottomSheetBaseBuilder<BottomCallBuilder> {

    /**
     * Must be set, by the constructor or setContact, before the sheet is shown, because buildViews
     * dereferences it without a null check.
     */
    private ContactEntity mContactEntity;
    /**
     * Click handlers cast this to Activity, so the builder must be created with an Activity
     * context.
     */
    private Context mContext;
    private boolean mIsSend;
    private View.OnClickListener mOnClickListener;

    public BottomCallBuilder(Context context) {
        super(context);
        mIsSend = false;
        mContext = context;
    }

    public BottomCallBuilder(Context context, ContactEntity contactEntity) {
        super(context);
        mIsSend = false;
        mContext = context;
        mContactEntity = contactEntity;
    }

    public BottomCallBuilder setContact(ContactEntity contactEntity) {
        mContactEntity = contactEntity;
        return this;
    }

    /**
     * true selects the call mode; false selects the resume mode, in which this listener runs on
     * click.
     */
    public BottomCallBuilder isSend(boolean isSend, View.OnClickListener onClickListener) {
        mIsSend = isSend;
        mOnClickListener = onClickListener;
        return this;
    }

    @Override
    protected View onCreateContentView(QMUIBottomSheet dialog, QMUIBottomSheetRootLayout parent, Context context) {
        return buildViews();
    }

    private View buildViews() {
        View v = View.inflate(mContext, R.layout.dialog_pos_tel, null);
        final String position;
        // Builds the contact label. For example, linkman "A" with position "B" gives "联系人：A（B）",
        // while an empty or null position drops the bracketed part and gives "联系人：A".
        if (TextUtils.isEmpty(mContactEntity.getPosition())) {
            position = "联系人：" + mContactEntity.getLinkman();
        } else {
            position = "联系人：" + mContactEntity.getLinkman() + "（" + mContactEntity.getPosition() + "）";
        }
        final String phone = mContactEntity.getMobile();
        TextView tvTel = v.findViewById(R.id.tvTel);
        ((TextView) v.findViewById(R.id.tvHrName)).setText(position);
        v.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        TextView btnCall = v.findViewById(R.id.btnCall);
        LinearLayout layoutCall1 = v.findViewById(R.id.layoutCall1);
        TextView layoutCall2 = v.findViewById(R.id.layoutCall2);
        tvTel.setText(StringUtils.hidePhone(phone));

        // Login is required only in the personal version. In the company version a missing
        // personal token does not reach this branch, and the sheet falls through to the isSend
        // choice.
        if ("per".equals(UserHelper.getVersion()) && !UserHelper.isLogin()) {
            tvTel.setText(StringUtils.hidePhone(phone));
            btnCall.setText("立刻登录");
            // layoutCall1 is shown only with the call button, and layoutCall2 in the other two
            // modes.
            layoutCall1.setVisibility(View.GONE);
            layoutCall2.setVisibility(View.VISIBLE);
            btnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.newIntent((Activity) mContext).to(LoginCodeActivity.class).launch();
                    mDialog.dismiss();
                }
            });
        } else {
            // Only this mode reveals the full number; the other two show it through
            // StringUtils.hidePhone.
            if (mIsSend) {//打电话
                tvTel.setText(phone);
                btnCall.setText("打电话");
                layoutCall1.setVisibility(View.VISIBLE);
                layoutCall2.setVisibility(View.GONE);
                btnCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.callPhone((Activity) mContext, phone);
                        mDialog.dismiss();
                    }
                });
            } else {//投简历
                tvTel.setText(StringUtils.hidePhone(phone));
                btnCall.setText("投递简历");
                layoutCall1.setVisibility(View.GONE);
                layoutCall2.setVisibility(View.VISIBLE);
                btnCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(view);
                        }
                        mDialog.dismiss();
                    }
                });
            }

        }
        return v;
    }

}
