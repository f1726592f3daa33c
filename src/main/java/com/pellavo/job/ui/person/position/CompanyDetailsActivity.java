/*
 * Shows a company's profile screen. initData requests details for the ComId intent extra, and
 * getCompanyDetailsSuccess fills the header, the welfare tag row and a two-page tab pager. It then
 * asks getP() for the company's position list and, for a logged-in user, its collection state,
 * both keyed by the company's user id rather than its company id. The collect button keeps its
 * state as a "0"/"1" view tag that the collect, cancel and status callbacks flip, while
 * mCollectId, found through the collection list, is what cancelling sends. The share button opens
 * a three-way sheet that reuses mEntity and the position list either to launch a share screen or
 * to send a rendered card or the logo to WeChat.
 */
package com.pellavo.job.ui.person.position;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.LoadBitmapCallback;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.dialog.BottomShareBuilder;
import com.pellavo.job.entity.CollectComListEntity;
import com.pellavo.job.entity.CompanyDetailsEntity;
import com.pellavo.job.entity.CompanyPosListEntity;
import com.pellavo.job.entity.WxParams;
import com.pellavo.job.present.person.position.CompanyDetailsPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.BitmapUtils;
import com.pellavo.job.util.QfDeviceUtils;
import com.pellavo.job.util.ShareUtil;
import com.pellavo.job.widget.MultipleStatusView;
import com.pellavo.job.widget.ShareWeAppView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Collections;
import java.util.List;

public class CompanyDetailsActivity extends BasePersonActivity<CompanyDetailsPresent> {
    @BindView(R.id.tabSegment)
    QMUITabSegment2 tabSegment;
    @BindView(R.id.pager)
    ViewPager2 pager;
    @BindView(R.id.ivCompanyHead)
    ImageView ivCompanyHead;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAddressDetails)
    TextView tvAddressDetails;
    @BindView(R.id.tagWelfare)
    RecyclerView tagWelfare;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tvCompanyAllName)
    TextView tvCompanyAllName;
    @BindView(R.id.ivDetailsType)
    ImageView ivDetailsType;
    @BindView(R.id.ivDetailsCert)
    ImageView ivDetailsCert;
    /**
     * Its tag holds "0" when the company is not collected and "1" when it is, and the click
     * handler reads that tag to choose between collecting and cancelling.
     */
    private QMUIAlphaImageButton mBtnCollect;

    private int mComId;
    /**
     * The company owner's user id, copied from the details. It stays -1 until
     * getCompanyDetailsSuccess runs, and it keys the position list, the collection status and the
     * collect request.
     */
    private int mUserId = -1;
    /**
     * Id of this company's collection record. It stays -1 until getCollectComListSuccess finds a
     * matching entry, and cancelCollectCompany sends it.
     */
    private int mCollectId = -1;
    private String mCode;

    /**
     * Null until the details arrive. The share click returns early while it is null, because
     * showShareDialog reads it on every branch.
     */
    private CompanyDetailsEntity mEntity;
    /**
     * Null until the position list arrives; showShareDialog substitutes an empty list in that
     * case.
     */
    private List<CompanyPosListEntity> mCompanyPosListList;

    /**
     * Both fragment fields are assigned only when the pager adapter creates each page, so they
     * stay null until the details load and the pages are built.
     */
    private CompanyDetails1Fragment mDetails1Fragment;
    private CompanyDetails2Fragment mDetails2Fragment;

    @Override
    public CompanyDetailsPresent newP() {
        return new CompanyDetailsPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_details;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * One row item per welfare string, laid out in the horizontal row that bindUI sets up.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mWelfareAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tag_welfare) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvTitle, item);
        }
    };

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // The loading state stays on screen until getCompanyDetailsSuccess switches to
        // showContent.
        multipleStatusView.showLoading();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagWelfare.setLayoutManager(linearLayoutManager);
        tagWelfare.setAdapter(mWelfareAdapter);

        tvCompanyName.setFocusableInTouchMode(true);
        tvCompanyName.requestFocus();

        // Centre a fixed 25dp wide indicator under the selected tab
        QMUITabIndicator indicator = new QMUITabIndicator(QMUIDisplayHelper.dp2px(context, 4), false, false) {
            @Override
            protected void updateInfo(int left, int width, int color, float offsetPercent) {
                // For example, a tab at left 100px with width 120px and a 25dp indicator of 50px
                // at density 2 gives a left of 100 + (120 - 50) / 2 = 135, so the bar spans 135 to
                // 185 whatever the text width. The colour passed in is replaced by a fixed one.
                int indicatorWidth = QMUIDisplayHelper.dp2px(context, 25);
                super.updateInfo(left + (width - indicatorWidth) / 2, indicatorWidth, Color.parseColor("#FF3300"), offsetPercent);
            }
        };
        tabSegment.setIndicator(indicator);
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder
                .setNormalColor(Color.parseColor("#FF999999"))
                .setSelectColor(Color.parseColor("#FF333333"));
        tabSegment.addTab(builder.setText("公司简介").build(context));
        tabSegment.addTab(builder.setText("在招职位").build(context));
        // Marks the second tab selected before any pager exists; it is selected again at the end
        // of getCompanyDetailsSuccess, once the pager is bound.
        tabSegment.selectTab(1);
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        // Top padding equal to the status bar height keeps the bar's buttons clear of the status
        // bar area.
        topBar.setPadding(0, QfDeviceUtils.getStatusBarHeightNew(context), 0, 0);
        topBar.setBackgroundColor(Color.parseColor("#FF343934"));
        QMUIAlphaImageButton leftIb = topBar.addLeftImageButton(R.mipmap.icon_topbar_back1, R.id.topbarLeft);
        leftIb.setOnClickListener(v -> finish());

        QMUIAlphaImageButton shareBtn = topBar.addRightImageButton(R.mipmap.icon_topbar_share2, R.id.topbarRight);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEntity == null) {
                    return;
                }
                showShareDialog();
            }
        });

        mBtnCollect = topBar.addRightImageButton(R.mipmap.icon_topbar_like2, R.id.topbarRight3);
        mBtnCollect.setTag("0");
        mBtnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "1" tag means the company is collected, so the click cancels with mCollectId.
                // Otherwise it collects with mUserId, which is still -1 if the details have not
                // arrived yet.
                if ("1".equals(mBtnCollect.getTag().toString())) {
                    getP().cancelCollectCompany(mCollectId);
                } else {
                    getP().collectCompany(mUserId);
                }
            }
        });
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing extra yields -1, which is passed on to the request unchanged.
        mComId = getIntent().getIntExtra("ComId", -1);
        getP().getCompanyDetails(mComId);
    }

    public void getCompanyDetailsSuccess(CompanyDetailsEntity entity) {
        mEntity = entity;
        ILFactory.getLoader().loadNet(ivCompanyHead, entity.getLogo(), null);
        // The short name is preferred for the large title, while the full name is always shown in
        // tvCompanyAllName.
        if (TextUtils.isEmpty(entity.getShortName())) {
            tvCompanyName.setText(entity.getComName());
        } else {
            tvCompanyName.setText(entity.getShortName());
        }
        tvCompanyAllName.setText(entity.getComName());
        tvDetails.setText(entity.getComProperty() + " | " + entity.getComSize() + " | " + entity.getTrade());
        tvAddressDetails.setText(entity.getAddress());
        tvAddress.setText(entity.getArea());
        // Removes every empty string from the entity's own list in place, so blank tags are never
        // shown here and the share card later reads the already filtered list.
        entity.getWelfare().removeAll(Collections.singleton(""));
        mWelfareAdapter.setNewData(entity.getWelfare());
        mUserId = entity.getUserId();
        // Positions are fetched by the owner's user id. Collection state is fetched only for a
        // logged-in user; otherwise the button keeps its "0" tag.
        getP().getCompanyPosList(mUserId);
        if (UserHelper.isLogin()) {
            getP().getCollectCompany(mUserId);
        }
        if (entity.isCertificate()) {
            ivDetailsCert.setVisibility(View.VISIBLE);
        } else {
            ivDetailsCert.setVisibility(View.GONE);
        }
        if (entity.isComType()) {
            ivDetailsType.setVisibility(View.VISIBLE);
        } else {
            ivDetailsType.setVisibility(View.GONE);
        }
        multipleStatusView.showContent();

        // The adapter is built only here, so no page exists before the details load. Page 0
        // receives the company id, and page 1 receives the user id.
        FragmentStateAdapter mPagerAdapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    mDetails1Fragment = CompanyDetails1Fragment.newInstance(mComId);
                    return mDetails1Fragment;
                } else {
                    mDetails2Fragment = CompanyDetails2Fragment.newInstance(mUserId);
                    return mDetails2Fragment;
                }
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };

        pager.setAdapter(mPagerAdapter);
        // With swiping off, pages change only through the tabs, and a limit of 2 keeps both pages
        // alive next to each other.
        pager.setUserInputEnabled(false);
        pager.setOffscreenPageLimit(2);
        tabSegment.setupWithViewPager(pager);

        // Reselecting index 1 after setupWithViewPager makes the positions page the one shown
        // first.
        tabSegment.selectTab(1);
    }

    public void getCompanyPosListSuccess(List<CompanyPosListEntity> list) {
        mCompanyPosListList = list;
        // Puts a count badge on the positions tab, index 1; for example, 4 positions show 4. The
        // same list is later reused by the share sheet.
        tabSegment.showSignCountView(context, 1, mCompanyPosListList.size());
    }

    public void getCollectComListSuccess(List<CollectComListEntity> list) {
        // The first entry whose company id matches wins. With no match, mCollectId keeps whatever
        // value it already had.
        for (CollectComListEntity entity : list) {
            if (mComId == entity.getComId()) {
                mCollectId = entity.getId();
                break;
            }
        }
    }

    /**
     * Marks the company as collected and reloads the collection list, because the id needed for
     * cancelling is only found there.
     */
    public void getCollectCompanySuccess() {
        mBtnCollect.setImageResource(R.mipmap.icon_topbar_like_pre);
        mBtnCollect.setTag("1");
        getP().getCollectComList();
    }

    /**
     * Same state change as a fetched collected status: a fresh collect also has to look up its new
     * collection id.
     */
    public void collectCompanySuccess() {
        mBtnCollect.setImageResource(R.mipmap.icon_topbar_like_pre);
        mBtnCollect.setTag("1");
        getP().getCollectComList();
    }

    /**
     * Only the icon and tag reset; mCollectId keeps its old value.
     */
    public void cancelCollectCompanySuccess() {
        mBtnCollect.setImageResource(R.mipmap.icon_topbar_like);
        mBtnCollect.setTag("0");
    }

    public void getXiaoCodeSuccess(String code) {
        mCode = code;
        showShare();
    }

    private void showShare() {
    }

    private void showShareDialog() {
        // The list is captured when the sheet opens, so if the positions have not arrived every
        // branch counts 0 positions.
        List<CompanyPosListEntity> list = mCompanyPosListList == null ? Collections.emptyList() : mCompanyPosListList;
        new BottomShareBuilder(context).setDialogClickListener(new BottomShareBuilder.OnDialogClickListener() {
            @Override
            public void OnClick(QMUIBottomSheet dialog, int position) {
                // Position 0 hands the company fields, the position names joined by getHotPos and
                // the position count to CompanyShareActivity as extras.
                if (position == 0) {
                    Router.newIntent(context).to(CompanyShareActivity.class)
                            .putInt("ComId", mEntity.getComId())
                            .putString("Logo", mEntity.getLogo())
                            .putString("ComName", mEntity.getComName())
                            .putString("Area", mEntity.getArea())
                            .putString("Property", mEntity.getComProperty())
                            .putString("Size", mEntity.getComSize())
                            .putString("Trade", mEntity.getTrade())
                            .putString("Pos", getHotPos(list))
                            .putInt("PosCount", list.size())
                            .launch();
                } else if (position == 1) {
                    // The card view is inflated here and filled field by field, and only then is
                    // it rendered to a bitmap inside the share runnable.
                    ShareWeAppView shareWeAppView = new ShareWeAppView(context, R.layout.layout_share_company);
                    ImageView ivCompanyHead = shareWeAppView.findViewById(R.id.ivCompanyHead);
                    ILFactory.getLoader().loadNet(ivCompanyHead, mEntity.getLogo(), null);
                    String name = mEntity.getComName();
                    if (!TextUtils.isEmpty(mEntity.getShortName())) {
                        name = mEntity.getShortName();
                    }
                    TextView tvComPanyName = shareWeAppView.findViewById(R.id.tvCompanyName);
                    // The card shows the full company name, while name, which prefers the short
                    // name, is used only in the title.
                    tvComPanyName.setText(mEntity.getComName());
                    TextView tvDetails = shareWeAppView.findViewById(R.id.tvCompanyDetails);
                    tvDetails.setText(mEntity.getComProperty() + " | " + mEntity.getComSize() + " | " + mEntity.getTrade());
                    TextView tvAddress = shareWeAppView.findViewById(R.id.tvAddress);
                    tvAddress.setText(mEntity.getArea());
                    TextView tvAddressDetails = shareWeAppView.findViewById(R.id.tvAddressDetails);
                    tvAddressDetails.setText(mEntity.getAddress());

                    // Repeats the empty-string filter, which does nothing more if details loading
                    // already removed the blanks, so the tag layout gets no empty tags.
                    mEntity.getWelfare().removeAll(Collections.singleton(""));
                    TagAdapter<String> tagWelfareAdapter = new TagAdapter<String>(mEntity.getWelfare()) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_tv, parent, false);
                            tv.setText(s);
                            return tv;
                        }
                    };
                    TagFlowLayout tagWelfare = shareWeAppView.findViewById(R.id.tagWelfare);
                    tagWelfare.setAdapter(tagWelfareAdapter);
                    // The title combines the display name with list.size(); for example, 3
                    // positions put 3 into the sentence.
                    String title = "【" + name + "】正在急招" + list.size() + "个岗位，求推荐";
                    WxParams params = new WxParams();
                    params.setText(mEntity.getComName());
                    params.setTitle(title);
                    // The page path carries the company id, and together with share_model 0 and
                    // the user name these parameters go to shareWechat along with type 3.
                    params.setWxPath("pages/active/company?id=" + mEntity.getComId());
                    params.setShare_model(0);
                    params.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
                    // The bitmap is taken from the card view after its fields and logo are filled.
                    // A company without a logo is shared at once.
                    Runnable share = () -> new ShareUtil(CompanyDetailsActivity.this, title, mEntity.getComName(),
                            "https://m.jobsite.example/Company.aspx?id=" + mEntity.getComId(),
                            BitmapUtils.getBitmap(shareWeAppView), 3,
                            params).shareWechat();
                    if (TextUtils.isEmpty(mEntity.getLogo())) {
                        share.run();
                    } else {
                        ILFactory.getLoader().loadNet(context, mEntity.getLogo(), null, new LoadBitmapCallback() {
                            @Override
                            public void onLoadReady(Bitmap logo) {
                                ivCompanyHead.setImageBitmap(logo);
                                share.run();
                            }
                        });
                    }
                } else if (position == 2) {
                    // Position 2 waits for the logo bitmap and passes it as the image for a
                    // Moments share with type 1, an empty description and no WxParams. The title
                    // is built the same way, with a different trailing mark.
                    ILFactory.getLoader().loadNet(context, mEntity.getLogo(), null, new LoadBitmapCallback() {
                        @Override
                        public void onLoadReady(Bitmap bitmap) {
                            String name = mEntity.getComName();
                            if (!TextUtils.isEmpty(mEntity.getShortName())) {
                                name = mEntity.getShortName();
                            }
                            String title = "【" + name + "】正在急招" + list.size() + "个岗位，求推荐！";
                            new ShareUtil(CompanyDetailsActivity.this, title, "",
                                    "https://m.jobsite.example/Company.aspx?id=" + mEntity.getComId(),
                                    bitmap, 1,
                                    null).shareWechatMoment();
                        }
                    });
                }
            }
        }).build().show();
    }

    /**
     * Joins every position name in list order with the enumeration comma. For example, A, B and C
     * give "A、B、C", a single name gets no separator, and an empty list gives "".
     */
    private String getHotPos(List<CompanyPosListEntity> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getPosName());
            if (i != list.size() - 1) {
                sb.append("、");
            }
        }
        return sb.toString();
    }
}
