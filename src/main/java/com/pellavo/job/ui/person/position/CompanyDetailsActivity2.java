/*
 * Shows one company's profile screen. initData reads the company id from the intent and asks the
 * presenter for details. The presenter answers through getCompanyDetailsSuccess, which fills the
 * header, welfare tags, photo strip and description, then requests the company's open positions
 * and, when logged in, its collect state. The collect button's tag ("0" or "1") is the state that
 * decides whether a tap collects or cancels, and the success callbacks flip it. Sharing first
 * needs a code string from the presenter, then loads that image and the logo before opening a
 * bottom sheet that saves or shares the rendered card.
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
import com.pellavo.job.dialog.BottomComShare1Builder;
import com.pellavo.job.dialog.TwoButtonDialogBuilder;
import com.pellavo.job.entity.CollectComListEntity;
import com.pellavo.job.entity.CompanyDetailsEntity;
import com.pellavo.job.entity.CompanyPosListEntity;
import com.pellavo.job.present.person.position.CompanyDetailsPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.BitmapUtils;
import com.pellavo.job.util.PermissionUtils;
import com.pellavo.job.util.QfDeviceUtils;
import com.pellavo.job.util.ShareUtil;
import com.pellavo.job.util.ThreadPoolHelper;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.vansz.glideimageloader.GlideImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompanyDetailsActivity2 extends BasePersonActivity<CompanyDetailsPresent> {

    /**
     * Latest details from the presenter. It is null until getCompanyDetailsSuccess runs, which is
     * why the share button and the address row return early while it is null.
     */
    private CompanyDetailsEntity mEntity;

    @BindView(R.id.ivCompanyHead)
    ImageView ivCompanyHead;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.tvCompanyAllName)
    TextView tvCompanyAllName;
    @BindView(R.id.tagWelfare)
    TagFlowLayout tagWelfare;
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAddressDetails)
    TextView tvAddressDetails;
    @BindView(R.id.layoutAddress)
    RelativeLayout layoutAddress;
    @BindView(R.id.tvCompanyDetailsHint)
    TextView tvCompanyDetailsHint;
    @BindView(R.id.tvCompanyDetails)
    TextView tvCompanyDetails;
    @BindView(R.id.tvProductMore)
    TextView tvProductMore;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.tvNowPositionHint)
    TextView tvNowPositionHint;
    @BindView(R.id.tvNowPositionCount)
    TextView tvNowPositionCount;
    @BindView(R.id.rvRecPosition)
    RecyclerView rvRecPosition;

    /**
     * Added in initTopBar. Its tag string "1" means collected and "0" means not collected, and
     * only the collect callbacks change it.
     */
    private QMUIAlphaImageButton mBtnCollect;
    /**
     * Company id from the "ComId" extra, or -1 when the extra is absent. It is used to fetch
     * details and the share code, and to find this company in the collected list.
     */
    private int mComId;

    /**
     * Owner user id copied from the details. The positions list, the collect-state check and the
     * collect request all use it rather than the company id.
     */
    private int mUserId = -1;
    /**
     * Id of this company's collect record, which cancelling sends. It stays -1 until
     * getCollectComListSuccess finds a match.
     */
    private int mCollectId = -1;

    /**
     * Backing list for mTagAdapter. The adapter is built over this same list, so appending to it
     * and then calling notifyDataChanged refreshes the tags.
     */
    private List<String> mTagList = new ArrayList<>();
    private TagAdapter<String> mTagAdapter;
    private BaseQuickAdapter<CompanyPosListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<CompanyPosListEntity, BaseViewHolder>(R.layout.item_rec_position) {
        @Override
        protected void convert(BaseViewHolder helper, CompanyPosListEntity item) {
            // posTop 1 picks one state icon and any other value picks the other.
            helper.setImageResource(R.id.tvPositionState, item.getPosTop() == 1 ? R.mipmap.icon_state_rz : R.mipmap.icon_state_jp);
            // The state icon is shown only when posTop is non-zero.
            helper.setGone(R.id.tvPositionState, item.getPosTop() != 0);
            helper.setText(R.id.tvTitle, item.getPosName());
            helper.setText(R.id.tvMonthlySalary, item.getPay());
            // Joins area, work age and degree with " | ", so values X, Y, Z give "X | Y | Z".
            helper.setText(R.id.tvDetails, item.getArea() + " | " + item.getWorkAge() + " | " + item.getDegree());
            helper.setText(R.id.tvTime, item.getDate());
        }
    };

    /**
     * Horizontal strip of company photo URLs, each loaded into ivCover. Tapping a photo opens the
     * viewer set up in bindEvent.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mPhotoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_company_details_photo) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView ivCover = helper.getView(R.id.ivCover);
            ILFactory.getLoader().loadNet(ivCover, item, null);
        }
    };

    /**
     * Whether the description is expanded. onAppClick toggles it.
     */
    private boolean isMore = false;


    @Override
    public CompanyDetailsPresent newP() {
        return new CompanyDetailsPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_details;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();

        // Each tag is a new TextView inflated from item_tag_tv. The flow layout is passed as
        // parent for layout params, but the view is not attached to it.
        mTagAdapter = new TagAdapter<String>(mTagList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_tv, parent, false);
                tv.setText(o);
                return tv;
            }
        };
        tagWelfare.setAdapter(mTagAdapter);

        rvRecPosition.setLayoutManager(new LinearLayoutManager(this));
        rvRecPosition.setAdapter(mAdapter);
        rvRecPosition.setNestedScrollingEnabled(false);

        // Moves initial focus onto the company name view.
        tvCompanyName.setFocusableInTouchMode(true);
        tvCompanyName.requestFocus();

        // A separate horizontal manager is needed because one LayoutManager cannot be attached to
        // two RecyclerViews.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPhoto.setLayoutManager(manager);
        rvPhoto.setAdapter(mPhotoAdapter);
        rvPhoto.setNestedScrollingEnabled(false);

        mTransfer = Transferee.getDefault(context);
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBarLayout) {
        super.initTopBar(topBarLayout);

        // Pads the top by the status bar height so the bar's contents sit below the status bar.
        topBarLayout.setPadding(0, QfDeviceUtils.getStatusBarHeightNew(context), 0, 0);

        topBarLayout.addRightImageButton(R.mipmap.icon_topbar_share, R.id.topbarRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the loaded entity for the card text and logo.
                if (mEntity == null) return;
                // The code is fetched only while mCode is empty. getXiaoCodeSuccess stores it and
                // opens the share, and later taps reuse the stored value.
                if (TextUtils.isEmpty(mCode)) {
                    getP().getXiaoCode(mComId);
                } else {
                    showShare();
                }
            }
        });

        mBtnCollect = topBarLayout.addRightImageButton(R.mipmap.icon_topbar_like, R.id.topbarRight3);
        // Starts in the not-collected state until getCollectCompanySuccess reports otherwise.
        mBtnCollect.setTag("0");
        mBtnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag decides the request: "1" cancels using mCollectId, and anything else
                // collects using mUserId.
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

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, and the guard skips such
                // taps.
                CompanyPosListEntity item = mAdapter.getItem(position);
                if (item == null) return;
                Router.newIntent(context)
                        .to(PositionDetailsActivity.class)
                        .putInt("PosId", item.getPosId())
                        .launch();
            }
        });
        mPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the full-screen viewer over all photo URLs, starting at the tapped one.
                // Binding it to rvPhoto and ivCover lets it match each index to its thumbnail on
                // screen.
                mTransfer.apply(TransferConfig.build()
                        .setImageLoader(GlideImageLoader.with(context.getApplicationContext()))
                        .setSourceUrlList(mPhotoAdapter.getData())
                        .setNowThumbnailIndex(position)
                        .bindRecyclerView(rvPhoto, R.id.ivCover))
                        .show();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing extra gives -1, which is still sent to the presenter.
        mComId = getIntent().getIntExtra("ComId", -1);
        getP().getCompanyDetails(mComId);
    }

    @OnClick({R.id.layoutAddress, R.id.tvProductMore})
    public void onAppClick(View view) {
        if (view.getId() == R.id.layoutAddress) {
            if (mEntity == null) return;
            // A longitude or latitude of zero or below counts as not marked, so a toast is shown
            // instead of opening the map.
            if (mEntity.getLng() <= 0 || mEntity.getLat() <= 0) {
                showMessage("该企业暂未标注地图");
                return;
            }
            Router.newIntent(context)
                    .to(CompanyMapActivity.class)
                    .putString("ComName", mEntity.getComName())
                    .putString("Address", mEntity.getAddress())
                    .putDouble("Lng", mEntity.getLng())
                    .putDouble("Lat", mEntity.getLat())
                    .launch();
        } else if (view.getId() == R.id.tvProductMore) {
            // Switches between unlimited lines and five lines and changes the label to match. The
            // first tap expands the text and the second tap collapses it back to five lines.
            isMore = !isMore;
            if (isMore) {
                tvCompanyDetails.setMaxLines(Integer.MAX_VALUE);
                tvProductMore.setText("查看更少");
            } else {
                tvCompanyDetails.setMaxLines(5);
                tvProductMore.setText("查看更多");
            }
        }
    }


    /**
     * Called by the presenter with the details. It fills every header view, then starts the
     * positions request and, if the user is logged in, the collect-state request, both with the
     * owner user id.
     */
    public void getCompanyDetailsSuccess(CompanyDetailsEntity entity) {
        mEntity = entity;
        ILFactory.getLoader().loadNet(ivCompanyHead, entity.getLogo(), null);
        // The short name is preferred, and the full name is shown when the short name is empty or
        // null.
        if (TextUtils.isEmpty(entity.getShortName())) {
            tvCompanyName.setText(entity.getComName());
        } else {
            tvCompanyName.setText(entity.getShortName());
        }

        tvCompanyAllName.setText(entity.getComName());
        tvDetails.setText(entity.getComProperty() + " | " + entity.getComSize() + " | " + entity.getTrade());
        
        // Removes empty strings from the entity's own welfare list before it becomes tags, so
        // blank entries never render.
        entity.getWelfare().removeAll(Collections.singleton(""));
        // Appends to the existing tag list rather than replacing it.
        mTagList.addAll(entity.getWelfare());
        mTagAdapter.notifyDataChanged();

        tvAddress.setText(entity.getArea());
        tvAddressDetails.setText(entity.getAddress());
        tvCompanyDetails.setText(entity.getInfo());

        mPhotoAdapter.setNewData(entity.getPhotos());
        // The photo strip is hidden entirely when there are no photos.
        if (entity.getPhotos().isEmpty()) {
            rvPhoto.setVisibility(View.GONE);
        } else {
            rvPhoto.setVisibility(View.VISIBLE);
        }

        mUserId = entity.getUserId();
        getP().getCompanyPosList(mUserId);

        if (UserHelper.isLogin()) {
            getP().getCollectCompany(mUserId);
        }
    }

    /**
     * Shows the count in the header text, so 3 positions give "（3个在招职位）", and replaces the list
     * rows.
     */
    public void getCompanyPosListSuccess(List<CompanyPosListEntity> list) {
        tvNowPositionCount.setText("（" + list.size() + "个在招职位）");
        mAdapter.setNewData(list);
    }

    /**
     * Scans the user's collected companies for this company id and keeps the first match's record
     * id for later cancelling. With no match, mCollectId is left unchanged.
     */
    public void getCollectComListSuccess(List<CollectComListEntity> list) {
        for (CollectComListEntity entity : list) {
            if (mComId == entity.getComId()) {
                mCollectId = entity.getId();
                break;
            }
        }
    }

    /**
     * Reached when the collect-state check succeeds. It marks the button as collected, then loads
     * the collect list to learn mCollectId.
     */
    public void getCollectCompanySuccess() {
        mBtnCollect.setImageResource(R.mipmap.icon_topbar_like_pre);
        mBtnCollect.setTag("1");
        getP().getCollectComList();
    }

    /**
     * After a new collect, the record id is known only after reloading the collect list, so that
     * list is requested again.
     */
    public void collectCompanySuccess() {
        mBtnCollect.setImageResource(R.mipmap.icon_topbar_like_pre);
        mBtnCollect.setTag("1");
        getP().getCollectComList();
    }

    /**
     * Returns the button to not collected. mCollectId keeps its previous value.
     */
    public void cancelCollectCompanySuccess() {
        mBtnCollect.setImageResource(R.mipmap.icon_topbar_like);
        mBtnCollect.setTag("0");
    }

    /**
     * Share image address from the presenter. It stays empty until getXiaoCodeSuccess, so the
     * share button requests it first.
     */
    private String mCode;

    public void getXiaoCodeSuccess(String code) {
        mCode = code;
        showShare();
    }


    /**
     * Loads the code image, then the logo. The second load is nested in the first callback, so the
     * dialog opens only after both drawables are ready.
     */
    private void showShare() {
        ILFactory.getLoader().loadNet(context, mCode, null, new LoadCallback() {
            @Override
            public void onLoadReady(Drawable qrDrawable) {
                ILFactory.getLoader().loadNet(context, mEntity.getLogo(), null, new LoadCallback() {
                    @Override
                    public void onLoadReady(Drawable logoDrawable) {
                        showShareDialog(qrDrawable, logoDrawable);
                    }
                });
            }
        });
    }

    private void showShareDialog(Drawable qrDrawable, Drawable logoDrawable) {
        // If either load failed and gave a null drawable, the share stops with no message.
        if (qrDrawable == null || logoDrawable == null) return;
        List<CompanyPosListEntity> data = mAdapter.getData();
        // The card text uses the current position list: getHotPos joins the names, and the list
        // size gives the count. If the positions have not arrived yet, these are an empty string
        // and zero.
        BottomComShare1Builder builder = new BottomComShare1Builder(context)
                .setInfo(qrDrawable, logoDrawable, mEntity.getComName(), mEntity.getArea(), mEntity.getComProperty(), mEntity.getComSize(), mEntity.getTrade(),
                        getHotPos(data), data.size())
                .setDialogClickListener(new BottomComShare1Builder.OnDialogClickListener() {
                    @Override
                    public void OnClick(QMUIBottomSheet dialog, int position, RelativeLayout layoutImg) {
                        // Sheet positions: 0 saves the card image, while 1 and 2 render the card
                        // to a bitmap and pass it to ShareUtil's two share calls.
                        if (position == 0) {
                            // When READ_MEDIA_IMAGES is already granted, saving starts at once.
                            // Otherwise an explanation dialog comes before the system request.
                            if (XXPermissions.isGranted(CompanyDetailsActivity2.this.context, "android.permission.READ_MEDIA_IMAGES")) {
                                doSave(layoutImg);
                                return;
                            }
                            TwoButtonDialogBuilder dialogPermission = new TwoButtonDialogBuilder(CompanyDetailsActivity2.this);
                            dialogPermission
                                    .setTitleMessage("申请存储权限", "保存图片、上传图片、修改头像、查看相册需要申请存储权限")
                                    .setSureAction("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            XXPermissions.with(context)
                                                    .permission("android.permission.READ_MEDIA_IMAGES")
                                                    .request(new OnPermissionCallback() {
                                                        @Override
                                                        public void onGranted(List<String> permissions, boolean all) {
                                                            // all is true only when every requested permission
                                                            // was granted.
                                                            if (all) {
                                                                doSave(layoutImg);
                                                            } else {
                                                                showMessage("无权限不能进行操作");
                                                            }
                                                        }
                                                    });
                                        }
                                    })
                                    .setCancelAction("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showMessage("无权限不能进行操作");
                                        }
                                    })
                                    .setCanceledOnTouchOutside(false)
                                    .create().show();
                        } else if (position == 1) {
                            Bitmap bitmap = BitmapUtils.getBitmap(layoutImg);
                            new ShareUtil(CompanyDetailsActivity2.this, null, null, null, bitmap, 2, null)
                                    .shareWechat();
                        } else if (position == 2) {
                            Bitmap bitmap = BitmapUtils.getBitmap(layoutImg);
                            new ShareUtil(CompanyDetailsActivity2.this, null, null, null, bitmap, 2, null)
                                    .shareWechatMoment();
                        }
                    }
                });

        builder.build().show();
    }

    /**
     * 保存图片到系统相册
     *
     * @param layoutImg 屏幕截图布局
     */
    private void doSave(RelativeLayout layoutImg) {
        // Requests the two storage permissions. On denial, a dialog pointing to the settings
        // screen is shown instead of saving, except on Android 13 and newer, where the
        // READ_MEDIA_IMAGES granted before this already covers saving.
        getRxPermissions().request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(b -> {
                    if (b || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        showLoading();
                        ThreadPoolHelper.getInstance().executeTask(() -> {
                            // Renders the card and writes it to the gallery on a pool thread. The
                            // file name is the current epoch milliseconds followed by ".png".
                            boolean isSave = BitmapUtils.saveToDcim(BitmapUtils.getBitmap(layoutImg), System.currentTimeMillis() + ".png", context.getApplicationContext());
                            hideLoading();
                            if (isSave) {
                                // Toasts go through runOnUiThread because this code runs on a pool
                                // thread.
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

    /**
     * Joins position names with "、" and adds no separator after the last one. Names A, B, C give
     * "A、B、C", and an empty list gives an empty string.
     */
    private String getHotPos(List<CompanyPosListEntity> data) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            builder.append(data.get(i).getPosName());
            if (i == data.size() - 1) continue;
            builder.append("、");
        }
        return builder.toString();
    }

    /**
     * Photo viewer created in bindUI and released in onDestroy.
     */
    private Transferee mTransfer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the viewer together with the activity.
        mTransfer.destroy();
    }
}
