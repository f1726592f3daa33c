/*
 * Lets a company user view and edit basic company details: logo, name, property, trade, size and
 * area. Company data comes either from an intent extra or from the presenter's getCompanyInfo
 * callback, and both paths fill the views the same way. Each picker-backed TextView shows a label
 * and carries an id in its tag. The pickers are built from lists cached in UserHelper, and the
 * presenter is asked to fetch any list that is missing. Save sends the name text and the four tags
 * to the presenter. When the register flag is "1", back navigation shows a warning instead of
 * leaving.
 */
package com.pellavo.job.ui.company.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.dialog.CompanyAlterDialogBuilder;
import com.pellavo.job.dialog.TwoButtonDialogBuilder;
import com.pellavo.job.entity.CompanyInfoEntity;
import com.pellavo.job.entity.TypeAreaEntity;
import com.pellavo.job.entity.TypePositionEntity;
import com.pellavo.job.entity.TypeTradeEntity;
import com.pellavo.job.present.company.mine.CompanyInfoPresent;
import com.pellavo.job.qfim.ImAccountProvider;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.util.GlideEngine;
import com.pellavo.job.util.ImageFileCropEngine;
import com.pellavo.job.util.UiHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoActivity extends BaseCompanyActivity<CompanyInfoPresent> {

    @BindView(R.id.ivCompanyHead)
    ImageView ivCompanyHead;
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.tvProperty)
    TextView tvProperty;
    @BindView(R.id.tvTradeType)
    TextView tvTradeType;
    @BindView(R.id.tvComSize)
    TextView tvComSize;
    @BindView(R.id.tvComArea)
    TextView tvComArea;

    /**
     * Property picker: its rows are typeProperty, and a selection copies the row's title into
     * tvProperty and its single value into the tag.
     */
    private OptionsPickerView<TypePositionEntity.TypeListBean> pvPropertyOptions;
    /**
     * typeProperty and typeComSize are cleared and refilled before each picker is built, so picker
     * positions match list positions.
     */
    private List<TypePositionEntity.TypeListBean> typeProperty = new ArrayList<>();

    private OptionsPickerView<TypePositionEntity.TypeListBean> pvComSizeOptions;
    private List<TypePositionEntity.TypeListBean> typeComSize = new ArrayList<>();

    // 行业
    private OptionsPickerView<TypeTradeEntity> pvTradeOptions;
    /**
     * typeTrade1 and typeTrade2 run in parallel: typeTrade2.get(i) is the child list of
     * typeTrade1.get(i), which is the shape the two-level picker reads.
     */
    private List<TypeTradeEntity> typeTrade1 = new ArrayList<>();
    private List<List<TypeTradeEntity>> typeTrade2 = new ArrayList<>();

    // 地址
    private OptionsPickerView<TypeAreaEntity> pvAreaOptions;
    /**
     * Three parallel levels: typeArea1 holds two top rows, typeArea2.get(i) the second-level rows
     * under row i, and typeArea3.get(i).get(j) the third-level rows under that entry, which may be
     * empty.
     */
    private List<TypeAreaEntity> typeArea1 = new ArrayList<>();
    private List<List<TypeAreaEntity>> typeArea2 = new ArrayList<>();
    private List<List<List<TypeAreaEntity>>> typeArea3 = new ArrayList<>();

    /**
     * Raw string from the intent extra "isRegister"; only "1" changes behaviour here, and the
     * value is passed unchanged to the presenter on save.
     */
    private String isRegister;

    @Override
    public CompanyInfoPresent newP() {
        return new CompanyInfoPresent();
    }

    @Override
    public void onBackPressed() {
        // With "1" the press shows a dialog that an outside touch cannot dismiss, saying the basic
        // info must be complete, and the activity stays open; any other value, null included,
        // falls through to normal back handling.
        if ("1".equals(isRegister)) {
            new CompanyAlterDialogBuilder(context)
                    .setMessage("公司基础资料必须填写完整！")
                    .setCanceledOnTouchOutside(false)
                    .create().show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        setAppTitle("公司基本信息");

        // With no cached position lists, the presenter is asked to load them and no picker is
        // built here, so taps on property, size, trade and area do nothing while their pickers are
        // null.
        if (UserHelper.getTypePosition() == null) {
            getP().getTypePosition();
        } else {
            typeProperty.clear();
            typeProperty.addAll(UserHelper.getTypePosition().getComPropertyList());
            // 公司性质
            pvPropertyOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Only one level is set on this picker, so options1 indexes typeProperty
                    // directly and options2 and options3 are unused.
                    tvProperty.setText(typeProperty.get(options1).getTitle());
                    tvProperty.setTag(typeProperty.get(options1).getSingle());
                }
            }).setLineSpacingMultiplier(2.0f)
                    .build();
            pvPropertyOptions.setPicker(typeProperty);

            typeComSize.clear();
            typeComSize.addAll(UserHelper.getTypePosition().getComSizeList());
            // 公司规模
            pvComSizeOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvComSize.setText(typeComSize.get(options1).getTitle());
                    tvComSize.setTag(typeComSize.get(options1).getSingle());
                }
            }).setLineSpacingMultiplier(2.0f)
                    .build();
            pvComSizeOptions.setPicker(typeComSize);

            // 行业
            initTrade();

            // 公司位置
            initArea();
        }
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topbar) {
        super.initTopBar(topbar);
        // The custom back button calls onBackPressed, so the register guard applies to it as well
        // as to the system back key.
        topbar.addLeftImageButton(R.mipmap.icon_company_topbar_back, R.id.topbarLeft)
                .setOnClickListener(v -> onBackPressed());
    }

    /**
     * Builds the two-level trade picker from the cached trade list, or asks the presenter to load
     * the list when it is absent; clearing both lists first keeps a rerun from appending duplicate
     * rows.
     */
    public void initTrade() {
        if (UserHelper.getTypeTrade() == null) {
            getP().getTypeTrade();
        } else {
            typeTrade1.clear();
            typeTrade2.clear();
            for (TypeTradeEntity tradeTypeOne : UserHelper.getTypeTrade()) {
                typeTrade1.add(tradeTypeOne);
                typeTrade2.add(tradeTypeOne.getList());
            }
            // 行业
            pvTradeOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The tag is the second-level trade id; e.g. options1=1, options2=3 reads
                    // typeTrade2.get(1).get(3), so a first-level choice alone is never stored.
                    tvTradeType.setText(typeTrade2.get(options1).get(options2).getTitle());
                    tvTradeType.setTag(typeTrade2.get(options1).get(options2).getId());
                }
            }).setLineSpacingMultiplier(2.0f)
                    .build();
            pvTradeOptions.setPicker(typeTrade1, typeTrade2);
        }
    }

    /**
     * Builds the three-level area picker from two caches, the position cache's area list and the
     * separate area cache, or asks the presenter to load the area cache when it is null.
     */
    public void initArea() {
        if (UserHelper.getTypeArea() == null) {
            getP().getTypeArea();
        } else {
            typeArea1.clear();
            typeArea2.clear();
            typeArea3.clear();

            // The two first-level rows are fixed labels with empty ids; index 0 is filled from the
            // position cache and index 1 from the area cache, so the second and third levels must
            // be appended in this order.
            typeArea1.add(new TypeAreaEntity("", "常州市"));
            typeArea1.add(new TypeAreaEntity("", "其他地区"));
            List<TypePositionEntity.TypeListBean> typeChangzhou = UserHelper.getTypePosition().getAreaList();
            List<TypeAreaEntity> area2 = new ArrayList<>();
            List<List<TypeAreaEntity>> area3 = new ArrayList<>();
            for (TypePositionEntity.TypeListBean ta : typeChangzhou) {
                area2.add(new TypeAreaEntity(ta.getSingle(), ta.getTitle()));
                List<TypeAreaEntity> tmp = new ArrayList<>();
                for (TypePositionEntity.TypeListBean t : ta.getList()) {
                    // Third-level rows titled "全部" are dropped, so an entry whose only child was
                    // that row ends with an empty list and is chosen on its own.
                    if (!"全部".equals(t.getTitle())) {
                        tmp.add(new TypeAreaEntity(t.getSingle(), t.getTitle()));
                    }
                }
                // One list per area2 entry is added even when it is empty, which keeps
                // area3.get(j) aligned with area2.get(j).
                area3.add(tmp);
            }
            typeArea2.add(area2);
            typeArea3.add(area3);
            // 第二级添加其他地区
            List<TypeAreaEntity> typeOther = UserHelper.getTypeArea();
            List<TypeAreaEntity> area2_2 = new ArrayList<>();
            List<List<TypeAreaEntity>> area3_2 = new ArrayList<>();
            // Starting at 1 leaves out the first entry of the area cache; every other entry
            // becomes a second-level row, and a copy of its child list becomes its third level.
            for (int i = 1; i < typeOther.size(); i++) {
                TypeAreaEntity t = typeOther.get(i);
                area2_2.add(t);
                area3_2.add(new ArrayList<>(t.getList()));
            }
            typeArea2.add(area2_2);
            typeArea3.add(area3_2);

            pvAreaOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // An empty third level makes the second-level entry the final choice, and its
                    // name and id are used; otherwise the text joins both names, e.g. "A-B", and
                    // the tag takes the third-level id.
                    if (typeArea3.get(options1).get(options2).isEmpty()) {
                        tvComArea.setText(typeArea2.get(options1).get(options2).getAreaName());
                        tvComArea.setTag(typeArea2.get(options1).get(options2).getId());
                    } else {
                        tvComArea.setText(typeArea2.get(options1).get(options2).getAreaName() + "-" + typeArea3.get(options1).get(options2).get(options3).getAreaName());
                        tvComArea.setTag(typeArea3.get(options1).get(options2).get(options3).getId());
                    }
                }
            }).setLineSpacingMultiplier(2.0f)
                    .build();
            // All three lists must keep matching shapes, two outer entries each with aligned inner
            // lists, because the selection callback indexes every level with the same positions.
            pvAreaOptions.setPicker(typeArea1, typeArea2, typeArea3);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            isRegister = getIntent().getStringExtra("isRegister");
        }
        // With no CompanyInfo extra, the fields stay empty until the presenter's fetch returns
        // through getCompanyInfoSuccess; with one, they are filled at once.
        CompanyInfoEntity companyInfo = getIntent().getParcelableExtra("CompanyInfo");
        if (companyInfo == null) {
            getP().getCompanyInfo();
        } else {
            ILFactory.getLoader().loadCorner(companyInfo.getLogo(), ivCompanyHead, QMUIDisplayHelper.dp2px(context, 8), null);
            etCompanyName.setText(companyInfo.getName());
            tvProperty.setText(companyInfo.getPropertyStr());
            // Concatenating with "" stores the value as a String, e.g. 3 becomes "3", which is the
            // form read back through getTagString on save.
            tvProperty.setTag("" + companyInfo.getProperty());
            tvTradeType.setText(companyInfo.getTradeType());
            tvTradeType.setTag(companyInfo.getTradeIds());
            tvComSize.setText(companyInfo.getComSizeStr());
            tvComSize.setTag("" + companyInfo.getComSize());
            tvComArea.setText(companyInfo.getAreaStr());
            tvComArea.setTag("" + companyInfo.getArea());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_info;
    }

    @OnClick({R.id.ivCompanyHead, R.id.tvCompanyHead, R.id.tvComArea, R.id.tvComSize, R.id.tvTradeType, R.id.tvProperty, R.id.btnSave})
    public void onAppClick(View view) {
        switch (view.getId()) {
            case R.id.ivCompanyHead:
            case R.id.tvCompanyHead:
                // Both the logo and its label open the gallery; when the image-read permission is
                // missing, an explanation dialog comes first, and the request starts only from its
                // confirm button.
                if (XXPermissions.isGranted(context, Permission.READ_MEDIA_IMAGES)) {
                    editUploadImg();
                } else {
                    new TwoButtonDialogBuilder(this)
                            .setTitleMessage("申请存储权限", "保存图片、上传图片、修改头像、查看相册需要申请存储权限")
                            .setSureAction("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    XXPermissions.with(context).permission(Permission.READ_MEDIA_IMAGES).request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // all is false when only part of the request was
                                            // granted, and the gallery then stays closed.
                                            if (all) {
                                                editUploadImg();
                                            } else {
                                                showMessage("无权限不能进行操作");
                                            }
                                        }
                                    });
                                }
                            })
                            .setCancelAction("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showMessage("无权限不能进行操作");
                                }
                            })
                            .setCanceledOnTouchOutside(false)
                            .create()
                            .show();
                }
                break;
            case R.id.tvProperty:
                if (pvPropertyOptions != null && !pvPropertyOptions.isShowing()) {
                    QMUIKeyboardHelper.hideKeyboard(view);
                    // Preselects the current value by looking up a bean built from the shown text;
                    // the match relies on TypeListBean.equals, and indexOf gives -1 when nothing
                    // equals it.
                    pvPropertyOptions.setSelectOptions(typeProperty.indexOf(new TypePositionEntity.TypeListBean(UiHelper.getTextString((TextView) view))));
                    pvPropertyOptions.show(view);
                }
                break;
            case R.id.tvComSize:
                if (pvComSizeOptions != null && !pvComSizeOptions.isShowing()) {
                    QMUIKeyboardHelper.hideKeyboard(view);
                    pvComSizeOptions.setSelectOptions(typeComSize.indexOf(new TypePositionEntity.TypeListBean(UiHelper.getTextString((TextView) view))));
                    pvComSizeOptions.show(view);
                }
                break;
            case R.id.tvTradeType:
                if (pvTradeOptions != null && !pvTradeOptions.isShowing()) {
                    QMUIKeyboardHelper.hideKeyboard(view);
                    // Unlike property and size, trade and area open without a preselection taken
                    // from the current text.
                    pvTradeOptions.show(view); //弹出对应的Options选择器
                }
                break;
            case R.id.tvComArea:
                if (pvAreaOptions != null && !pvAreaOptions.isShowing()) {
                    QMUIKeyboardHelper.hideKeyboard(view);
                    pvAreaOptions.show(view); //弹出对应的Options选择器
                }
                break;
            case R.id.btnSave:
                // Property, trade, size and area are sent as their tags, not their labels, so the
                // ids set by a picker or by loaded data are what reach the presenter.
                getP().saveBaseInfo(UiHelper.getTextString(etCompanyName),
                        UiHelper.getTagString(tvProperty), UiHelper.getTagString(tvTradeType),
                        UiHelper.getTagString(tvComSize), UiHelper.getTagString(tvComArea),
                        isRegister);
                break;
        }
    }

    /**
     * Opens the gallery for a single image with cropping and without the camera tile; only the
     * first result goes to the presenter's updateImg, and a cancel does nothing.
     */
    private void editUploadImg() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setCropEngine(new ImageFileCropEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && !result.isEmpty()) {
                            getP().updateImg(result.get(0));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Called after a logo upload: it reinitialises the IM account with true, then shows the new
     * logo with 8dp rounded corners.
     */
    public void uploadLogoSuccess(String url) {
        ImAccountProvider.getInstance().initAccount(true);
        ILFactory.getLoader().loadCorner(url, ivCompanyHead, QMUIDisplayHelper.dp2px(context, 8), null);
    }

    /**
     * Fills the views exactly as the intent-extra path in initData does, so the two must change
     * together.
     */
    public void getCompanyInfoSuccess(CompanyInfoEntity companyInfo) {
        ILFactory.getLoader().loadCorner(companyInfo.getLogo(), ivCompanyHead, QMUIDisplayHelper.dp2px(context, 8), null);
        etCompanyName.setText(companyInfo.getName());
        tvProperty.setText(companyInfo.getPropertyStr());
        tvProperty.setTag("" + companyInfo.getProperty());
        tvTradeType.setText(companyInfo.getTradeType());
        tvTradeType.setTag(companyInfo.getTradeIds());
        tvComSize.setText(companyInfo.getComSizeStr());
        tvComSize.setTag("" + companyInfo.getComSize());
        tvComArea.setText(companyInfo.getAreaStr());
        tvComArea.setTag("" + companyInfo.getArea());
    }
}
