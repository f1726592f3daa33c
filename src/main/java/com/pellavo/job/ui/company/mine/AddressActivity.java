/*
 * Lets the company edit its area, street address and map coordinates, then passes them to the
 * presenter to save. The area picker is built only when both cached lists in UserHelper exist:
 * bindUI and initArea ask the presenter to fetch whichever one is missing. Until initArea runs
 * with both present, pvAreaOptions stays null and tapping tvArea does nothing. initData fills the
 * fields from a CompanyInfo extra. The map icon asks for location permissions and opens
 * SelectMapActivity, whose result updates mLat, mLng and the address text.
 */
package com.pellavo.job.ui.company.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyInfoEntity;
import com.pellavo.job.entity.TypeAreaEntity;
import com.pellavo.job.entity.TypePositionEntity;
import com.pellavo.job.present.company.mine.AddressPresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.util.PermissionUtils;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the company's area, street address and map point. The area id is kept in tvArea's tag;
 * the point comes from SelectMapActivity and is saved in the Baidu system the server stores.
 */
public class AddressActivity extends BaseCompanyActivity<AddressPresent> {

    /**
     * Request code matched in onActivityResult to recognise the map picker's result.
     */
    private static final int REQUEST_MAP = 201;

    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etAddress)
    EditText etAddress;

    private OptionsPickerView<TypeAreaEntity> pvAreaOptions;
    /**
     * Picker data in the nested shape setPicker expects: typeArea2.get(i) holds the second-level
     * items under typeArea1 item i, and typeArea3.get(i).get(j) holds the third-level items under
     * second-level item j.
     */
    private List<TypeAreaEntity> typeArea1 = new ArrayList<>();
    private List<List<TypeAreaEntity>> typeArea2 = new ArrayList<>();
    private List<List<List<TypeAreaEntity>>> typeArea3 = new ArrayList<>();

    /**
     * Coordinates sent on save. They are 0 until set from CompanyInfo or from a map pick.
     */
    private double mLat = 0;
    private double mLng = 0;

    @Override
    public AddressPresent newP() {
        return new AddressPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_address;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("公司地址");
        // The first area level needs the position types; the presenter caches them and calls
        // initArea.
        if (UserHelper.getTypePosition() == null) {
            getP().getTypePosition();
        } else {
            initArea();
        }
    }

    /**
     * Builds the three-level area picker: index 0 is the city from getTypePosition().getAreaList(),
     * index 1 the other regions from getTypeArea().
     */
    public void initArea() {
        if (UserHelper.getTypeArea() == null) {
            getP().getTypeArea();
        } else {
            // Cleared first, so a repeated call rebuilds the lists instead of adding a second copy
            // of every level.
            typeArea1.clear();
            typeArea2.clear();
            typeArea3.clear();

            // Both first-level entries have empty ids, but selection never reads them; only the
            // second and third levels set the text and the tag.
            typeArea1.add(new TypeAreaEntity("", "常州市"));
            typeArea1.add(new TypeAreaEntity("", "其他地区"));
            List<TypePositionEntity.TypeListBean> typeChangzhou = UserHelper.getTypePosition().getAreaList();
            List<TypeAreaEntity> area2 = new ArrayList<>();
            List<List<TypeAreaEntity>> area3 = new ArrayList<>();
            // Each district from the position types becomes a second-level item under index 0. Its
            // sub-areas become the third-level list, except any titled "全部".
            for (TypePositionEntity.TypeListBean ta : typeChangzhou) {
                area2.add(new TypeAreaEntity(ta.getSingle(), ta.getTitle()));
                List<TypeAreaEntity> tmp = new ArrayList<>();
                for (TypePositionEntity.TypeListBean t : ta.getList()) {
                    if (!"全部".equals(t.getTitle())) {
                        tmp.add(new TypeAreaEntity(t.getSingle(), t.getTitle()));
                    }
                }
                area3.add(tmp);
            }
            typeArea2.add(area2);
            typeArea3.add(area3);
            // 第二级添加其他地区
            List<TypeAreaEntity> typeOther = UserHelper.getTypeArea();
            List<TypeAreaEntity> area2_2 = new ArrayList<>();
            List<List<TypeAreaEntity>> area3_2 = new ArrayList<>();
            // Starts at 1, so the first entry of getTypeArea() is skipped. Each remaining region
            // becomes a second-level item under index 1, with its own list as the third level.
            for (int i = 1; i < typeOther.size(); i++) {
                TypeAreaEntity t = typeOther.get(i);
                area2_2.add(t);
                // A new list is built from the entity's list, so the picker holds its own copy of
                // the third-level items.
                area3_2.add(new ArrayList<>(t.getList()));
            }
            typeArea2.add(area2_2);
            typeArea3.add(area3_2);

            pvAreaOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // A second-level item with no children has nothing at options3, so its own
                    // name and id are used. Otherwise the text is "district-subarea" and the tag
                    // is the sub-area's id; for options (0, 2, 1) that reads typeArea2[0][2] and
                    // typeArea3[0][2][1].
                    if (typeArea3.get(options1).get(options2).isEmpty()) {
                        tvArea.setText(typeArea2.get(options1).get(options2).getAreaName());
                        tvArea.setTag(typeArea2.get(options1).get(options2).getId());
                    } else {
                        tvArea.setText(typeArea2.get(options1).get(options2).getAreaName() + "-" + typeArea3.get(options1).get(options2).get(options3).getAreaName());
                        tvArea.setTag(typeArea3.get(options1).get(options2).get(options3).getId());
                    }
                }
            }).setLineSpacingMultiplier(2.0f)
                    .build();
            pvAreaOptions.setPicker(typeArea1, typeArea2, typeArea3);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // An empty tag by default means btnSave's getTag().toString() does not meet null when no
        // CompanyInfo was passed.
        tvArea.setTag("");
        CompanyInfoEntity companyInfo = getIntent().getParcelableExtra("CompanyInfo");
        if (companyInfo != null) {
            tvArea.setText(companyInfo.getAreaStr());
            // The tag holds the area id as a string, the same place the picker stores its chosen
            // id.
            tvArea.setTag("" + companyInfo.getArea());
            etAddress.setText(companyInfo.getAddress());
            mLat = companyInfo.getLat();
            mLng = companyInfo.getLng();
        }
    }

    @OnClick({R.id.tvArea, R.id.btnSave, R.id.ivAddress})
    public void onAppClick(View view) {
        switch (view.getId()) {
            case R.id.tvArea:
                // The check skips the tap while the picker is not built yet, and does not show it
                // again while it is already open.
                if (pvAreaOptions != null && !pvAreaOptions.isShowing()) {
                    QMUIKeyboardHelper.hideKeyboard(view);
                    pvAreaOptions.show(view);
                }
                break;
            case R.id.ivAddress:
                // Asks for both location permissions together. Opening the map needs the result to
                // be true; otherwise a settings dialog is offered instead.
                getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(granted -> {
                            if (granted) {
                                Router.newIntent(context)
                                        .to(SelectMapActivity.class)
                                        .requestCode(REQUEST_MAP)
                                        .launch();
                            } else {
                                PermissionUtils.goSettingDialog(context, "地址及位置信息需要定位相关权限");
                            }
                        });
                break;
            case R.id.btnSave:
                // Sends the area id kept in the tag, the address text and the current coordinates,
                // which may still be 0 if none were ever set.
                getP().saveBaseInfo(tvArea.getTag().toString(), UiHelper.getTextString(etAddress), mLat, mLng);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked point is in AMap's system; it is stored converted to Baidu's.
        if (resultCode == RESULT_OK && requestCode == REQUEST_MAP && data != null) {
            double lat = data.getDoubleExtra("lat", 0);
            double lng = data.getDoubleExtra("lng", 0);
            // A 0 on either axis, the default when the extra is absent, leaves the previous
            // coordinates unchanged.
            if (lat != 0 && lng != 0) {
                // The converted pair is read as index 0 for latitude and index 1 for longitude.
                double[] latLngs = Kits.Location.gd2bd(lat, lng);
                mLat = latLngs[0];
                mLng = latLngs[1];
            }
            String address = data.getStringExtra("address");
            // A null address, or the literal "未知位置", leaves whatever is already in the address
            // field.
            if (address != null && !"未知位置".equals(address)) {
                etAddress.setText(address);
            }
        }
    }
}
