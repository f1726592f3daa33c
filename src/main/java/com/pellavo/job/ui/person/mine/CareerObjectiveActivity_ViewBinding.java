/*
 * Connects CareerObjectiveActivity's four TextView fields and its save button to views in the
 * layout, and routes every click to onViewClicked. The constructor looks up each id and stores the
 * view in the activity field where one exists. It also keeps its own reference so that unbind can
 * detach the listener. unbind may run only once: it clears the activity fields, removes the
 * listeners, then calls the base unbind.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class CareerObjectiveActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the binding as already cleared.
     */
    private CareerObjectiveActivity target;

    /**
     * Own references are kept because btnSave has no activity field, and listeners must still be
     * removable after the target fields are nulled.
     */
    private View tvCareerObjective1View;
    private View tvCareerObjective2View;
    private View tvCareerObjective3View;
    private View tvCareerObjective4View;
    private View btnSaveView;

    /**
     * Uses the window's decor view as root, so the lookup covers the whole activity content.
     */
    public CareerObjectiveActivity_ViewBinding(CareerObjectiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CareerObjectiveActivity_ViewBinding(final CareerObjectiveActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws, naming field and method, if the id is absent from the layout;
        // castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tvCareerObjective1, "field 'tvCareerObjective1' and method 'onViewClicked'");
        target.tvCareerObjective1 = Utils.castView(view, R.id.tvCareerObjective1, "field 'tvCareerObjective1'", TextView.class);
        tvCareerObjective1View = view;
        // DebouncingOnClickListener ignores a click arriving before the main thread handles the
        // previous one, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCareerObjective2, "field 'tvCareerObjective2' and method 'onViewClicked'");
        target.tvCareerObjective2 = Utils.castView(view, R.id.tvCareerObjective2, "field 'tvCareerObjective2'", TextView.class);
        tvCareerObjective2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCareerObjective3, "field 'tvCareerObjective3' and method 'onViewClicked'");
        target.tvCareerObjective3 = Utils.castView(view, R.id.tvCareerObjective3, "field 'tvCareerObjective3'", TextView.class);
        tvCareerObjective3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCareerObjective4, "field 'tvCareerObjective4' and method 'onViewClicked'");
        target.tvCareerObjective4 = Utils.castView(view, R.id.tvCareerObjective4, "field 'tvCareerObjective4'", TextView.class);
        tvCareerObjective4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only to the method, so no activity field is assigned, only the local reference.
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CareerObjectiveActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.tvCareerObjective1 = null;
        target.tvCareerObjective2 = null;
        target.tvCareerObjective3 = null;
        target.tvCareerObjective4 = null;

        // Removing the listeners stops clicks from reaching the activity after unbind.
        tvCareerObjective1View.setOnClickListener(null);
        tvCareerObjective1View = null;
        tvCareerObjective2View.setOnClickListener(null);
        tvCareerObjective2View = null;
        tvCareerObjective3View.setOnClickListener(null);
        tvCareerObjective3View = null;
        tvCareerObjective4View.setOnClickListener(null);
        tvCareerObjective4View = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        // The base bindings are released after this class's own, the reverse of the constructor
        // order.
        super.unbind();
    }
}
