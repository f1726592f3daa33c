/*
 * Lets the user enter one skill as free text. Saving goes through a right-hand top bar button
 * added in initTopBar, not through a button in the layout. The top bar button sends etSkill's
 * current text to the presenter.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.pellavo.job.R;
import com.pellavo.job.present.person.mine.AddSkillPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddSkillActivity extends BasePersonActivity<AddSkillPresent> {

    @BindView(R.id.etSkill)
    EditText etSkill;

    @Override
    public AddSkillPresent newP() {
        return new AddSkillPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("新增技能");
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topbar) {
        super.initTopBar(topbar);
        // The lambda reads etSkill when tapped, not when the button is added, so the saved text is
        // whatever is typed at that moment.
        topbar.addRightTextButton("保存", R.id.topbarRight).setOnClickListener(v -> getP().saveSkill(UiHelper.getTextString(etSkill)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_skill;
    }
}
