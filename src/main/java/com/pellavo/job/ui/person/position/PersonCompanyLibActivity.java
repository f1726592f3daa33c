/*
 * Hosts PersonCompanyLibFragment as the root fragment of the layout's fl_root container; newP
 * returns null, so the activity has no presenter.
 */
package com.pellavo.job.ui.person.position;

import android.view.View;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.person.main.PersonCompanyLibFragment;

public class PersonCompanyLibActivity extends BasePersonActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_person_company_lib;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Runs during bindUI, so the fragment is added once the root view exists.
        loadRootFragment(R.id.fl_root, new PersonCompanyLibFragment());
    }

    @Override
    public Object newP() {
        return null;
    }
}
