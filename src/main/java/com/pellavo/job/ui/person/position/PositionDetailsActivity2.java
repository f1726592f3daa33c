/*
 * Shows the details of one job position to a job-seeker and lets them collect it, call, deliver a
 * resume, open the company or its map, and share a poster of the position. initData reads the
 * position id and asks the presenter for the resume completeness, the position details and, when
 * logged in, the collect state. Each answer comes back through a matching *Success method, and
 * getPositionDetailsSuccess starts the requests that depend on it (similar positions and contact).
 * mEntity, mPosId, mCollectId, qrUrl and mIntegrity are the state these callbacks share with the
 * click handlers. Sharing first fetches a code URL once, then loads two images in sequence before
 * the poster dialog opens.
 */
package com.pellavo.job.ui.person.position;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.LoadCallback;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.dialog.AlterDialogBuilder;
import com.pellavo.job.dialog.BottomCallBuilder;
import com.pellavo.job.dialog.BottomPosShare1Builder;
import com.pellavo.job.dialog.MessageDialogBuilder;
import com.pellavo.job.dialog.TwoButtonDialogBuilder;
import com.pellavo.job.entity.CollectPosListEntity;
import com.pellavo.job.entity.ContactEntity;
import com.pellavo.job.entity.PositionDetailsEntity;
import com.pellavo.job.entity.PositionListEntity;
import com.pellavo.job.present.person.position.PositionDetailsPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.person.mine.FeedbackActivity;
import com.pellavo.job.ui.person.mine.InformationActivity;
import com.pellavo.job.ui.person.mine.MyResumeActivity;
import com.pellavo.job.util.BitmapUtils;
import com.pellavo.job.util.DateUtils;
import com.pellavo.job.util.PermissionUtils;
import com.pellavo.job.util.ShareUtil;
import com.pellavo.job.util.ThreadPoolHelper;
import com.pellavo.job.util.UiHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述：职位详情
 */


public class PositionDetailsActivity2 extends BasePersonActivity<PositionDetailsPresent> {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPositionState)
    TextView tvPositionState;
    @BindView(R.id.tvPositionShixi)
    TextView tvPositionShixi;
    @BindView(R.id.tvMonthlySalary)
    TextView tvMonthlySalary;
    @BindView(R.id.btnResumeDelivery)
    QMUIButton btnResumeDelivery;
    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.tvDeliveryCount)
    TextView tvDeliveryCount;
    /**
     * Shows the welfare tags held in mTagList through mTagAdapter.
     */
    @BindView(R.id.tagWelfare)
    TagFlowLayout tagWelfare;

    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAddressDetails)
    TextView tvAddressDetails;

    @BindView(R.id.ivCompanyHead)
    ImageView ivCompanyHead;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvCompanyPosition)
    TextView tvCompanyPosition;
    /**
     * Holds one line joining the contact person, department and last-login text.
     */
    @BindView(R.id.tvCompanyHr)
    TextView tvCompanyHr;
    @BindView(R.id.btnChatOnline)
    QMUIButton btnChatOnline;

    @BindView(R.id.tvPositionDetails)
    TextView tvPositionDetails;

    /**
     * Lists similar positions through mAdapter, filled by getLikePositionListSuccess.
     */
    @BindView(R.id.rvLikePosition)
    RecyclerView rvLikePosition;

    @BindView(R.id.tvPositionDetailsHint)
    TextView tvPositionDetailsHint;
    @BindView(R.id.tvLikePositionHint)
    TextView tvLikePositionHint;

    @BindView(R.id.layoutAddress)
    QMUIRelativeLayout layoutAddress;
    @BindView(R.id.layoutCompanyInfo)
    QMUIRelativeLayout layoutCompanyInfo;

    /**
     * Null until getPositionDetailsSuccess runs, so the share, address and resume-sent handlers
     * check it before reading fields.
     */
    private PositionDetailsEntity mEntity;
    /**
     * Backs mTagAdapter; it is cleared and refilled in place so the adapter keeps the same list
     * reference.
     */
    private List<String> mTagList = new ArrayList<>();
    private TagAdapter<String> mTagAdapter;
    /**
     * Each row copies five text fields from a PositionListEntity into item_like_position; rows are
     * replaced wholesale by setNewData.
     */
    private BaseQuickAdapter<PositionListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<PositionListEntity, BaseViewHolder>(R.layout.item_like_position) {
        @Override
        protected void convert(BaseViewHolder helper, PositionListEntity item) {
            helper.setText(R.id.tvTitle, item.getPosName());
            helper.setText(R.id.tvCompanyName, item.getComName());
            helper.setText(R.id.tvAddress, item.getArea());
            helper.setText(R.id.tvMonthlySalary, item.getPay());
            helper.setText(R.id.tvTime, item.getUpdateTime());
        }
    };

    private QMUIBottomSheet mBottomShare;
    /**
     * Stays null until getContactSuccess builds it, and the call button shows a message instead of
     * a sheet while it is null.
     */
    private BottomCallBuilder callBottom;
    /**
     * Its tag is the collect state: "0" means not collected, "1" means collected.
     */
    private QMUIAlphaImageButton mBtnCollect;
    /**
     * Id of the collect record for this position, -1 until getCollectPosList finds one; cancelling
     * sends this id, not the position id.
     */
    private int mCollectId = -1;
    /**
     * Taken from the "PosId" intent extra, -1 when the extra is absent.
     */
    private int mPosId;
    /**
     * Empty until getXiaoCodeSuccess stores it; once set, later share taps skip the request.
     */
    private String qrUrl;
    /**
     * Resume completeness as a percentage from sendResumePreviewSuccess; 0 until that arrives,
     * which keeps delivery behind the completeness dialogs.
     */
    private int mIntegrity = 0;

    @Override
    public PositionDetailsPresent newP() {
        return new PositionDetailsPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        setAppTitle("职位详情");
        addBackButton();
        tvTitle.setFocusableInTouchMode(true);
        tvTitle.requestFocus();
        // Disabling nested scrolling lets the list move with its scrolling parent instead of
        // scrolling on its own.
        rvLikePosition.setNestedScrollingEnabled(false);
        rvLikePosition.setLayoutManager(new LinearLayoutManager(context));
        rvLikePosition.setAdapter(mAdapter);
        // Each welfare string becomes its own TextView inflated from item_tag_tv.
        mTagAdapter = new TagAdapter<String>(mTagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_tv, parent, false);
                tv.setText(s);
                return tv;
            }
        };
        tagWelfare.setAdapter(mTagAdapter);
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        topBar.addRightImageButton(R.mipmap.icon_topbar_share, R.id.topbarRight)
                .setOnClickListener(v -> {
                    // Sharing does nothing until details have loaded, because the poster reads
                    // company and position fields from mEntity.
                    if (mEntity == null) return;
                    // The first tap only requests the code; getXiaoCodeSuccess then stores the URL
                    // and opens the share itself.
                    if (TextUtils.isEmpty(qrUrl)) {
                        getP().getXiaoCode(mPosId);
                    } else {
                        // 展示底部分享框
                        showShare();
                    }
                });
        topBar.addRightImageButton(R.mipmap.icon_topbar_report, R.id.topbarRight2)
                .setOnClickListener(v -> Router.newIntent(context).to(FeedbackActivity.class).launch());
        // Kept in a field so the collect callbacks can swap its icon and tag later.
        mBtnCollect = topBar.addRightImageButton(R.mipmap.icon_topbar_like, R.id.topbarRight3);
        mBtnCollect.setTag("0");
        mBtnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collect actions run only when UiHelper.isLogin returns true.
                if (!UiHelper.isLogin(context)) return;
                // A "1" tag cancels using the stored record id; anything else collects by position
                // id.
                if ("1".equals(mBtnCollect.getTag().toString())) {
                    getP().cancelCollectPosition(mCollectId);
                } else {
                    getP().collectPosition(mPosId);
                }
            }
        });
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null, in which case the tap is ignored.
                PositionListEntity item = mAdapter.getItem(position);
                if (item == null) return;
                // Opens a new instance of this same screen for the tapped position.
                Router.newIntent(context).to(PositionDetailsActivity2.class)
                        .putInt("PosId", item.getPosId())
                        .launch();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPosId = getIntent().getIntExtra("PosId", -1);
        // Results of these requests arrive through the *Success methods below; until the
        // completeness arrives, mIntegrity stays 0.
        getP().sendResumePreview();
        getP().getPositionDetails(mPosId);
        // For a logged-out user the collect state is never requested, so the icon keeps its
        // unfilled "0" state.
        if (UserHelper.isLogin()) getP().getCollectPosition(mPosId);
    }

    @OnClick({R.id.layoutCompanyInfo, R.id.layoutAddress, R.id.btnCall, R.id.btnChatOnline, R.id.btnResumeDelivery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutCompanyInfo:
                // The tag holds the company id set in getPositionDetailsSuccess, so before details
                // arrive the tap is ignored.
                if (tvCompanyName == null || tvCompanyName.getTag() == null) return;
                Router.newIntent(context).to(CompanyDetailsActivity.class)
                        .putInt("ComId", (int) tvCompanyName.getTag())
                        .launch();
                break;
            case R.id.layoutAddress:
                if (mEntity == null) return;
                // A zero or negative longitude or latitude counts as not marked; for example lng 0
                // shows the message instead of opening the map.
                if (mEntity.getLng() <= 0 || mEntity.getLat() <= 0) {
                    showMessage("该企业暂未标注地图");
                    return;
                }
                Router.newIntent(context).to(CompanyMapActivity.class)
                        .putString("ComName", mEntity.getComName())
                        .putString("Address", mEntity.getAddress())
                        .putDouble("Lng", mEntity.getLng())
                        .putDouble("Lat", mEntity.getLat())
                        .launch();
                break;
            case R.id.btnCall:
                if (!UiHelper.isLogin(context)) return;
                // The sheet exists only after the contact request has succeeded.
                if (callBottom != null) {
                    callBottom.build().show();
                } else {
                    showMessage("暂无联系方式！");
                }
                break;
            case R.id.btnChatOnline:
                // Only the login check runs for this button; no further action follows.
                if (!UiHelper.isLogin(context)) return;
                break;
            case R.id.btnResumeDelivery:
                if (!UiHelper.isLogin(context)) return;
                // Two tiers: below 20 the dialog leads to InformationActivity with isRegister "1",
                // from 20 to 29 it leads to MyResumeActivity, and 30 or more delivers. For example
                // mIntegrity 25 opens the second dialog.
                if (mIntegrity < 20) {
                    new AlterDialogBuilder(context)
                            .setMessage("简历完整度要达到30%才能投递！")
                            .setAction("去完善简历", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Router.newIntent(context).to(InformationActivity.class).putString("isRegister", "1").launch();
                                }
                            }).setCanceledOnTouchOutside(false).create().show();
                    return;
                } else if (mIntegrity < 30) {
                    new AlterDialogBuilder(context)
                            .setMessage("简历完整度要达到30%才能投递！")
                            .setAction("去完善简历", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Router.newIntent(context).to(MyResumeActivity.class).launch();
                                }
                            }).setCanceledOnTouchOutside(false).create().show();
                    return;
                }
                getP().sendResume(mPosId);
                break;
        }
    }

    /**
     * mEntity is set first so the other handlers can use it as soon as the views start filling.
     */
    public void getPositionDetailsSuccess(PositionDetailsEntity entity) {
        mEntity = entity;
        tvCompanyName.setTag(entity.getComId());
        tvTitle.setText(entity.getPosName());
        // posTop 1 gives the first label on the ea5e68 background, any other nonzero value gives
        // the second on e60012, and 0 hides the label.
        tvPositionState.setText(entity.getPosTop() == 1 ? "热招" : "急聘");
        tvPositionState.setBackgroundResource(entity.getPosTop() == 1 ? R.drawable.shape_ea5e68_radius3 : R.drawable.shape_e60012_radius3);
        tvPositionState.setVisibility(entity.getPosTop() == 0 ? View.GONE : View.VISIBLE);
        tvPositionShixi.setVisibility(entity.getShiXi() == 1 ? View.VISIBLE : View.GONE);
        tvMonthlySalary.setText(entity.getPay());
        // Area "A", work age "B" and degree "C" show as "A | B | C".
        tvDetails.setText(entity.getArea() + " | " + entity.getWorkAge() + " | " + entity.getDegree());
        tvDeliveryCount.setText("近期投递：" + entity.getSendCount() + "人");
        mTagList.clear();
        // Every empty string is removed from the entity's own welfare list so no blank tag is
        // drawn; the cleaned list is then copied into mTagList.
        entity.getWelfare().removeAll(Collections.singleton(""));
        mTagList.addAll(entity.getWelfare());
        mTagAdapter.notifyDataChanged();
        tvAddress.setText(entity.getArea());
        tvAddressDetails.setText(entity.getAddress());
        // The 8dp corner radius is converted to pixels for the logo.
        ILFactory.getLoader().loadCorner(entity.getLogo(), ivCompanyHead, QMUIDisplayHelper.dp2px(context, 8), null);
        tvCompanyName.setText(entity.getComName());
        tvCompanyPosition.setText(entity.getPosstr());
        // The parts are joined with no separator, and the last-login time is formatted by
        // DateUtils.getTimeHM.
        tvCompanyHr.setText(entity.getLinkMan() + entity.getDepartment() + entity.getLastLogin() +
                DateUtils.getTimeHM(entity.getLastLoginTime()) + "登录");
        tvPositionDetails.setText(entity.getInfo());
        // Both follow-up requests need values from the details: the position type string and the
        // publisher's user id.
        getP().getLikePositionList(mPosId, entity.getPosTypeIdStr());
        getP().getContact(entity.getUserId());
    }

    public void getLikePositionListSuccess(List<PositionListEntity> data) {
        mAdapter.setNewData(data);
    }

    public void getContactSuccess(ContactEntity entity) {
        // The call sheet is built before isSend is requested, because isSendSuccess calls into
        // callBottom.
        callBottom = new BottomCallBuilder(context,
                entity);
        getP().isSend(mPosId);
    }

    /**
     * The first record whose position id equals mPosId wins; if none matches, mCollectId keeps its
     * previous value.
     */
    public void getCollectPosList(List<CollectPosListEntity> list) {
        for (CollectPosListEntity entity : list) {
            if (mPosId == entity.getPosId()) {
                mCollectId = entity.getId();
                break;
            }
        }
    }

    /**
     * Marks the button as collected and reloads the collect list, because only that list supplies
     * the record id that cancelling needs.
     */
    public void getCollectPositionSuccess() {
        mBtnCollect.setImageResource(R.mipmap.icon_topbar_like_pre);
        mBtnCollect.setTag("1");
        getP().getCollectPosList();
    }

    /**
     * Same steps as the initial-state handler, so a new collect can be cancelled right away once
     * the list returns.
     */
    public void collectPositionSuccess() {
        mBtnCollect.setImageResource(R.mipmap.icon_topbar_like_pre);
        mBtnCollect.setTag("1");
        getP().getCollectPosList();
    }

    /**
     * mCollectId is left as it was; a later collect refreshes it through the list.
     */
    public void cancelCollectPositionSuccess() {
        mBtnCollect.setImageResource(R.mipmap.icon_topbar_like);
        mBtnCollect.setTag("0");
    }


    /**
     * Re-fetching the contact rebuilds callBottom and re-runs isSend, so the sheet reflects the
     * new delivery state.
     */
    public void sendResumeSuccess() {
        if (mEntity == null) return;
        getP().getContact(mEntity.getUserId());
    }

    public void isSendSuccess(boolean data) {
        // The listener given to the sheet opens a confirm dialog whose action delivers the resume
        // for mPosId.
        callBottom.isSend(data, v -> new MessageDialogBuilder(context)
                .setMessage("确定投递简历")
                .setAction("确定", v1 -> getP().sendResume(mPosId))
                .create().show());
    }

    public void getXiaoCodeSuccess(String url) {
        qrUrl = url;
        showShare();
    }

    public void sendResumePreviewSuccess(String s) {
        // Integer.parseInt throws NumberFormatException when s is not a plain integer, such as
        // "30%".
        mIntegrity = Integer.parseInt(s);
    }

    /**
     * The code image loads first and the logo loads inside its callback, so the dialog opens only
     * after both callbacks have run; callers check mEntity beforehand.
     */
    private void showShare() {
        ILFactory.getLoader()
                .loadNet(context, qrUrl, null, new LoadCallback() {
                    @Override
                    public void onLoadReady(Drawable drawable1) {
                        ILFactory.getLoader()
                                .loadNet(context, mEntity.getLogo(), null, new LoadCallback() {
                                    @Override
                                    public void onLoadReady(Drawable drawable) {
                                        showShareDialog(drawable1, drawable);
                                    }
                                });
                    }
                });
    }

    private void showShareDialog(Drawable drawable1, Drawable drawable) {
        // If either image failed to load, no dialog is shown.
        if (drawable1 == null || drawable == null) return;
        new BottomPosShare1Builder(context)
                .setInfo(drawable1, drawable,
                        mEntity.getComName(),
                        mEntity.getArea(),
                        mEntity.getLinkMan(),
                        mEntity.getDepartment(),
                        mEntity.getPosName(),
                        mEntity.getPay(),
                        mEntity.getWorkAge(),
                        mEntity.getDegree(),
                        mEntity.getPosProperty())
                .setDialogClickListener(new BottomPosShare1Builder.OnDialogClickListener() {
                    @Override
                    public void OnClick(QMUIBottomSheet dialog, int position, RelativeLayout layoutImg) {
                        // Position 0 saves the poster, 1 and 2 share it to WeChat.
                        if (position == 0) {
                            // Without READ_MEDIA_IMAGES an explanation dialog comes first;
                            // confirming requests the permission, while cancelling only shows a
                            // message.
                            if (XXPermissions.isGranted(context, "android.permission.READ_MEDIA_IMAGES")) {
                                doSave(layoutImg);
                            } else {
                                new TwoButtonDialogBuilder(PositionDetailsActivity2.this)
                                        .setTitleMessage("申请存储权限", "保存图片、上传图片、修改头像、查看相册需要申请存储权限")
                                        .setSureAction("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                XXPermissions.with(context)
                                                        .permission("android.permission.READ_MEDIA_IMAGES")
                                                        .request(new OnPermissionCallback() {
                                                            @Override
                                                            public void onGranted(List<String> permissions, boolean all) {
                                                                // Saving runs only when every requested permission
                                                                // was granted.
                                                                if (all) {
                                                                    doSave(layoutImg);
                                                                } else {
                                                                    showMessage("无权限不能进行操作");
                                                                }
                                                            }
                                                        });
                                            }
                                        }).setCancelAction("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showMessage("无权限不能进行操作");
                                    }
                                }).setCanceledOnTouchOutside(false)
                                        .create().show();
                            }
                        } else if (position == 1) {
                            //微信好友
                            Bitmap bitmap = BitmapUtils.getBitmap(layoutImg);
                            // The poster layout is rendered to a bitmap and passed as the only
                            // content of the share.
                            ShareUtil shareUtil = new ShareUtil(PositionDetailsActivity2.this, null, null, null, bitmap, 2, null);
                            shareUtil.shareWechat();
                        } else if (position == 2) {
                            //微信朋友圈
                            Bitmap bitmap = BitmapUtils.getBitmap(layoutImg);
                            ShareUtil shareUtil = new ShareUtil(PositionDetailsActivity2.this, null, null, null, bitmap, 2, null);
                            shareUtil.shareWechatMoment();
                        }
                    }
                }).build().show();
    }

    /**
     * Requests READ_MEDIA_IMAGES on API 33 and above, or read and write external storage below
     * that; a denial opens the settings dialog instead of saving.
     */
    private void doSave(RelativeLayout layoutImg) {
        getRxPermissions()
                .request(Build.VERSION.SDK_INT >= 33
                        ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
                        : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        showLoading();
                        // Rendering and saving run on a pool thread, so the result messages are
                        // posted back with runOnUiThread.
                        ThreadPoolHelper.getInstance().executeTask(() -> {
                            Bitmap bitmap = BitmapUtils.getBitmap(layoutImg);
                            // The file name is the current millisecond time plus ".png", so
                            // separate saves get separate names.
                            boolean success = BitmapUtils.saveToDcim(bitmap, System.currentTimeMillis() + ".png", context.getApplicationContext());
                            hideLoading();
                            if (success) {
                                runOnUiThread(() -> showMessage("保存成功请到系统相册查看！"));
                            } else {
                                runOnUiThread(() -> showMessage("保存失败，请重新保存！"));
                            }
                        });
                    } else {
                        PermissionUtils.goSettingDialog(context, "保存图片需要存储权限");
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // Every @BindView id above must exist in this layout.
        return R.layout.activity_position_details;
    }
}
