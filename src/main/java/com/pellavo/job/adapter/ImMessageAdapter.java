/*
 * Renders a chat conversation in a RecyclerView. Each QfMessage maps to one of five row kinds:
 * sent or received text, sent or received location, or a job-position card. The kind depends on
 * the message type, a "position" ext key and whether the sender is the current IM account.
 * onBindViewHolder dispatches to a bind method per kind, and these share helpers for avatars, read
 * receipts, time headers and send status, all reading the same messageList and the lastPageFirst
 * boundary set with it. Position cards ask ImMessagePresent for already-applied positions and send
 * résumés through it, while failed own messages can be resent through ImCore after a confirmation
 * dialog.
 */
package com.pellavo.job.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.nim.PositionAttachment;
import com.pellavo.job.present.im.ImMessagePresent;
import com.pellavo.job.qfim.ImAccountProvider;
import com.pellavo.job.ui.person.position.CompanyMapActivity;
import com.pellavo.job.ui.person.position.PositionDetailsActivity;
import com.pellavo.job.util.SmileUtils;
import com.pellavo.job.util.T;
import com.pellavo.job.util.im.ImDateUtils;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImMessageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Index of the first row of the most recently loaded page; bindQfTime always shows a timestamp
     * on that row. The initial -1 matches no adapter position, so until a page index is supplied
     * only row 0 is forced to show its time.
     */
    private int lastPageFirst = -1;

    private Context context;
    private LayoutInflater inflater;
    /**
     * View-type codes returned by getItemViewType and switched on when creating and binding rows;
     * TXT_RECEIVE has no case of its own in onCreateViewHolder and is inflated through its default
     * branch.
     */
    interface HolderType {
        int TXT_SEND = 1;
        int TXT_RECEIVE = 2;

        int POSITION = 3;
        int LOCATION_SEND  = 4;             //地理位置
        int LOCATION_RECEIVE  = 5;
    }
    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private QMUITipDialog mLoadDialog;
    /**
     * Replaced by reference in setMessageList; if a caller passes null, getItemCount reports zero
     * rows.
     */
    private List<QfMessage> messageList = new ArrayList<>();
    /**
     * Supplies the set of position ids already applied to and handles the apply button's clicks in
     * bindPosition.
     */
    private ImMessagePresent imMessagePresent;

    /**
     * The context shows dialogs and toasts and is cast to Activity when the map screen is
     * launched, so it must be an Activity.
     */
    public ImMessageAdapter(Context context, ImMessagePresent imMessagePresent) {
        this.context = context;
        this.imMessagePresent = imMessagePresent;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Records the page boundary before swapping the list, so the full rebind that follows already
     * sees the new value. Example: with first = 20, row 20 gets a timestamp even if it was sent
     * moments after row 19.
     */
    public void setMessageList(List<QfMessage> messageList, int first) {
        lastPageFirst = first;
        setMessageList(messageList);
    }

    /**
     * Keeps the caller's list instance and redraws every row; lastPageFirst keeps whatever value
     * it last had.
     */
    public void setMessageList(List<QfMessage> messageList) {
        this.messageList = messageList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messageList !=null ? messageList.size() : 0;
    }

    /**
     * Every message needs a non-null sender, because each branch compares getFrom() with the
     * signed-in account. Custom messages carrying a "position" key become position cards whatever
     * their sender. Other custom messages and every type other than location fall back to text
     * rows, sent when the sender is the current account and received otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        QfMessage message = messageList.get(position);
        switch (message.getType()) {
            case QfMessage.TYPE_LOCATION:
                type = message.getFrom().equals(ImAccountProvider.getInstance().getAccount())
                        ? HolderType.LOCATION_SEND
                        : HolderType.LOCATION_RECEIVE;
                break;
            case QfMessage.TYPE_CUSTOM:
                if(message.containsKey("position")){
                    type = HolderType.POSITION;
                }else{
                    type = message.getFrom().equals(ImAccountProvider.getInstance().getAccount())
                            ? HolderType.TXT_SEND
                            : HolderType.TXT_RECEIVE;
                }
                break;
            default:
                type = message.getFrom().equals(ImAccountProvider.getInstance().getAccount())
                        ? HolderType.TXT_SEND
                        : HolderType.TXT_RECEIVE;
                break;
        }
        return type;
    }

    /**
     * Position cards use one layout for both directions; any type not listed, including
     * TXT_RECEIVE, gets the received-text layout.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch(viewType) {
            case HolderType.POSITION:
                return new BaseViewHolder(inflater.inflate(R.layout.nim_message_item_position, parent, false));
            case HolderType.LOCATION_SEND:
                return new BaseViewHolder(inflater.inflate(R.layout.im_send_location, parent, false));
            case HolderType.LOCATION_RECEIVE:
                return new BaseViewHolder(inflater.inflate(R.layout.im_receive_location, parent, false));
            case HolderType.TXT_SEND:
                return new BaseViewHolder(inflater.inflate(R.layout.im_send_text, parent, false));
            default:
                return new BaseViewHolder(inflater.inflate(R.layout.im_receive_text, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        QfMessage qfMessage = messageList.get(position);
        // The view type is recomputed from the current list rather than read from the holder.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case HolderType.TXT_SEND:
                bindTextSend(holder, qfMessage, position);
                break;

            case HolderType.TXT_RECEIVE:
                // Received text rows mark themselves read as they are bound, so a message is
                // marked when its row is first drawn; received location rows are not marked here.
                markQfAck(qfMessage);
                bindTextReceive(holder, qfMessage, position);
                break;

            case HolderType.POSITION:
                bindPosition(holder, qfMessage, position);
                break;

            case HolderType.LOCATION_SEND:
                bindLocationSend(holder, qfMessage, position);
                break;

            case HolderType.LOCATION_RECEIVE:
                bindLocationReceive(holder, qfMessage, position);
                break;
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Skips messages already flagged read and any message whose chat type is not 1.
     */
    private void markQfAck(QfMessage qfMessage) {
        if(qfMessage != null && !qfMessage.isIs_read() && qfMessage.getChat_type() == 1){
            ImCore.INSTANCE.markRead(qfMessage);
        }
    }

    /**
     * Sent text goes through SmileUtils at the view's own text size and gets LinkMovementMethod so
     * spans in it respond to taps; content of any other class shows a fixed notice instead.
     */
    private void bindTextSend(final BaseViewHolder holder, final QfMessage qfMessage, int position) {
        bindSelfHead((ImageView) holder.getView(R.id.iv_head));

        TextView textView = holder.getView(R.id.tv_content);
        if (qfMessage.getContentObject() instanceof QfTextMessageContent) {
            QfTextMessageContent content = (QfTextMessageContent) qfMessage.getContentObject();
            if (content != null) {
                textView.setText(SmileUtils.getSmiledText(context, content.getMessageText(), (int)textView.getTextSize()));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            textView.setText("暂不支持此消息类型");
        }

        // Read receipt, time header and send-status indicator appear only on sent rows; the
        // receive side uses the time header alone.
        bindQfAck(holder.getView(R.id.tv_read), qfMessage);
        bindQfTime(holder.getView(R.id.tv_time), position);
        bindQfMessageSendStatus(position, holder);
    }

    /**
     * Same content handling as bindTextSend, but with the peer's avatar and no receipt or status
     * views.
     */
    private void bindTextReceive(BaseViewHolder holder, final QfMessage qfMessage, int position) {
        bindToHead(holder.getView(R.id.iv_head));
        TextView textView = holder.getView(R.id.tv_content);
        if (qfMessage.getContentObject() instanceof QfTextMessageContent) {
            QfTextMessageContent content = (QfTextMessageContent) qfMessage.getContentObject();
            if (content != null) {
                textView.setText(SmileUtils.getSmiledText(context, content.getMessageText(), (int)textView.getTextSize()));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            textView.setText("暂不支持此消息类型");
        }

        bindQfTime(holder.getView(R.id.tv_time), position);
    }

    private void bindPosition(BaseViewHolder holder, final QfMessage qfMessage, int position) {
        RelativeLayout layoutPosInfo = holder.getView(R.id.layoutPosInfo);
        TextView tvPositionName = holder.getView(R.id.tvPositionName);
        TextView tvPositionSalary = holder.getView(R.id.tvPositionSalary);
        TextView tvPositionDetails = holder.getView(R.id.tvPositionDetails);
        TextView tvCompanyName = holder.getView(R.id.tvCompanyName);

        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tvInvite = holder.getView(R.id.tv_invite);
        View divider = holder.getView(R.id.invite_divider);
        QMUIRoundButton btnInvite = holder.getView(R.id.btn_invite);


        // The card's data lives in the message ext under "position"; if fastjson throws while
        // converting it, an empty PositionAttachment is used so the card still binds with that
        // object's default values.
        JSONObject jsonObject = qfMessage.getFastJsonObjectExt("position");
        PositionAttachment attachment;
        try {
            attachment = JSON.toJavaObject(jsonObject, PositionAttachment.class);
        } catch (Exception e) {
            attachment = new PositionAttachment();
            e.printStackTrace();
        }
        // Captured as final so both click listeners below act on the id read at bind time.
        final int posId = attachment.getPosId();
        tvPositionName.setText(attachment.getName());
        tvPositionSalary.setText(attachment.getPay());
        tvPositionDetails.setText(attachment.getDesc());
        tvCompanyName.setText(attachment.getCompany());

        // The apply section appears only in the "per" app version and only for attachments flagged
        // as invitations; otherwise the label, divider and button are all set GONE.
        boolean showInvite = "per".equals(UserHelper.getVersion())
                            && attachment.getInvite();

        if(showInvite) {
            tvInvite.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            btnInvite.setVisibility(View.VISIBLE);
            // Positions found in the presenter's sent set get a dimmed, non-clickable button, so a
            // résumé is not sent twice from this card.
            if(imMessagePresent.getSentPositions().contains(attachment.getPosId())) {
                btnInvite.setText("已投递");
                btnInvite.setAlpha(0.5f);
                btnInvite.setClickable(false);
            } else {
                btnInvite.setText("立即投递");
                btnInvite.setClickable(true);
                btnInvite.setBackgroundColor(ContextCompat.getColor(context, R.color.app_color_main));
                btnInvite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The presenter does the sending; the button shows the sent state once a
                        // later rebind finds posId in getSentPositions.
                        imMessagePresent.sendResume(posId);
                    }
                });
            }
        } else {
            tvInvite.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            btnInvite.setVisibility(View.GONE);
        }

        // Position cards get a time header but no avatar, receipt or status views.
        bindQfTime(tv_time, position);


        layoutPosInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Activity comes from the clicked view's context, not the adapter's field.
                final Activity activity = (Activity) v.getContext();
                Router.newIntent(activity)
                        .to(PositionDetailsActivity.class)
                        .putInt("PosId", posId)
                        .launch();
            }
        });
    }

    /**
     * Content is cast to QfLocationMessageContent without a type check, relying on getItemViewType
     * routing only TYPE_LOCATION messages here.
     */
    private void bindLocationSend(final BaseViewHolder holder, final QfMessage qfMessage, int position) {
        bindSelfHead((ImageView) holder.getView(R.id.iv_head));
        bindQfAck(holder.getView(R.id.tv_read), qfMessage);
        bindQfTime(holder.getView(R.id.tv_time), position);
        bindQfMessageSendStatus(position, holder);

        QfLocationMessageContent content = (QfLocationMessageContent) qfMessage.getContentObject();
        if(content != null) {
            if(TextUtils.isEmpty(content.getName())) {
                // In this holder helper, setGone with false hides the view with GONE; a non-empty
                // value sets the text and makes it visible again, undoing a hide left on a
                // recycled row.
                holder.setGone(R.id.tv_name, false);
            } else {
                holder.setText(R.id.tv_name, content.getName());
                holder.setVisible(R.id.tv_name, true);
            }

            if(TextUtils.isEmpty(content.getAddress())) {
                holder.setGone(R.id.tv_address, false);
            } else {
                holder.setText(R.id.tv_address, content.getAddress());
                holder.setVisible(R.id.tv_address, true);
            }

            MapView mapView = holder.getView(R.id.mapView);
            bindMap(holder, mapView, content.getLat(), content.getLng(), content.getName(), content.getAddress());
        }
    }

    /**
     * Mirrors bindLocationSend for the peer's side: peer avatar, a time header only, and the same
     * name, address and map handling.
     */
    private void bindLocationReceive(BaseViewHolder holder, final QfMessage qfMessage, int position) {
        bindToHead(holder.getView(R.id.iv_head));
        bindQfTime(holder.getView(R.id.tv_time), position);

        QfLocationMessageContent content = (QfLocationMessageContent) qfMessage.getContentObject();
        if(content != null) {
            if(TextUtils.isEmpty(content.getName())) {
                holder.setGone(R.id.tv_name, false);
            } else {
                holder.setText(R.id.tv_name, content.getName());
                holder.setVisible(R.id.tv_name, true);
            }

            if(TextUtils.isEmpty(content.getAddress())) {
                holder.setGone(R.id.tv_address, false);
            } else {
                holder.setText(R.id.tv_address, content.getAddress());
                holder.setVisible(R.id.tv_address, true);
            }

            MapView mapView = holder.getView(R.id.mapView);
            bindMap(holder, mapView, content.getLat(), content.getLng(), content.getName(), content.getAddress());
        }
    }

    /**
     * Turns the MapView into a static preview: onCreate runs on every bind with an empty Bundle,
     * gestures and zoom controls are switched off, and the camera is moved to the point at zoom
     * 17. A tap on the map and a tap anywhere on the row both open CompanyMapActivity with the
     * same extras.
     */
    private void bindMap(BaseViewHolder holder, MapView mapView, final double lat, final double lng, final String name, final String address) {
        mapView.onCreate(new Bundle());
        //初始化地图控制器对象
        final AMap aMap = mapView.getMap();
        aMap.getUiSettings().setAllGesturesEnabled(false);//所有手势都不可用
        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放控件
        aMap.getUiSettings().setScrollGesturesEnabled(false);// 禁止移动
        aMap.getUiSettings().setRotateGesturesEnabled(false);// 禁止选择角度
        aMap.getUiSettings().setTiltGesturesEnabled(false);// 禁止倾斜角度

        // The stored lat/lng go through Kits.Location.bd2gd, and only the converted pair places
        // the camera; the click extras below pass the unconverted values.
        double[] doubles = Kits.Location.bd2gd(lat, lng);
        LatLng latLng = new LatLng(doubles[0],doubles[1]);
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 17);
        aMap.moveCamera(cu);

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The location's name is sent as the "ComName" extra, and the adapter's context is
                // cast to Activity for the launch.
                Router.newIntent((Activity) context)
                        .to(CompanyMapActivity.class)
                        .putString("ComName", name)
                        .putString("Address", address)
                        .putDouble("Lng", lng)
                        .putDouble("Lat", lat)
                        .launch();
            }
        });

        // The row's click listener is replaced on each bind, so a recycled location row opens the
        // point it currently shows.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent((Activity) context)
                        .to(CompanyMapActivity.class)
                        .putString("ComName", name)
                        .putString("Address", address)
                        .putDouble("Lng", lng)
                        .putDouble("Lat", lat)
                        .launch();
            }
        });
    }

    /**
     * The own avatar comes from the account provider, not from the message.
     */
    private void bindSelfHead(ImageView imageView) {
        ILFactory.getLoader().loadCircle(ImAccountProvider.getInstance().getFaceUrl(), imageView, null);
    }

    /**
     * The peer avatar is read from the last message in the list, not from the row being bound, so
     * every received row shows the same image. If that last message was sent by the current
     * account, its "to_avatar" ext is used, otherwise its "from_avatar". With an empty list
     * nothing is loaded.
     */
    private void bindToHead(ImageView view) {
        if(messageList.size() > 0){
            QfMessage msg = messageList.get(messageList.size() - 1);
            String faceUrl;
            if(msg.getFrom().equals(ImAccountProvider.getInstance().getAccount())){
                faceUrl = msg.getStringExt("to_avatar");
            } else {
                faceUrl = msg.getStringExt("from_avatar");
            }
            ILFactory.getLoader().loadCircle(faceUrl, view, null);
        }
    }


    /**
     * The read or unread label appears only on chat type 1 messages that were sent successfully;
     * otherwise it is INVISIBLE, which keeps its space so the row does not shift.
     */
    private void bindQfAck(TextView ackView, QfMessage message) {
        if (message.getChat_type() == 1
                && message.getSend_status() == QfMessage.SEND_STATUS_SUCCESS) {
            ackView.setVisibility(View.VISIBLE);
            if (message.isIs_read()) {
                ackView.setText("已读");
            } else {
                ackView.setText("未读");
            }
        } else {
            ackView.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * 显示时间间隔
     * @param holder
     * @param position
     */
    private void bindQfTime(TextView holder, int position) {

        // Row 0 and the row at lastPageFirst always show their own send time. Every other row
        // shows it only when the previous row's time is not close enough, so a run of messages
        // sent together shares one header.
        long startTime = messageList.get(position).getSend_time();

        //----------------------logic  start------------------------------
        //一条消息的显示要根据它的上一条消息进行比较

        if (position == 0 || lastPageFirst == position ) {
            holder.setText(ImDateUtils.getTimestampString(new Date(startTime)));
            holder.setVisibility(View.VISIBLE);
        } else {
            // Example: if rows 3 and 4 were sent close enough for ImDateUtils.isCloseEnough, row
            // 4's time is hidden unless lastPageFirst is 4.
            QfMessage lastMsg = messageList.get(position - 1);
            //这里是取上一条消息的显示时间
            if (lastMsg != null && ImDateUtils.isCloseEnough(startTime,
                    lastMsg.getSend_time())) {
                //两个时间在一段时间内则不需要显示时间
                holder.setVisibility(View.GONE);
            } else {
                //这里显示的时间是当前这条message的发送时间
                holder.setText(ImDateUtils.getTimestampString(new Date(startTime)));
                holder.setVisibility(View.VISIBLE);
            }
        }
        //----------------------logic  end------------------------------
    }


    /**
     * The views are looked up before the sender check, so the layout must contain them; messages
     * from another account return without touching them.
     */
    private void bindQfMessageSendStatus(int position, BaseViewHolder viewHolder) {
        ProgressBar sendingBar = viewHolder.getView(R.id.pb_sending);
        ImageView sendFailView = viewHolder.getView(R.id.imv_send_fail);
        final QfMessage qfMessage = messageList.get(position);
        //不是自己发送的消息则直接返回
        if(!qfMessage.getFrom().equals(ImAccountProvider.getInstance().getAccount())){
            return;
        }
        // Status 0 and success hide both the spinner and the fail icon, failure shows the icon
        // wired to the resend dialog, and every other status shows the spinner.
        int sendStatus = qfMessage.getSend_status();
        switch (sendStatus) {
            case 0:
            case QfMessage.SEND_STATUS_SUCCESS:
                sendingBar.setVisibility(View.GONE);
                sendFailView.setVisibility(View.GONE);
                break;

            case QfMessage.SEND_STATUS_FAILURE:
                //发送失败，则显示发送失败的图标
                sendingBar.setVisibility(View.GONE);
                sendFailView.setVisibility(View.VISIBLE);
                // The listener captures this row's message and is set again on each bind, so a
                // recycled row resends the message it currently shows.
                sendFailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showReSendQfDialog(qfMessage);
                    }
                });
                break;
            default:
                sendingBar.setVisibility(View.VISIBLE);
                sendFailView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 展示重发消息dialog
     */
    private void showReSendQfDialog(final QfMessage qfMessage) {
        // The confirm action dismisses the dialog before resending; the cancel action only
        // dismisses.
        QMUIDialog.MessageDialogBuilder tipDialog = new QMUIDialog.MessageDialogBuilder(context)
                .setMessage("重发该消息？");
        tipDialog.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        tipDialog.addAction("重发", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                resendQfMessage(qfMessage);
            }
        });
        tipDialog.show();
    }

    /**
     * 重发消息
     */
    private void resendQfMessage(final QfMessage qfMessage) {
        // The status is set to 1 before resending. Text and location messages are passed to the
        // sender. On success every row is rebound, as the list or the rows may have changed since.
        qfMessage.setSend_status(QfMessage.SEND_STATUS_SENDING);
        // Messages of any other type keep the status just set and are not passed to the sender.
        // The 1 is passed through as given, and sendFailure does nothing.
        switch (qfMessage.getType()) {
            case QfMessage.TYPE_TEXT:
            case QfMessage.TYPE_LOCATION:
                ImCore.INSTANCE.getSender().reSendMsg(1, qfMessage, new ImCore.ImSendMessageStatusListener() {
                    @Override
                    public void sendSuccess(QfMessage message) {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void sendFailure(QfMessage message, int code, String errorMessage) {
                    }

                });
                break;

        }
    }


    /**
     * Builds the dialog once from the dialog_tip_load layout and reuses it afterwards; touching
     * outside it does not dismiss it.
     */
    public void showLoading() {
        if (mLoadDialog == null) {
            mLoadDialog = new QMUITipDialog.CustomBuilder(context).setContent(R.layout.dialog_tip_load).create();
            mLoadDialog.setCanceledOnTouchOutside(false);
        }
        mLoadDialog.show();
    }

    /**
     * Does nothing if the dialog was never built or is already hidden.
     */
    public void hideLoading() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    public void showToast(String text) {
        T.showToast(context, text);
    }

    /**
     * Hides the loading dialog first, even for a null error. Business errors show the error's own
     * message; each other listed type maps to a fixed Chinese toast, and unlisted types show
     * nothing.
     */
    public void showError(NetError error) {
        hideLoading();
        if (error != null) {
            switch (error.getType()) {
                case NetError.AuthError:
                    showToast("身份验证异常,请重新登录");
                    break;
                case NetError.ParseError:
                    showToast("数据解析异常");
                    break;
                case NetError.BusinessError:
                    showToast(error.getMessage());
                    break;
                case NetError.NoConnectError:
                    showToast("网络无连接");
                    break;
                case NetError.OtherError:
                    showToast("网络异常");
                    break;
                case NetError.NoDataError:
                    showToast("数据为空");
                    break;
            }
        }

    }

}
