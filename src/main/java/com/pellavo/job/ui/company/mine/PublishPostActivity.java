/*
 * Lets a company user publish a new job posting or edit an existing one, collecting each field
 * through text inputs and option pickers and handing them to the presenter on save. Each picker
 * writes a display label into its view's text and the matching code into the view's tag, and the
 * save handler reads those tags back as the values to submit. Picker setup needs the position type
 * data cached in UserHelper, and the area picker also needs the cached area data; when either is
 * missing the presenter is asked to load it and setup stops early. When the launching intent
 * carries a PosId, initData requests that posting and getPositionInfoSuccess fills the same texts
 * and tags the pickers would set. Description and position type are edited in separate screens
 * whose results come back through onActivityResult.
 */
package com.pellavo.job.ui.company.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyPositionInfoEntity;
import com.pellavo.job.entity.TypeAreaEntity;
import com.pellavo.job.entity.TypeBean;
import com.pellavo.job.entity.TypePayEntity;
import com.pellavo.job.entity.TypePositionEntity;
import com.pellavo.job.present.company.mine.PublishPostPresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.ui.company.filter.FilterTypePosActivity;
import com.pellavo.job.ui.person.mine.AddDescActivity;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布/修改 新的职位 Activity
 */
public class PublishPostActivity extends BaseCompanyActivity<PublishPostPresent> {
    /**
     * Once an existing posting is being edited, initData makes this field non-focusable, so the
     * loaded name cannot be changed.
     */
    @BindView(R.id.etPositionName)
    EditText etPositionName;


    /**
     * Its typed text, not a tag, is sent as the size value on save.
     */
    @BindView(R.id.tvSize)
    EditText tvSize;


    /**
     * Text shows the property label; the tag holds its code, "1" or "2", from typeProperty or the
     * loaded posting.
     */
    @BindView(R.id.tvProperty)
    TextView tvProperty;


    /**
     * Tag holds "1" or "0", the code that is submitted, while the text shows the matching label.
     */
    @BindView(R.id.tvShixi)
    TextView tvShixi;

    /**
     * Text and tag come from the FilterTypePosActivity result (request code 105) or from the
     * loaded posting; the tag is read back through UiHelper.getTagString.
     */
    @BindView(R.id.tvPositionType)
    TextView tvPositionType;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvDegree)
    TextView tvDegree;
    @BindView(R.id.tvWorkAge)
    TextView tvWorkAge;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    /**
     * Unlike the picker fields, its text itself is submitted; it is filled from the
     * AddDescActivity result (request code 100) or the loaded posting.
     */
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    /**
     * Three-level area picker; it is built only when both the position type and area data are
     * cached.
     */
    private OptionsPickerView<TypeAreaEntity> pvAreaOptions;
    /**
     * Top level holds exactly two entries; typeArea2.get(i) lists the children of
     * typeArea1.get(i), and typeArea3.get(i).get(j) lists the children of typeArea2.get(i).get(j),
     * so all three lists must stay index-aligned.
     */
    private List<TypeAreaEntity> typeArea1 = new ArrayList<>();
    private List<List<TypeAreaEntity>> typeArea2 = new ArrayList<>();
    private List<List<List<TypeAreaEntity>>> typeArea3 = new ArrayList<>();

    /**
     * Two-column age range picker: minimum age, then a maximum that is always above it.
     */
    private OptionsPickerView<Integer> pvAgeOptions;
    private List<Integer> typeAge1 = new ArrayList<>();
    /**
     * typeAge2.get(i) holds the allowed maximums for typeAge1.get(i).
     */
    private List<List<Integer>> typeAge2 = new ArrayList<>();

    /**
     * Two-column pay range picker; typePay2.get(i) holds the maximums offered for the minimum at
     * typePay1.get(i).
     */
    private OptionsPickerView<TypePayEntity> pvPayOptions;
    private List<TypePayEntity> typePay1 = new ArrayList<>();
    private List<List<TypePayEntity>> typePay2 = new ArrayList<>();

    private OptionsPickerView<TypeBean> pvPropertyOptions;
    /**
     * Fixed choices; the second constructor argument is the code copied into the tag and
     * submitted.
     */
    private List<TypeBean> typeProperty = new ArrayList<TypeBean>() {{
        add(new TypeBean("全职", "1"));
        add(new TypeBean("兼职", "2"));
    }};

    private OptionsPickerView<TypeBean> pvShixiOptions;
    private List<TypeBean> typeShixi = new ArrayList<TypeBean>() {{
        add(new TypeBean("是", "1"));
        add(new TypeBean("否", "0"));
    }};

    private OptionsPickerView<TypePositionEntity.TypeListBean> pvDegreeOptions;
    private List<TypePositionEntity.TypeListBean> typeDegree = new ArrayList<>();

    private OptionsPickerView<TypePositionEntity.TypeListBean> pvWorkAgeOptions;
    private List<TypePositionEntity.TypeListBean> typeWorkAge = new ArrayList<>();

    private OptionsPickerView<TypeBean> pvSexOptions;
    /**
     * Code "0" stands for the no-preference choice shown first.
     */
    private List<TypeBean> typeSex = new ArrayList<TypeBean>() {{
        add(new TypeBean("性别不限", "0"));
        add(new TypeBean("男", "1"));
        add(new TypeBean("女", "2"));
    }};

    private OptionsPickerView<TypeBean> pvDurationOptions;
    /**
     * Values are the posting duration in days, submitted as the tag.
     */
    private List<TypeBean> typeDuration = new ArrayList<TypeBean>() {{
        add(new TypeBean("30天", "30"));
        add(new TypeBean("90天", "90"));
        add(new TypeBean("120天", "120"));
    }};

    /**
     * -1 when creating a new posting; otherwise the id of the posting being edited. It is passed
     * to savePosition in both cases.
     */
    private int mPosId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_publish_post;
    }

    @Override
    public PublishPostPresent newP() {
        return new PublishPostPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("发布新职位");

        // Without cached position type data no picker can be built; the presenter is asked to
        // fetch it and every picker field stays null, so the null checks in onAppClick make those
        // taps do nothing.
        if (UserHelper.getTypePosition() == null) {
            getP().getTypePosition();
            return;
        }

        pvPropertyOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes typeProperty directly because the picker was given that same
                // list.
                tvProperty.setText(typeProperty.get(options1).getLabel());
                tvProperty.setTag(typeProperty.get(options1).getValue());
            }
        }).setLineSpacingMultiplier(2).build();
        pvPropertyOptions.setPicker(typeProperty);


        pvShixiOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvShixi.setText(typeShixi.get(options1).getLabel());
                tvShixi.setTag(typeShixi.get(options1).getValue());
            }
        }).setLineSpacingMultiplier(2).build();
        pvShixiOptions.setPicker(typeShixi);

        // Cleared first so running this setup again does not duplicate the degree entries.
        typeDegree.clear();
        typeDegree.addAll(UserHelper.getTypePosition().getDegreeList());
        pvDegreeOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvDegree.setText(typeDegree.get(options1).getTitle());
                tvDegree.setTag(typeDegree.get(options1).getSingle());
            }
        }).setLineSpacingMultiplier(2).build();
        pvDegreeOptions.setPicker(typeDegree);

        typeWorkAge.clear();
        // Prepended choice with code "-1", placed before the server-supplied work age entries, so
        // picker index 0 means no experience requirement.
        typeWorkAge.add(new TypePositionEntity.TypeListBean("经验不限", "-1"));
        typeWorkAge.addAll(UserHelper.getTypePosition().getWorkAgeList());
        pvWorkAgeOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvWorkAge.setText(typeWorkAge.get(options1).getTitle());
                tvWorkAge.setTag(typeWorkAge.get(options1).getSingle());
            }
        }).setLineSpacingMultiplier(2).build();
        pvWorkAgeOptions.setPicker(typeWorkAge);


        pvSexOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvSex.setText(typeSex.get(options1).getLabel());
                tvSex.setTag(typeSex.get(options1).getValue());
            }
        }).setLineSpacingMultiplier(2).build();
        pvSexOptions.setPicker(typeSex);

        pvDurationOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvDuration.setText(typeDuration.get(options1).getLabel());
                tvDuration.setTag(typeDuration.get(options1).getValue());
            }
        }).setLineSpacingMultiplier(2).build();
        pvDurationOptions.setPicker(typeDuration);


        // The area picker may stop early without cached area data; the age and pay pickers need no
        // server data and are always built here.
        initArea();
        initAge();
        initPay();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
    }

    public void initArea() {
        // Area data comes separately from position type data; if it is not cached yet, the
        // presenter is asked to load it and the area picker stays null.
        if (UserHelper.getTypeArea() == null) {
            getP().getTypeArea();
            return;
        }

        typeArea1.clear();
        typeArea2.clear();
        typeArea3.clear();

        // The two top-level choices; index 0 is filled from the position type area list, index 1
        // from the cached area list.
        typeArea1.add(new TypeAreaEntity("", "常州市"));
        typeArea1.add(new TypeAreaEntity("", "其他地区"));

        List<TypePositionEntity.TypeListBean> typeAreas = UserHelper.getTypePosition().getAreaList();

        List<TypeAreaEntity> areaList = new ArrayList<>();
        List<List<TypeAreaEntity>> area3List = new ArrayList<>();
        // Each area from the position type data becomes a second-level entry, and its sub-list
        // becomes the matching third-level list.
        for (TypePositionEntity.TypeListBean areasBean : typeAreas) {
            areaList.add(new TypeAreaEntity(areasBean.getSingle(), areasBean.getTitle()));

            List<TypeAreaEntity> area4List = new ArrayList<>();
            for (TypePositionEntity.TypeListBean desc : areasBean.getList()) {
                // The "全部" entry is dropped so a concrete sub-area has to be chosen.
                if (!"全部".equals(desc.getTitle())) {
                    area4List.add(new TypeAreaEntity(desc.getSingle(), desc.getTitle()));
                }
            }

            area3List.add(area4List);
        }
        // Added at index 0, lining up with the first top-level entry.
        typeArea2.add(areaList);
        typeArea3.add(area3List);

        List<TypeAreaEntity> otherTypeAreas = UserHelper.getTypeArea();

        List<TypeAreaEntity> otherArea2List = new ArrayList<>();
        List<List<TypeAreaEntity>> otherArea3List = new ArrayList<>();
        // 跳过第一项，其余归入"其他地区"
        for (int i = 1; i < otherTypeAreas.size(); i++) {
            TypeAreaEntity typeAreaEntity = otherTypeAreas.get(i);

            otherArea2List.add(typeAreaEntity);

            // Copied into a new list so the picker's third level is a separate list from the
            // cached entity's own list.
            List<TypeAreaEntity> areaList3 = new ArrayList<>(typeAreaEntity.getList());
            otherArea3List.add(areaList3);
        }
        // Added at index 1, lining up with the "其他地区" top-level entry.
        typeArea2.add(otherArea2List);
        typeArea3.add(otherArea3List);


        pvAreaOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A second-level area with no children is chosen as is; otherwise the text joins
                // both names with "-" and the tag takes the sub-area id, so the tag always holds
                // the id of the most specific level chosen.
                if (typeArea3.get(options1).get(options2).isEmpty()) {
                    tvArea.setText(typeArea2.get(options1).get(options2).getAreaName());
                    tvArea.setTag(typeArea2.get(options1).get(options2).getId());
                } else {
                    tvArea.setText(typeArea2.get(options1).get(options2).getAreaName() + "-" + typeArea3.get(options1).get(options2).get(options3).getAreaName());
                    tvArea.setTag(typeArea3.get(options1).get(options2).get(options3).getId());
                }
            }
        }).setLineSpacingMultiplier(2).build();
        pvAreaOptions.setPicker(typeArea1, typeArea2, typeArea3);
    }

    private void initAge() {
        typeAge1.clear();
        // Minimums run 18 to 59, and each gets maximums from one above it up to 60; for example 18
        // offers 19 to 60, 42 entries, and 59 offers only 60.
        for (int age = 18; age < 60; age++) {
            typeAge1.add(age);
            List<Integer> age2List = new ArrayList<>();
            for (int age2 = age + 1; age2 <= 60; age2++) {
                age2List.add(age2);
            }
            // typeAge2 is not cleared here, so it stays aligned with typeAge1 only if this method
            // runs once.
            typeAge2.add(age2List);
        }

        pvAgeOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Picking 25 and 40 shows "25 - 40岁" and stores the tag "25,40".
                tvAge.setText(typeAge1.get(options1) + " - " + typeAge2.get(options1).get(options2) + "岁");
                tvAge.setTag(typeAge1.get(options1) + "," + typeAge2.get(options1).get(options2));
            }
        }).setLineSpacingMultiplier(2).build();
        pvAgeOptions.setPicker(typeAge1, typeAge2);
    }


    private void initPay() {
        typePay1.clear();
        typePay2.clear();


        // Index 0 is the below-2000 choice: a pay of 0 whose only second-column entry is 2000.
        typePay1.add(new TypePayEntity(0));
        List<TypePayEntity> pay2List = new ArrayList<>();
        pay2List.add(new TypePayEntity(2000));
        typePay2.add(pay2List);
        // Each minimum from 2000 to 50000 in steps of 1000 offers maximums from one step above up
        // to double the minimum; for example 3000 offers 4000, 5000 and 6000.
        for (int pay = 2000; pay <= 50000; pay += 1000) {
            typePay1.add(new TypePayEntity(pay));
            List<TypePayEntity> pay2 = new ArrayList<>();
            for (int payLevel = pay + 1000; payLevel <= pay * 2; payLevel += 1000) {
                pay2.add(new TypePayEntity(payLevel));
            }
            typePay2.add(pay2);
        }

        pvPayOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the index 0 entry (pay 0) is under 2000, so it shows its own title alone
                // while every other choice shows a range.
                if (typePay1.get(options1).getPay() < 2000) {
                    tvPay.setText(typePay1.get(options1).getTitle());
                } else {
                    tvPay.setText(typePay1.get(options1).getTitle() + " - " + typePay2.get(options1).get(options2).getTitle());
                }
                // For the index 0 entry this gives the tag "0,2000", the same tag
                // getPositionInfoSuccess sets for low pay.
                tvPay.setTag(typePay1.get(options1).getPay() + "," + typePay2.get(options1).get(options2).getPay());
            }
        }).setLineSpacingMultiplier(2).build();
        pvPayOptions.setPicker(typePay1, typePay2);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing PosId extra yields -1, which keeps the screen in create mode.
        mPosId = getIntent().getIntExtra("PosId", -1);
        if (mPosId != -1) {
            getP().getPositionInfo(mPosId);
            etPositionName.setFocusable(false);
            etPositionName.setFocusableInTouchMode(false);
        }
    }

    /**
     * The save button submits the form; every other listed view opens its picker or editing
     * screen.
     */
    @OnClick({R.id.btnSave, R.id.tvAge, R.id.tvArea, R.id.tvDegree, R.id.tvPositionType, R.id.tvDesc, R.id.tvDuration, R.id.tvPay, R.id.tvProperty, R.id.tvSex, R.id.tvShixi, R.id.tvWorkAge})
    public void onAppClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:
                // Values are taken from the view tags the pickers or the loaded posting set, not
                // from the shown labels, except for the name, size and description texts.
                getP().savePosition(mPosId,
                        UiHelper.getTextString(etPositionName),
                        UiHelper.getTagString(tvPositionType),
                        tvProperty.getTag().toString(),
                        tvShixi.getTag().toString(),
                        tvArea.getTag().toString(),
                        tvPay.getTag().toString(),
                        tvDegree.getTag().toString(),
                        tvWorkAge.getTag().toString(),
                        tvSex.getTag().toString(),
                        tvAge.getTag().toString(),
                        UiHelper.getTextString(tvSize),
                        tvDuration.getTag().toString(),
                        tvDesc.getText().toString());
                break;
            case R.id.tvArea:
                // Null when the area or position type data was not cached during setup.
                if (pvAreaOptions != null) {
                    if (!pvAreaOptions.isShowing()) {
                        // The keyboard is hidden first so it does not cover the picker.
                        QMUIKeyboardHelper.hideKeyboard(v);
                        pvAreaOptions.show(v);
                    }
                }
                break;
            case R.id.tvAge:
                if (pvAgeOptions != null) {
                    if (!pvAgeOptions.isShowing()) {
                        QMUIKeyboardHelper.hideKeyboard(v);
                        pvAgeOptions.show(v);
                    }
                }
                break;
            case R.id.tvPay:
                if (pvPayOptions != null) {
                    if (!pvPayOptions.isShowing()) {
                        QMUIKeyboardHelper.hideKeyboard(v);
                        pvPayOptions.show(v);
                    }
                }
                break;
            case R.id.tvProperty:
                if (pvPropertyOptions != null) {
                    if (!pvPropertyOptions.isShowing()) {
                        QMUIKeyboardHelper.hideKeyboard(v);
                        // Pre-selects the current choice by looking up a TypeBean built from the
                        // shown label; indexOf compares with equals, so the match depends on how
                        // TypeBean defines equality, and -1 is passed when nothing matches.
                        pvPropertyOptions.setSelectOptions(typeProperty.indexOf(new TypeBean(UiHelper.getTextString(tvProperty))));
                        pvPropertyOptions.show(v);
                    }
                }
                break;
            case R.id.tvShixi:
                if (pvShixiOptions != null) {
                    if (!pvShixiOptions.isShowing()) {
                        QMUIKeyboardHelper.hideKeyboard(v);
                        pvShixiOptions.setSelectOptions(typeShixi.indexOf(new TypeBean(UiHelper.getTextString(tvShixi))));
                        pvShixiOptions.show(v);
                    }
                }
                break;
            case R.id.tvDegree:
                if (pvDegreeOptions != null) {
                    if (!pvDegreeOptions.isShowing()) {
                        QMUIKeyboardHelper.hideKeyboard(v);
                        // Same lookup, using a TypeListBean built from the degree label shown.
                        pvDegreeOptions.setSelectOptions(typeDegree.indexOf(new TypePositionEntity.TypeListBean(UiHelper.getTextString(tvDegree))));
                        pvDegreeOptions.show(v);
                    }
                }
                break;
            case R.id.tvWorkAge:
                if (pvWorkAgeOptions != null) {
                    if (!pvWorkAgeOptions.isShowing()) {
                        QMUIKeyboardHelper.hideKeyboard(v);
                        pvWorkAgeOptions.setSelectOptions(typeWorkAge.indexOf(new TypePositionEntity.TypeListBean(UiHelper.getTextString(tvWorkAge))));
                        pvWorkAgeOptions.show(v);
                    }
                }
                break;
            case R.id.tvSex:
                if (pvSexOptions != null) {
                    if (!pvSexOptions.isShowing()) {
                        QMUIKeyboardHelper.hideKeyboard(v);
                        pvSexOptions.setSelectOptions(typeSex.indexOf(new TypeBean(UiHelper.getTextString(tvSex))));
                        pvSexOptions.show(v);
                    }
                }
                break;
            case R.id.tvDuration:
                if (pvDurationOptions != null) {
                    if (!pvDurationOptions.isShowing()) {
                        QMUIKeyboardHelper.hideKeyboard(v);
                        pvDurationOptions.setSelectOptions(typeDuration.indexOf(new TypeBean(UiHelper.getTextString(tvDuration))));
                        pvDurationOptions.show(v);
                    }
                }
                break;
            case R.id.tvDesc:
                // Sends the current text and hint to the editor; the edited text returns through
                // onActivityResult under request code 100.
                Router.newIntent(context).to(AddDescActivity.class)
                        .putCharSequence("hint", tvDesc.getHint())
                        .putString("title", "岗位说明")
                        .putString("desc", tvDesc.getText().toString())
                        .requestCode(100)
                        .launch();
                break;
            case R.id.tvPositionType:
                // Sends the current type label and code so the filter screen can show them; the
                // new choice returns under request code 105.
                Router.newIntent(context).to(FilterTypePosActivity.class)
                        .putString("title", "职位类别")
                        .putString("TypePost", tvPositionType.getText().toString())
                        .putString("TypePostValue", UiHelper.getTagString(tvPositionType))
                        .requestCode(105)
                        .launch();
                break;
        }
    }

    /**
     * Fills every field from a loaded posting, setting both text and tag as the pickers would so
     * that saving without changes sends back the same codes.
     */
    public void getPositionInfoSuccess(CompanyPositionInfoEntity data) {
        etPositionName.setText(data.getName());
        tvPositionType.setText(data.getPosType());
        tvPositionType.setTag(data.getPosTypeIds());

        tvProperty.setText(data.getPropertyStr());
        tvProperty.setTag(data.getProperty() + "");

        // Only 0 maps to "否"; any other value shows "是".
        tvShixi.setText(data.getShiXi() == 0 ? "否" : "是");
        tvShixi.setTag(data.getShiXi() + "");

        tvArea.setText(data.getAreaStr());
        tvArea.setTag(data.getArea() + "");

        // An empty minimum, or one below 2000, is shown as the below-2000 choice with the tag
        // "0,2000", matching the pay picker's first entry.
        if (TextUtils.isEmpty(data.getPayMin())) {
            tvPay.setText("2千以下");
            tvPay.setTag("0,2000");
        } else {
            int min = Integer.parseInt(data.getPayMin());
            if (min < 2000) {
                tvPay.setText("2千以下");
                tvPay.setTag("0,2000");
            } else {
                int max = Integer.parseInt(data.getPayMax());

                // Under 10000 uses integer division by 1000 and "千", otherwise a decimal in "万";
                // for example 8500 and 15000 give "8千 - 1.5万" with the tag "8500,15000".
                tvPay.setText((min < 10000 ? min / 1000 + "千" : min / 10000d + "万") + " - " + (max < 10000 ? max / 1000 + "千" : max / 10000d + "万"));
                tvPay.setTag(min + "," + max);
            }
        }

        tvDegree.setText(data.getDegreeStr());
        tvDegree.setTag(data.getDegree() + "");

        tvWorkAge.setText(data.getWorkAgeStr());
        tvWorkAge.setTag(data.getWorkAge() + "");

        tvSex.setText(data.getSexStr());
        tvSex.setTag(data.getSex() + "");

        // The age text and tag are set only when both bounds are present; otherwise the view keeps
        // its earlier text and tag.
        if (!TextUtils.isEmpty(data.getMinAge()) && !TextUtils.isEmpty(data.getMaxAge())) {
            tvAge.setText(data.getMinAge() + " - " + data.getMaxAge());
            tvAge.setTag(data.getMinAge() + "," + data.getMaxAge());
        }

        tvSize.setText(data.getSize());

        tvDuration.setText(data.getDurationStr());
        tvDuration.setTag(data.getDuration() + "");

        tvDesc.setText(data.getDescription());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only when the screen returned RESULT_OK with data; 105 sets both the
        // position type label and its code, while 100 replaces only the description text.
        if (resultCode == Activity.RESULT_OK && requestCode == 105 && data != null) {
            tvPositionType.setText(data.getStringExtra("TypePost"));
            tvPositionType.setTag(data.getStringExtra("TypePostValue"));
        } else if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
            tvDesc.setText(data.getStringExtra("desc"));
        }

    }
}
