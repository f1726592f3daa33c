/*
 * Shows one job posting, loaded by the id passed in the "PosId" extra, and lets a job seeker call
 * the recruiter, chat, send a resume, bookmark, report or share it. onResume asks the presenter
 * for resume completeness, the posting details and, for logged-in users, bookmark state; the
 * presenter answers through the public *Success methods, which fill the views.
 * getPositionDetailsSuccess stores mEntity and starts the similar-position and contact requests,
 * and getContactSuccess then builds the call sheet and asks whether a resume was already sent.
 * mEntity, mIntegrity, mCollectId and the collect button's "0"/"1" tag are state shared between
 * these callbacks and the click handlers, and several actions silently do nothing until mEntity
 * has arrived. The embedded MapView gets each lifecycle event forwarded from the matching activity
 * method.
 */
package com.pellavo.job.ui.person.position;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.LoadBitmapCallback;
import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.dialog.AlterDialogBuilder;
import com.pellavo.job.dialog.BottomCallBuilder;
import com.pellavo.job.dialog.BottomShareBuilder;
import com.pellavo.job.dialog.MessageDialogBuilder;
import com.pellavo.job.entity.CollectPosListEntity;
import com.pellavo.job.entity.ContactEntity;
import com.pellavo.job.entity.PositionDetailsEntity;
import com.pellavo.job.entity.PositionListEntity;
import com.pellavo.job.entity.WxParams;
import com.pellavo.job.nim.PositionAttachment;
import com.pellavo.job.present.person.position.PositionDetailsPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.person.mine.FeedbackActivity;
import com.pellavo.job.ui.person.mine.InformationActivity;
import com.pellavo.job.ui.person.mine.MyResumeActivity;
import com.pellavo.job.util.BitmapUtils;
import com.pellavo.job.util.ShareUtil;
import com.pellavo.job.util.UiHelper;
import com.pellavo.job.widget.MultipleStatusView;
import com.pellavo.job.widget.ShareWeAppView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The generic argument makes getP() return the PositionDetailsPresent built in newP, so every
 * request below goes through that presenter and comes back via one of the public callback methods.
 */
public class PositionDetailsActivity extends BasePersonActivity<PositionDetailsPresent> {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.ivCompanyHead)
    ImageView ivCompanyHead;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMonthlySalary)
    TextView tvMonthlySalary;
    @BindView(R.id.tvDetails1)
    TextView tvDetails1;
    @BindView(R.id.tvDetails2)
    TextView tvDetails2;
    @BindView(R.id.tvDetails3)
    TextView tvDetails3;
    @BindView(R.id.tagWelfare)
    TagFlowLayout tagWelfare;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvCompanyPosition)
    TextView tvCompanyPosition;
    @BindView(R.id.tvPositionDetails)
    TextView tvPositionDetails;
    @BindView(R.id.tvLikePositionHint)
    TextView tvLikePositionHint;
    @BindView(R.id.rvLikePosition)
    RecyclerView rvLikePosition;
    @BindView(R.id.tvPositionDetailsHint)
    TextView tvPositionDetailsHint;
    @BindView(R.id.layoutCompanyInfo)
    QMUIRelativeLayout layoutCompanyInfo;
    @BindView(R.id.layoutAddress)
    LinearLayout layoutAddress;
    @BindView(R.id.btnChatOnline)
    QMUIRoundButton btnChatOnline;
    @BindView(R.id.btnResumeDelivery)
    QMUIRoundButton btnResumeDelivery;
    /**
     * Taken once from mMapView in initData; getPositionDetailsSuccess moves its camera, so that
     * callback relies on initData having run first.
     */
    private AMap aMap;
    private TagAdapter<String> mTagAdapter;
    private QMUIAlphaImageButton mBtnCollect;
    /**
     * Id of the bookmark record, not of the position; it stays -1 until getCollectPosList finds a
     * record whose PosId matches, and it is what cancelCollectPosition receives.
     */
    private int mCollectId = -1;
    /**
     * Null until the contact request succeeds; the call button shows a "no contact" message while
     * it is null.
     */
    private BottomCallBuilder callBottom;
    /**
     * Backing list of mTagAdapter; it is cleared and refilled in place so the adapter keeps seeing
     * the same list object.
     */
    private List<String> mTagList = new ArrayList<>();
    private String qrUrl;
    private QMUIBottomSheet mBottomShare;
    /**
     * Read from the intent, -1 when the extra is missing, and passed unchanged to every
     * per-position request.
     */
    private int mPosId;
    /**
     * Null until the first details response; share, chat, map and resume-callback code return
     * early while it is null.
     */
    private PositionDetailsEntity mEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_position_details;
    }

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
        // With nested scrolling off, the similar-positions list scrolls with the enclosing page
        // instead of on its own.
        rvLikePosition.setNestedScrollingEnabled(false);
        rvLikePosition.setLayoutManager(new LinearLayoutManager(context));
        // mAdapter is a field initializer, so it already exists when bindUI runs.
        rvLikePosition.setAdapter(mAdapter);
        mTagAdapter = new TagAdapter<String>(mTagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_tv, parent, false);
                textView.setText(s);
                return textView;
            }
        };
        tagWelfare.setAdapter(mTagAdapter);
        // The page stays in the loading state until getPositionDetailsSuccess calls showContent.
        multipleStatusView.showLoading();
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        topBar.addRightImageButton(R.mipmap.ic_position_detail_top_share, R.id.topbarRight).setOnClickListener(view -> {
            // Sharing reads many mEntity fields, so taps before the details arrive are ignored.
            if (mEntity == null) return;
            showShareDialog();
        });
        topBar.addRightImageButton(R.mipmap.ic_position_detail_top_report, R.id.topbarRight2)
                .setOnClickListener(view -> Router.newIntent(context).to(FeedbackActivity.class).launch());

        mBtnCollect = topBar.addRightImageButton(R.mipmap.ic_position_detail_top_no_like, R.id.topbarRight3);
        // The tag is the only record of bookmark state: "0" means not bookmarked, "1" bookmarked,
        // and the success callbacks flip it together with the icon.
        mBtnCollect.setTag("0");
        mBtnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Company accounts are turned away before the login check, so they never reach a
                // login prompt.
                if ("com".equals(UserHelper.getVersion())) {
                    showMessage("企业用户企业用户无法收藏职位");
                    return;
                }
                if (!UiHelper.isLogin(context)) return;
                // When bookmarked, the cancel request passes mCollectId, which is only filled
                // after getCollectPosList has matched a record.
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
        // Tapping a similar position opens another instance of this same activity for that item's
        // PosId, stacked above the current one.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PositionListEntity item = mAdapter.getItem(position);
                if (item == null) return;
                Router.newIntent(context).to(PositionDetailsActivity.class).putInt("PosId", item.getPosId()).launch();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPosId = getIntent().getIntExtra("PosId", -1);

        // The MapView must get onCreate with the saved bundle before getMap is called; onResume,
        // onPause, onSaveInstanceState and onDestroy forward the rest of its lifecycle.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // The map is only a static preview: every gesture and the zoom controls are off, and a tap
        // opens the full map through go2Map.
        aMap.getUiSettings().setAllGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setScrollGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                go2Map();
            }
        });
    }

    /**
     * Every return to this screen refetches completeness, details and bookmark state, so changes
     * made in the profile or resume screens are picked up; the details response then restarts the
     * similar-position and contact chain.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        getP().sendResumePreview();
        getP().getPositionDetails(mPosId);
        // Bookmark state is requested only when UserHelper reports a login, so guests keep the
        // default "0" tag.
        if (UserHelper.isLogin()) {
            getP().getCollectPosition(mPosId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.btnCall, R.id.btnChatOnline, R.id.btnResumeDelivery, R.id.layoutCompanyInfo, R.id.layoutAddress})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btnCall://打电话
                // Only "per" users must be logged in to call; other versions skip the login check.
                if ("per".equals(UserHelper.getVersion()) && !UiHelper.isLogin(context)) return;
                if (callBottom != null) {
                    callBottom.build().show();
                } else {
                    showMessage("暂无联系方式！");
                }
                break;
            case R.id.btnChatOnline://在线沟通
                if ("com".equals(UserHelper.getVersion())) {
                    showMessage("企业用户无法发起聊天");
                    return;
                }
                if (!UiHelper.isLogin(context)) return;
                // mIntegrity comes from sendResumePreviewSuccess and is 0 until that arrives, so
                // chat is blocked below 10 and also before the completeness response.
                if (mIntegrity < 10) {
                    new AlterDialogBuilder(context)
                            .setMessage("您的基本资料未填写，不能发起聊天！")
                            .setAction("去完善资料", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Router.newIntent(context).to(InformationActivity.class).launch();
                                }
                            }).setCanceledOnTouchOutside(false).create().show();
                    return;
                }
                if (mEntity == null) return;
                // The chat card summarizes the posting, with its second line built as "Area |
                // WorkAge | Degree".
                PositionAttachment attachment = new PositionAttachment(mEntity.getPosId()
                        , mEntity.getPosName(), mEntity.getPay(), mEntity.getArea() + " | " + mEntity.getWorkAge() + " | " + mEntity.getDegree(), mEntity.getComName());
                // The employer's user id is turned into a string by concatenating it with an empty
                // string.
                getP().jumpQfIm(mEntity.getPosId(), mEntity.getUserId() + "", mEntity.getLinkMan(), mEntity.getLogo(), mEntity.getComName(), attachment);
                break;
            case R.id.btnResumeDelivery://投递简历
                if ("com".equals(UserHelper.getVersion())) {
                    showMessage("企业用户无法投递简历");
                    return;
                }
                if (!UiHelper.isLogin(context)) return;
                // Two thresholds route the user: below 20 goes to InformationActivity with
                // isRegister "1", 20 to 29 goes to MyResumeActivity, and 30 or more sends the
                // resume; for example 25 opens the resume screen, and both dialogs show the same
                // text.
                if (mIntegrity < 20) {
                    new AlterDialogBuilder(context)
                            .setMessage("简历完整度要达到30%才能投递！")
                            .setAction("去完善简历", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Router.newIntent(context).to(InformationActivity.class).putString("isRegister", "1").launch();
                                }
                            }).setCanceledOnTouchOutside(false).create().show();
                    return;
                }
                if (mIntegrity < 30) {
                    new AlterDialogBuilder(context)
                            .setMessage("简历完整度要达到30%才能投递！")
                            .setAction("去完善简历", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Router.newIntent(context).to(MyResumeActivity.class).launch();
                                }
                            }).setCanceledOnTouchOutside(false).create().show();
                    return;
                }
                getP().sendResume(mPosId);
                break;
            case R.id.layoutCompanyInfo://企业详情
                if (tvCompanyName == null) return;
                // The company id was stored in tvCompanyName's tag by getPositionDetailsSuccess;
                // the cast unboxes it for the "ComId" extra.
                Router.newIntent(context).to(CompanyDetailsActivity.class).putInt("ComId", (int) tvCompanyName.getTag()).launch();
                break;
            case R.id.layoutAddress://去地图
                go2Map();
                break;
        }
    }

    /**
     * Opens the full map only when both longitude and latitude are positive, for example a
     * longitude of 0 shows the "not marked" message. It passes the raw coordinates from the
     * entity, not the converted ones used for the preview.
     */
    private void go2Map() {
        if (mEntity == null) return;
        if (mEntity.getLng() <= 0 || mEntity.getLat() <= 0) {
            showMessage("该企业暂未标注地图");
            return;
        }
        Router.newIntent(context).to(CompanyMapActivity.class)
                .putString("ComName", mEntity.getComName())
                .putString("Address", mEntity.getAddress())
                .putDouble("Lng", mEntity.getLng())
                .putDouble("Lat", mEntity.getLat()).launch();
    }

    /**
     * Renders each similar position as a row of name, company, area, pay and update time; its data
     * is replaced wholesale by getLikePositionListSuccess.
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

    /**
     * Called by the presenter with the details response; it fills the views, then starts the
     * similar-position and contact requests that depend on this entity.
     */
    public void getPositionDetailsSuccess(PositionDetailsEntity entity) {
        mEntity = entity;
        tvCompanyName.setTag(entity.getComId());
        tvTitle.setText(entity.getPosName());
        tvMonthlySalary.setText(entity.getPay());
        tvDetails1.setText(entity.getArea());
        tvDetails2.setText(entity.getWorkAge());
        tvDetails3.setText(entity.getDegree());
        mTagList.clear();
        // Empty strings are removed from the entity's own welfare list before copying, so blank
        // tags never show; ["A", "", "B"] gives two tags.
        entity.getWelfare().removeAll(Collections.singleton(""));
        mTagList.addAll(entity.getWelfare());
        mTagAdapter.notifyDataChanged();
        tvAddress.setText(entity.getArea() + " " + entity.getAddress());
        ILFactory.getLoader().loadCorner(entity.getLogo(), ivCompanyHead, QMUIDisplayHelper.dp2px(context, 8),null);
        tvCompanyName.setText(entity.getComName());
        tvCompanyPosition.setText(entity.getPosstr());
        tvPositionDetails.setText(entity.getInfo());
        // Similar positions are looked up by the position's type ids while excluding nothing
        // beyond what the presenter does with mPosId.
        getP().getLikePositionList(mPosId, entity.getPosTypeIdStr());
        getP().getContact(entity.getUserId());
        multipleStatusView.showContent();
        // The preview is hidden when either coordinate is exactly 0; otherwise the camera is
        // centered on the point at zoom level 17 and the map is shown.
        if (entity.getLat() == 0 || entity.getLng() == 0) {
            mMapView.setVisibility(View.GONE);
        } else {
            LatLng sourceLatLng = new LatLng(entity.getLat(), entity.getLng());
            CoordinateConverter converter = new CoordinateConverter(context);
            // The stored coordinates are treated as Baidu coordinates and converted to the system
            // the AMap view displays before the camera moves.
            converter.from(CoordinateConverter.CoordType.BAIDU);
            converter.coord(sourceLatLng);
            LatLng convert = converter.convert();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(convert, 17));
            mMapView.setVisibility(View.VISIBLE);
        }
    }

    public void getLikePositionListSuccess(List<PositionListEntity> list) {
        mAdapter.setNewData(list);
    }

    /**
     * Builds the call sheet and then asks whether a resume was already sent; isSendSuccess uses
     * the callBottom created here.
     */
    public void getContactSuccess(ContactEntity contactEntity) {
        callBottom = new BottomCallBuilder(context, contactEntity);
        getP().isSend(mPosId);
    }

    /**
     * Linear search for the bookmark record of this position; on an empty list or no match,
     * mCollectId keeps its previous value.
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
     * Called when the bookmark check finds this position bookmarked; it marks the button and
     * fetches the bookmark list to learn the record id needed for cancelling.
     */
    public void getCollectPositionSuccess() {
        mBtnCollect.setImageResource(R.mipmap.ic_position_detail_top_like);
        mBtnCollect.setTag("1");
        getP().getCollectPosList();
    }

    /**
     * Same effect as the check above, after a fresh bookmark: mark as bookmarked and fetch the
     * list to obtain the new record id.
     */
    public void collectPositionSuccess() {
        mBtnCollect.setImageResource(R.mipmap.ic_position_detail_top_like);
        mBtnCollect.setTag("1");
        getP().getCollectPosList();
    }

    /**
     * Only the icon and tag are reset; mCollectId keeps the old record id until a later list
     * lookup replaces it.
     */
    public void cancelCollectPositionSuccess() {
        mBtnCollect.setImageResource(R.mipmap.ic_position_detail_top_no_like);
        mBtnCollect.setTag("0");
    }

    /**
     * After a resume is sent, the contact is fetched again, which rebuilds callBottom and rechecks
     * the sent state so the call sheet reflects the submission.
     */
    public void sendResumeSuccess() {
        if (mEntity == null) return;
        getP().getContact(mEntity.getUserId());
    }

    /**
     * Passes the sent flag and a send action to the call sheet; the company-user check runs both
     * before the confirmation dialog and again on confirm.
     */
    public void isSendSuccess(boolean result) {
        callBottom.isSend(result, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("com".equals(UserHelper.getVersion())) {
                    showMessage("企业用户无法投递简历");
                    return;
                }
                new MessageDialogBuilder(context)
                        .setMessage("确定投递简历")
                        .setAction("确定", view1 -> {
                            if ("com".equals(UserHelper.getVersion())) {
                                showMessage("企业用户无法投递简历");
                                return;
                            }
                            getP().sendResume(mPosId);
                        }).create().show();
            }
        });
    }

    public void getXiaoCodeSuccess(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    private int mIntegrity = 0;

    public void sendResumePreviewSuccess(String integrity) {
        // Integer.parseInt throws NumberFormatException if the presenter delivers a non-numeric
        // string.
        mIntegrity = Integer.parseInt(integrity);
    }

    /**
     * Builds the share sheet: option 0 opens PositionShareActivity with the posting fields, option
     * 1 renders an off-screen share layout to a bitmap and shares it to WeChat with a mini-program
     * path, and option 2 loads the company logo and shares a text and link to WeChat Moments.
     */
    private void showShareDialog() {
        new BottomShareBuilder(context).setDialogClickListener(new BottomShareBuilder.OnDialogClickListener() {
            @Override
            public void OnClick(QMUIBottomSheet dialog, int position) {
                if (position == 0) {
                    Router.newIntent(context).to(PositionShareActivity.class)
                            .putInt("PosId", mEntity.getPosId())
                            .putString("Logo", mEntity.getLogo())
                            .putString("ComName", mEntity.getComName())
                            .putString("Area", mEntity.getArea())
                            .putString("LinkMan", mEntity.getLinkMan())
                            .putString("Department", mEntity.getDepartment())
                            .putString("PosName", mEntity.getPosName())
                            .putString("Pay", mEntity.getPay())
                            .putString("WorkAge", mEntity.getWorkAge())
                            .putString("Degree", mEntity.getDegree())
                            .putString("PosProperty", mEntity.getPosProperty())
                            .launch();
                } else if (position == 1) {
                    ShareWeAppView viewShare = new ShareWeAppView(context, R.layout.layout_share_position);
                    ((TextView) viewShare.findViewById(R.id.tvPositionPay)).setText(mEntity.getPay());
                    ((TextView) viewShare.findViewById(R.id.tvPositionDetails)).setText(mEntity.getArea() + "·" + mEntity.getPosProperty() + "·" + mEntity.getDegree());
                    ((TextView) viewShare.findViewById(R.id.tvPositionDesc)).setText(mEntity.getInfo());
                    ((TagFlowLayout) viewShare.findViewById(R.id.tagWelfare)).setAdapter(mTagAdapter);
                    Bitmap bitmap = BitmapUtils.getBitmap(viewShare);
                    // After the bitmap is taken, the adapter is attached to the page's own tag
                    // layout again.
                    tagWelfare.setAdapter(mTagAdapter);
                    WxParams wxParams = new WxParams();
                    wxParams.setText(mEntity.getPosName());
                    wxParams.setTitle(mEntity.getPosName());
                    // The mini-program path carries the position id, for example id=42 for PosId
                    // 42.
                    wxParams.setWxPath("pages/active/position?id=" + mEntity.getPosId());
                    wxParams.setShare_model(0);
                    wxParams.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
                    new ShareUtil(PositionDetailsActivity.this
                            , mEntity.getPosName()
                            , mEntity.getPosName()
                            , "https://m.jobsite.example/Position.aspx?id=" + mEntity.getPosId()
                            , bitmap
                            , 3, wxParams).shareWechat();
                } else if (position == 2) {
                    // The Moments share waits for the logo to load and runs only inside the
                    // callback, using the loaded bitmap as the thumbnail.
                    ILFactory.getLoader().loadNet(context, mEntity.getLogo(), null, new LoadBitmapCallback() {
                        @Override
                        public void onLoadReady(Bitmap bitmap) {
                            new ShareUtil(PositionDetailsActivity.this
                                    , "【" + mEntity.getComName() + "】正在急招" + mEntity.getPosName() + "，求推荐！"
                                    , ""
                                    , "https://m.jobsite.example/Position.aspx?id=" + mEntity.getPosId()
                                    , bitmap
                                    , 1, null)
                                    .shareWechatMoment();
                        }
                    });
                }
            }
        }).build().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is destroyed after the activity's own teardown, matching the onCreate forwarded
        // in initData.
        mMapView.onDestroy();
    }
}
