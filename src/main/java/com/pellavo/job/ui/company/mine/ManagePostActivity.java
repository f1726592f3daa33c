/*
 * Shows one posted job position to the company that owns it and lets the user edit, republish,
 * pause, pin, refresh or share it. initData reads the position id and type from the intent and
 * fires three loads through the presenter. Their results arrive in the three *Success callbacks,
 * which cache the entities in fields and fill the views. The click handlers and share paths read
 * those cached entities, so they depend on the loads having finished. A CompanyPostChangeEvent on
 * RxBus reloads the position, so edits made elsewhere show up here.
 */
package com.pellavo.job.ui.company.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.LoadBitmapCallback;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.R;
import com.pellavo.job.dialog.BottomPosShareBuilder;
import com.pellavo.job.dialog.BottomShareBuilder;
import com.pellavo.job.dialog.CompanyNoPermission2DialogBuilder;
import com.pellavo.job.dialog.CompanyPostTopDialogBuilder;
import com.pellavo.job.dialog.MessageDialogBuilder;
import com.pellavo.job.entity.CompanyIndexEntity;
import com.pellavo.job.entity.CompanyInfoEntity;
import com.pellavo.job.entity.CompanyPositionInfoEntity;
import com.pellavo.job.entity.WxParams;
import com.pellavo.job.event.CompanyPostChangeEvent;
import com.pellavo.job.present.company.mine.ManagePostPresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.ui.person.position.PositionShareActivity;
import com.pellavo.job.util.BitmapUtils;
import com.pellavo.job.util.DateUtils;
import com.pellavo.job.util.ShareUtil;
import com.pellavo.job.widget.ShareWeAppView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ManagePostActivity extends BaseCompanyActivity<ManagePostPresent> {

    @BindView(R.id.tvPositionName)
    TextView tvPositionName;
    @BindView(R.id.tvPositionState)
    ImageView tvPositionState;
    @BindView(R.id.tvPositionShixi)
    TextView tvPositionShixi;
    @BindView(R.id.tvPositionType)
    TextView tvPositionType;
    @BindView(R.id.tvPositionDetails)
    TextView tvPositionDetails;
    @BindView(R.id.tvPositionTime)
    TextView tvPositionTime;
    @BindView(R.id.tvPositionDesc)
    TextView tvPositionDesc;

    /**
     * Position id from the intent; -1 means none was passed and the screen closes.
     */
    private int mPosId;
    /**
     * 0 shows the live-position tools and share button; any other value, including a missing extra
     * (-1), shows only the republish action.
     */
    private int mPosType;
    /**
     * Company points balance, set from the company index; stays 0 until that load returns and is
     * passed to the pin dialog.
     */
    private int allPoint = 0;
    /**
     * Days left in the posting period, passed to the pin dialog; keeps 120 until the position
     * loads and getPositionInfoSuccess recomputes it.
     */
    private int stopDay = 120;

    @BindView(R.id.layoutTools1)
    LinearLayout layoutTools1;
    @BindView(R.id.layoutTools2)
    LinearLayout layoutTools2;
    @BindView(R.id.btnRepeat)
    QMUIAlphaImageButton btnRepeat;
    @BindView(R.id.tvRepeat)
    TextView tvRepeat;
    @BindView(R.id.btnRefresh)
    QMUIAlphaImageButton btnRefresh;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.btnTop)
    QMUIAlphaImageButton btnTop;
    @BindView(R.id.tvTop)
    TextView tvTop;

    private CompanyPositionInfoEntity mEntity;
    private CompanyIndexEntity mIndexEntity;
    private CompanyInfoEntity mInfoEntity;
    private QMUIBottomSheet mBottomShare;
    private String qrUrl;

    @Override
    public ManagePostPresent newP() {
        return new ManagePostPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("管理职位");
        // Every CompanyPostChangeEvent re-requests the same position id, so the details and button
        // states are rebuilt from fresh data.
        RxBus.getDefault().subscribe(context, new RxBus.Callback<CompanyPostChangeEvent>() {
            @Override
            public void onEvent(CompanyPostChangeEvent companyPostChangeEvent) {
                getP().getPositionInfo(mPosId);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPosId = getIntent().getIntExtra("PosId", -1);
        mPosType = getIntent().getIntExtra("PosType", -1);
        // Without a valid id there is nothing to load, so the activity closes before any request
        // or view setup runs.
        if(mPosId == -1) {
            finish();
            return;
        }
        // The three loads are independent and may finish in any order; each callback only stores
        // its own entity, and share and edit actions check for the ones they need.
        getP().getCompanyInfo();
        getP().getCompanyIndex();
        getP().getPositionInfo(mPosId);
        if (mPosType == 0) {
            layoutTools1.setVisibility(View.VISIBLE);
            layoutTools2.setVisibility(View.VISIBLE);
            btnRepeat.setVisibility(View.GONE);
            tvRepeat.setVisibility(View.GONE);
            getBarLayout().addRightImageButton(R.mipmap.icon_company_topbar_share, R.id.topbarRight)
                    .setOnClickListener(view -> {
                        // Sharing does nothing until the position and company info have loaded.
                        if (mEntity == null || mInfoEntity == null) return;
                        showShareDialog();
                    });
        } else {
            layoutTools1.setVisibility(View.GONE);
            layoutTools2.setVisibility(View.GONE);
            btnRepeat.setVisibility(View.VISIBLE);
            tvRepeat.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btnRepeat, R.id.tvRepeat, R.id.btnEdit, R.id.tvEdit, R.id.btnTop,
            R.id.tvTop, R.id.btnPause, R.id.tvPause, R.id.tvRefresh, R.id.btnRefresh})
    public void onAppClick(View v) {
        switch (v.getId()) {
            case R.id.btnRepeat:
            case R.id.tvRepeat:
            case R.id.btnEdit:
            case R.id.tvEdit:
                // Edit and republish both open PublishPostActivity with this id, but only when the
                // company index has loaded and its certificate type is exactly 1; otherwise,
                // including before the index arrives, the no-permission dialog is shown.
                if (mIndexEntity == null || mIndexEntity.getCertificateType() != 1) {
                    new CompanyNoPermission2DialogBuilder(context).show();
                    return;
                }
                Router.newIntent(context)
                        .to(PublishPostActivity.class)
                        .putInt("PosId", mPosId)
                        .launch();
                break;
            case R.id.tvPause:
            case R.id.btnPause:
                // Pausing asks for confirmation first; the stop request is sent only from the
                // dialog's confirm action.
                new MessageDialogBuilder(context).setMessage("确定要停止该职位的招聘吗？")
                        .setAction("确定", view -> getP().stopPosition(mPosId))
                        .create().show();
                break;
            case R.id.btnTop:
            case R.id.tvTop:
                // The pin dialog gets the current points and remaining days; the point and day
                // values the user chooses there go straight to topPosition.
                new CompanyPostTopDialogBuilder(context).setPoint(allPoint).setStopDay(stopDay)
                        .setAction(new CompanyPostTopDialogBuilder.OnClickListener() {
                            @Override
                            public void onClick(View v, int point, int day) {
                                getP().topPosition(mPosId, point, day);
                            }
                        }).create().show();
                break;
            case R.id.tvRefresh:
            case R.id.btnRefresh:
                // Refresh needs no confirmation; the buttons are disabled by
                // getPositionInfoSuccess once the position's update time is today.
                getP().refreshPosition(mPosId);
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_manage_post;
    }

    /**
     * Caches the position and redraws every field and button state from it, so it is safe to call
     * again on each reload.
     */
    public void getPositionInfoSuccess(CompanyPositionInfoEntity entity) {
        mEntity = entity;
        // posTop 1 selects one badge, 0 hides it, and any other positive value shows the other
        // badge.
        tvPositionState.setImageResource(entity.getPosTop() == 1 ?
                R.mipmap.icon_state_rz : R.mipmap.icon_state_jp);
        tvPositionState.setVisibility(entity.getPosTop() == 0 ? View.GONE : View.VISIBLE);
        tvPositionName.setText(entity.getName());
        tvPositionType.setText(entity.getPosType());
        // An empty size shows the "some people" placeholder; otherwise "5" becomes "5人".
        String size = TextUtils.isEmpty(entity.getSize()) ? "人数若干" :
                entity.getSize() + "人";
        String age = entity.getWorkAgeStr();
        String degree = entity.getDegreeStr();
        // Suffixes are added only to concrete values, e.g. "3-5年" becomes "3-5年经验", while "经验不限"
        // is left as is.
        if (!"经验不限".equals(age)) {
            age += "经验";
        }
        if (!"学历不限".equals(degree)) {
            degree += "学历";
        }
        tvPositionDetails.setText(entity.getAreaStr() + " / " + age + " / " + degree + " /" + entity.getPay() + " / " + entity.getPropertyStr() + " / " + size);
        // The start time is parsed with the ISO-like pattern and reformatted as yyyy/MM/dd; the
        // end date comes from DateUtils.getEndDay using the start time and duration.
        tvPositionTime.setText("发布周期：" + DateUtils.getDateFormat
                (DateUtils.getStringDate(entity.getStartTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS"), "yyyy/MM/dd")
                + " - " + DateUtils.getEndDay(entity.getStartTime(), entity.getDuration()));
        tvPositionDesc.setText(entity.getDescription());
        // Pinning is offered only while posTop is 0; any pinned value disables both pin views.
        if (entity.getPosTop() > 0) {
            tvTop.setText("已置顶");
            btnTop.setEnabled(false);
            tvTop.setEnabled(false);
        } else {
            tvTop.setText("置顶");
            btnTop.setEnabled(true);
            tvTop.setEnabled(true);
        }
        // 刷新
        if (DateUtils.isToday(entity.getUpdateTime())) {
            tvRefresh.setText("已刷新");
            btnRefresh.setEnabled(false);
            tvRefresh.setEnabled(false);
        } else {
            tvRefresh.setText("刷新");
            btnRefresh.setEnabled(true);
            tvRefresh.setEnabled(true);
        }
        // Remaining days = duration minus days since start, e.g. a 30-day posting started 10 days
        // ago gives 20.
        stopDay = entity.getDuration() - DateUtils.getDiffDay(entity.getStartTime());
    }

    public void getCompanyIndexSuccess(CompanyIndexEntity entity) {
        mIndexEntity = entity;
        // Stores the points balance that the pin dialog later shows.
        allPoint = entity.getPoints();
    }

    public void getCompanyInfoSuccess(CompanyInfoEntity entity) {
        mInfoEntity = entity;
    }

    public void getXiaoCodeSuccess(String img) {
        // Needs all three cached entities; if any load has not returned, the result is dropped and
        // no sheet opens.
        if (mEntity == null || mIndexEntity == null || mInfoEntity == null) return;
        // Keeps the image url and builds the poster share sheet from index logo and name, info
        // area and contact, and the position fields; the department slot is passed as an empty
        // string.
        qrUrl = img;
        BottomPosShareBuilder builder = new BottomPosShareBuilder(context, img);
        builder.setInfo(mIndexEntity.getLogo(), mIndexEntity.getName(),
                mInfoEntity.getAreaStr(), mInfoEntity.getLinkMan(), "", mEntity.getName(),
                mEntity.getPay(), mEntity.getWorkAgeStr(), mEntity.getDegreeStr(), mEntity.getPropertyStr());
        mBottomShare = builder.build();
        mBottomShare.show();
    }

    private void showShareDialog() {
        BottomShareBuilder builder = new BottomShareBuilder(context);
        builder.setDialogClickListener(new BottomShareBuilder.OnDialogClickListener() {
            @Override
            public void OnClick(QMUIBottomSheet dialog, int position) {
                // Option 0 opens the share page, 1 shares a rendered card with a mini-program
                // link, 2 shares the company logo to moments; other positions do nothing.
                if (position == 0) {
                    // All displayed company and position fields travel as extras, so the share
                    // page needs no further loads for them.
                    Router.newIntent(context)
                            .to(PositionShareActivity.class)
                            .putInt("PosId", mPosId)
                            .putString("Logo", mInfoEntity.getLogo())
                            .putString("ComName", mInfoEntity.getName())
                            .putString("Area", mInfoEntity.getAreaStr())
                            .putString("LinkMan", mInfoEntity.getLinkMan())
                            .putString("Department", mInfoEntity.getDepartment())
                            .putString("PosName", mEntity.getName())
                            .putString("Pay", mEntity.getPay())
                            .putString("WorkAge", mEntity.getWorkAgeStr())
                            .putString("Degree", mEntity.getDegreeStr())
                            .putString("PosProperty", mEntity.getPropertyStr())
                            .launch();
                } else if (position == 1) {
                    final ShareWeAppView mAppView = new ShareWeAppView(context, R.layout.layout_share_position);
                    // These locals shadow the activity's fields of the same name and point at
                    // views inside the share card layout, not on this screen.
                    TextView tvPositionPay = mAppView.findViewById(R.id.tvPositionPay);
                    TextView tvPositionDetails = mAppView.findViewById(R.id.tvPositionDetails);
                    TextView tvPositionDesc = mAppView.findViewById(R.id.tvPositionDesc);
                    tvPositionPay.setText(mEntity.getPay());
                    tvPositionDetails.setText(mEntity.getAreaStr() + "·" + mEntity.getPropertyStr()
                            + "·" + mEntity.getDegreeStr());
                    tvPositionDesc.setText(mEntity.getDescription());
                    // Welfare is a comma-separated string; each entry becomes one tag, e.g. "a,b"
                    // gives two tags.
                    TagAdapter mTagAdapter = new TagAdapter<String>(mInfoEntity.getWelfare().split(",")) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            TextView tv = (TextView) LayoutInflater.from(context)
                                    .inflate(R.layout.item_tag_tv, parent, false);
                            tv.setText(o);
                            return tv;
                        }
                    };
                    TagFlowLayout flowLayout = mAppView.findViewById(R.id.tagWelfare);
                    flowLayout.setAdapter(mTagAdapter);

                    // The card view is rendered to a bitmap after its texts and tags are set, so
                    // they appear in the shared image.
                    Bitmap bitmap = BitmapUtils.getBitmap(mAppView);
                    WxParams wxParams = new WxParams();
                    wxParams.setText(mEntity.getName());
                    wxParams.setTitle(mEntity.getName());
                    // The link path carries the position id as the id query parameter, e.g. id 42
                    // gives "pages/active/position?id=42".
                    wxParams.setWxPath("pages/active/position" + "?" + "id=" + mPosId);
                    wxParams.setShare_model(0);
                    wxParams.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
                    ShareUtil shareUtil = new ShareUtil(ManagePostActivity.this, mEntity.getName(),
                            mEntity.getName(), "https://m.jobsite.example/Position.aspx?id=" + mPosId,
                            bitmap, 3, wxParams);
                    shareUtil.shareWechat();
                } else if (position == 2) {
                    // The logo is fetched first; the moments share is only built and sent once the
                    // bitmap is ready.
                    ILFactory.getLoader().loadNet(context, mInfoEntity.getLogo(), null, new LoadBitmapCallback() {
                        @Override
                        public void onLoadReady(Bitmap bitmap) {
                            ShareUtil shareUtil = new ShareUtil(ManagePostActivity.this,
                                    "【" + mInfoEntity.getName() + "】正在急招" + mEntity.getName() + "，求推荐！",
                                    "", "https://m.jobsite.example/Position.aspx?id=" + mPosId, bitmap, 1, null);
                            shareUtil.shareWechatMoment();
                        }
                    });
                }
            }
        });
        builder.build().show();
    }

}
