/*
 * Binds one chat conversation per row of a swipeable list, showing the other party, the newest
 * message, its time, send status and unread count. For each row, bindConversation picks the other
 * party's profile from the message's extra fields, then fills the row through the small bind
 * helpers. It also wires a tap that opens the chat and marks it read, plus two swipe actions for
 * pinning and deleting. All rows share one ViewBinderHelper and send pin and delete requests to
 * the presenter.
 */
package com.pellavo.job.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.present.im.ImMessageHistoryPresent;
import com.pellavo.job.qfim.ImAccountProvider;
import com.pellavo.job.ui.im.ImMessageActivity;
import com.pellavo.job.util.SmileUtils;
import com.pellavo.job.util.im.ImDateUtils;
import com.pellavo.job.widget.SwipeReveal.SwipeRevealLayout;
import com.pellavo.job.widget.SwipeReveal.ViewBinderHelper;
import com.quadalio.qfim.core.ImConversationManager;
import com.quadalio.qfim.db.ImDB;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

import java.util.Date;

public class ImMessageHistoryAdapter extends BaseQuickAdapter<QfConversation, BaseViewHolder> {

    private Context mContext;
    private final ImMessageHistoryPresent present;
    /**
     * Read once when the adapter is built, so a version change later does not affect bindName
     * until a new adapter is made.
     */
    String version = UserHelper.getVersion();

    public ImMessageHistoryAdapter(Context context, ImMessageHistoryPresent present, int layoutResId) {
        super(layoutResId);
        this.mContext = context;
        this.present = present;
    }

    @Override
    protected void convert(BaseViewHolder helper, QfConversation item) {
        bindConversation(helper, item);
    }

    private void bindConversation(BaseViewHolder helper, QfConversation item) {
        // Despite its name, this is the last element of the message list. An empty list throws
        // IndexOutOfBoundsException here.
        final QfMessage firstMessage = item.getMessageList().get(item.getMessageList().size() - 1);

        final SwipeRevealLayout view = (SwipeRevealLayout) helper.getView(R.id.swipeRevealLayout);
        // Registers this row's swipe layout with the shared helper under the message id.
        viewBinderHelper.bind(view, firstMessage.getId());

        String toFaceUrl;
        String toNickname;
        String toUid;
        String toImUid;

        // If the message was not sent to the current IM account, the other party is the recipient
        // and the to_ fields are used. Otherwise the current user received it, and the sender's
        // from_ fields describe the other party.
        if (!firstMessage.getTo().equals(ImAccountProvider.getInstance().getUid())) {
            toFaceUrl = firstMessage.getStringExt("to_avatar");
            toNickname = firstMessage.getStringExt("to_nickname");
            toUid = firstMessage.getStringExt("to_uid");
            toImUid = firstMessage.getTo();
        } else {
            toFaceUrl = firstMessage.getStringExt("from_avatar");
            toNickname = firstMessage.getStringExt("from_nickname");
            toUid = firstMessage.getStringExt("from_uid");
            toImUid = firstMessage.getFrom();
        }

        // Final copies captured by the click listener below.
        final String faceUrl = toFaceUrl;
        final String nickname = toNickname;
        final String uid = toUid;
        final String toImUid1 = toImUid;
        // For display, the recipient's company name is preferred, falling back to the sender's.
        String companyName = firstMessage.getStringExt("to_companyname");
        if (TextUtils.isEmpty(companyName)) {
            companyName = firstMessage.getStringExt("from_companyname");
        }

        // conversation type 1
        final QfConversation conversation = ImConversationManager.INSTANCE.getConversation(item.getImId(), 1);
        // The unread count comes from the manager's conversation, not from the bound item, and is
        // 0 when the manager has no such conversation.
        int unRead = conversation != null ? conversation.getUnReadMessageCount() : 0;

        bindFace(helper, faceUrl);
        bindUnRead(helper, unRead);
        bindName(helper, nickname, companyName);
        bindTime(helper, firstMessage.getSend_time());
        bindMsgState(helper, firstMessage.getSend_status());
        bindMessage(helper, firstMessage);

        bindSwipe(helper, item, uid);


        helper.setOnClickListener(R.id.cl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the displayed name above, the name passed to the chat screen prefers the
                // sender's company and falls back to the recipient's.
                String companyName = firstMessage.getStringExt("from_companyname");
                if (TextUtils.isEmpty(companyName)) {
                    companyName = firstMessage.getStringExt("to_companyname");
                }

                // Casts the adapter's context, so the adapter must be built with an Activity.
                ImMessageActivity.jump((Activity) mContext, 0, uid,
                        toImUid1, faceUrl, nickname, companyName, null);


                // The conversation is looked up again at tap time and all its messages are marked
                // read under the current ImDB id.
                QfConversation conversation = ImConversationManager.INSTANCE.getConversation(item.getImId(), 1);
                if (conversation != null) {
                    conversation.markAllMessageRead(ImDB.INSTANCE.getImId());
                }

                // Hides the badge at once rather than waiting for the row to be bound again.
                bindUnRead(helper, 0);
            }
        });
    }

    /**
     * Sets the pin look and both swipe actions. Background and label are set in both branches so a
     * recycled row never keeps another row's pinned state.
     */
    private void bindSwipe(BaseViewHolder helper, QfConversation item, final String  uid) {
        if (item.getIs_top()) {
            helper.setBackgroundColor(R.id.cl_root, Color.parseColor("#ededed"));
        } else {
            // A color of 0 is fully transparent.
            helper.setBackgroundColor(R.id.cl_root, 0);
        }
        SwipeRevealLayout viewLayout = (SwipeRevealLayout) helper.getView(R.id.swipeRevealLayout);
        if (item.getIs_top()) {
            helper.setText(R.id.tv_top, "取消置顶");
        } else {
            helper.setText(R.id.tv_top, "置顶");
        }

        helper.setOnClickListener(R.id.tv_top, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the flag: a pinned row sends 0, an unpinned row sends 1.
                int isTop = item.getIs_top() ? 0 : 1;

                // uid must be a numeric string. A null or non-numeric value makes parseInt throw
                // NumberFormatException.
                present.setSessionTop(item, Integer.parseInt(uid), isTop);
                // Closes the revealed actions after the request is handed to the presenter.
                viewLayout.close(true);
            }
        });
        helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                present.deleteConversation(item);
                viewLayout.close(true);
            }
        });
    }

    private void bindFace(BaseViewHolder helper, String faceUrl) {
        final ImageView imageView = helper.getView(R.id.iv_head);
        ILFactory.getLoader().loadCircle(faceUrl, imageView, null);
    }

    private void bindUnRead(BaseViewHolder helper, int unread) {
        final TextView tv = helper.getView(R.id.tv_unread);
        // Zero or a negative count hides the badge.
        if (unread > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(String.valueOf(unread));
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    private void bindName(BaseViewHolder helper, String nickname, String companyName) {
        final TextView tv = helper.getView(R.id.tv_name);
        tv.setText(nickname);

        // The company name is only written in the "per" version. Otherwise tv_com_name is left as
        // the layout set it.
        if ("per".equals(version)) {
            final TextView tv2 = helper.getView(R.id.tv_com_name);
            tv2.setText(companyName);
        }
    }

    private void bindTime(BaseViewHolder helper, long create_time) {
        final TextView tv = helper.getView(R.id.tv_time);
        // Date(long) treats the send time as milliseconds since the epoch.
        tv.setText(ImDateUtils.getTimestampString(new Date(create_time)));
    }

    private void bindMsgState(BaseViewHolder helper, int status) {
        final ImageView imageView = helper.getView(R.id.iv_msg_state);
        // the state icon is shown only for send status 3
        if (status == 3) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void bindMessage(BaseViewHolder helper, QfMessage message) {
        final TextView tv = helper.getView(R.id.tv_message);
        // message type 5 is a location
        if (message.getType() == QfMessage.TYPE_LOCATION) {
            tv.setText("[位置]");
        } else {
            // Passes the view's text size in pixels, truncated to int, to SmileUtils.
            tv.setText(SmileUtils.getSmiledText(mContext, message.getContent(), (int) tv.getTextSize()));
        }
    }

    /**
     * One helper serves every row. Field initializers run before the constructor body, so it is
     * ready before the first convert call.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

}
