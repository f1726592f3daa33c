/*
 * Adds or edits one language entry, made of a name and a level. bindUI builds a wheel picker over
 * LevelBeans. Picking a row shows that bean's label in tvLevel and stores its value as tvLevel's
 * tag, and save reads that tag. When an "ItemId" extra is present, initData loads the entry and
 * getLanSuccess fills the name, label and tag. mItemId is passed to save whether or not an entry
 * was loaded.
 */
package com.pellavo.job.ui.person.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.pellavo.job.R;
import com.pellavo.job.entity.LanEntity;
import com.pellavo.job.entity.TypeBean;
import com.pellavo.job.present.person.mine.AddLanguagePresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.ArrayList;
import java.util.List;

public class AddLanguageActivity extends BasePersonActivity<AddLanguagePresent> {

    @BindView(R.id.etLanName)
    EditText etLanName;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    /**
     * -1 is the "new entry" marker, both as the default and as the fallback when the intent has no
     * "ItemId" extra.
     */
    private int mItemId = -1;

    private OptionsPickerView<TypeBean> pvLevelOptions;

    /**
     * List order must match the picker rows, because options1 is used directly as a list index.
     * Picking the third row gives options1 = 2, so tvLevel shows the third bean's label and its
     * tag holds that bean's value.
     */
    private List<TypeBean> LevelBeans = new ArrayList<TypeBean>() {{
        add(new TypeBean("入门级", "General"));
        add(new TypeBean("日常交流", "Good"));
        add(new TypeBean("商务会话", "Skilled"));
        add(new TypeBean("无障碍沟通", "Proficient"));
    }};

    @Override
    public AddLanguagePresent newP() {
        return new AddLanguagePresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("语言能力");
        // The picker is built once per bindUI and reused. Its callback writes only to tvLevel, so
        // the view passed to show does not affect where the result goes.
        pvLevelOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvLevel.setText(LevelBeans.get(options1).getLabel());
                tvLevel.setTag(LevelBeans.get(options1).getValue());
            }
        })
                .setLineSpacingMultiplier(2)
                .build();
        pvLevelOptions.setPicker(LevelBeans);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mItemId = getIntent().getIntExtra("ItemId", -1);
        if (mItemId != -1) {
            getP().getLan(mItemId);
        }
    }

    @OnClick({R.id.tvLevel, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                // No level picked yet leaves the tag unset
                Object level = tvLevel.getTag();
                // The level is sent as its stored value, not the visible label. When nothing has
                // been picked or loaded it is sent as an empty string.
                getP().saveTrain(mItemId, UiHelper.getTextString(etLanName), level == null ? "" : level.toString());
                break;
            case R.id.tvLevel:
                // The check skips a second show while the picker is already open. The soft
                // keyboard is hidden before the picker appears.
                if (pvLevelOptions != null && !pvLevelOptions.isShowing()) {
                    QMUIKeyboardHelper.hideKeyboard(view);
                    pvLevelOptions.show(view);
                }
                break;
        }
    }

    public void getLanSuccess(LanEntity entity) {
        etLanName.setText(entity.getName());
        tvLevel.setText(entity.getLevelName());
        // Restoring the tag means a save without re-picking keeps the loaded level instead of
        // sending an empty string.
        tvLevel.setTag(entity.getLevel());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_language;
    }
}
