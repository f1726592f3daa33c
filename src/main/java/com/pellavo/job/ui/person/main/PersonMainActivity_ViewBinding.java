/*
 * Looks up the person screen's tab strip and pager by id on top of the base binding's fields, and
 * nulls them again on unbind.
 */
package com.pellavo.job.ui.person.main;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

/**
 * Binds tabSegment and pager for PersonMainActivity. The base binding handles the fields of the
 * parent class.
 */
public class PersonMainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PersonMainActivity target;

    public PersonMainActivity_ViewBinding(PersonMainActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public PersonMainActivity_ViewBinding(PersonMainActivity target, View view) {
        super(target, view);
        this.target = target;

        // Throws when the id is missing or the view has another type, naming the field in the
        // message.
        target.tabSegment = Utils.findRequiredViewAsType(view, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment2.class);
        target.pager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'pager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        PersonMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call fail at the check above.
        this.target = null;

        target.tabSegment = null;
        target.pager = null;

        // Runs last so the parent class's fields are released after this class's own.
        super.unbind();
    }
}
