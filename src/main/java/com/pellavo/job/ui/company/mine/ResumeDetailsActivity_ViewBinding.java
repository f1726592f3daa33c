/*
 * Connects the resume-details activity to its layout through ButterKnife. The constructor looks up
 * each view by resource id under a root view, stores it in the matching activity field, and gives
 * three buttons one shared click handler. unbind later reverses all of this. The activity's fields
 * hold views only between construction and unbind, and unbind may run once per instance. The base
 * binding runs first on construction and last on unbind, so it wraps this class's own work.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.pellavo.job.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Writes the activity's fields directly, so those fields must stay non-private for assignment from
 * this class. It keeps the activity and the three clickable views only so that unbind can reach
 * them again.
 */
public class ResumeDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind treats null here as the sign that bindings
     * were already cleared.
     */
    private ResumeDetailsActivity target;
    /**
     * The three clickable views are stored apart from the activity fields because unbind nulls
     * those fields first but still needs the views to remove their listeners.
     */
    private View btnSortView;
    private View btnLookPhoneView;
    private View btnChatOnlineView;

    /**
     * Uses the activity window's decor view as the root, so each id below is searched across the
     * whole window content.
     */
    public ResumeDetailsActivity_ViewBinding(ResumeDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException, naming the field from its description string, when
     * the id is absent under source or the view has another class. A layout change that drops or
     * retypes any of these views therefore fails here at bind time rather than later as a null
     * field.
     */
    public ResumeDetailsActivity_ViewBinding(final ResumeDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.layoutPosition = Utils.findRequiredViewAsType(source, R.id.layoutPosition, "field 'layoutPosition'", RelativeLayout.class);
        target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tvPostName, "field 'tvPostName'", TextView.class);
        target.tvAdmin = Utils.findRequiredViewAsType(source, R.id.tvAdmin, "field 'tvAdmin'", TextView.class);
        // Reused for each clickable view: it is fetched untyped first so the same object can be
        // cast to the field type, remembered for unbind and given the listener.
        View view;
        // The description names both the field and the handler, so an error message points at
        // either use of this id.
        view = Utils.findRequiredView(source, R.id.btnSort, "field 'btnSort' and method 'onViewClicked'");
        target.btnSort = Utils.castView(view, R.id.btnSort, "field 'btnSort'", QMUIRoundButton.class);
        btnSortView = view;
        // DebouncingOnClickListener ignores further clicks, on this or any other debounced view,
        // until a task it posts through the view has run. A quick double tap therefore does not
        // reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three buttons call the same handler with the clicked view, so onViewClicked
                // must tell them apart from the view it receives.
                target.onViewClicked(clickedView);
            }
        });
        // Same find, cast, remember and listen sequence as btnSort; each button uses its own id
        // and its own stored view, so the three do not depend on each other's order.
        view = Utils.findRequiredView(source, R.id.btnLookPhone, "field 'btnLookPhone' and method 'onViewClicked'");
        target.btnLookPhone = Utils.castView(view, R.id.btnLookPhone, "field 'btnLookPhone'", QMUIRoundButton.class);
        btnLookPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnChatOnline, "field 'btnChatOnline' and method 'onViewClicked'");
        target.btnChatOnline = Utils.castView(view, R.id.btnChatOnline, "field 'btnChatOnline'", QMUIRoundButton.class);
        btnChatOnlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining views are display-only here: they get no listener, so unbind needs no
        // stored view for them.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvEditName = Utils.findRequiredViewAsType(source, R.id.tvEditName, "field 'tvEditName'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
        target.tvResumeId = Utils.findRequiredViewAsType(source, R.id.tvResumeId, "field 'tvResumeId'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        target.tvEditCareerObjective = Utils.findRequiredViewAsType(source, R.id.tvEditCareerObjective, "field 'tvEditCareerObjective'", TextView.class);
        target.tvCareerObjective1Hint = Utils.findRequiredViewAsType(source, R.id.tvCareerObjective1Hint, "field 'tvCareerObjective1Hint'", TextView.class);
        target.tvCareerObjective1 = Utils.findRequiredViewAsType(source, R.id.tvCareerObjective1, "field 'tvCareerObjective1'", TextView.class);
        target.tvCareerObjective2Hint = Utils.findRequiredViewAsType(source, R.id.tvCareerObjective2Hint, "field 'tvCareerObjective2Hint'", TextView.class);
        target.tvCareerObjective2 = Utils.findRequiredViewAsType(source, R.id.tvCareerObjective2, "field 'tvCareerObjective2'", TextView.class);
        target.tvCareerObjective3Hint = Utils.findRequiredViewAsType(source, R.id.tvCareerObjective3Hint, "field 'tvCareerObjective3Hint'", TextView.class);
        target.tvCareerObjective3 = Utils.findRequiredViewAsType(source, R.id.tvCareerObjective3, "field 'tvCareerObjective3'", TextView.class);
        target.tvCareerObjective4Hint = Utils.findRequiredViewAsType(source, R.id.tvCareerObjective4Hint, "field 'tvCareerObjective4Hint'", TextView.class);
        target.tvCareerObjective4 = Utils.findRequiredViewAsType(source, R.id.tvCareerObjective4, "field 'tvCareerObjective4'", TextView.class);
        target.tvAddEducation = Utils.findRequiredViewAsType(source, R.id.tvAddEducation, "field 'tvAddEducation'", TextView.class);
        target.rvEducation = Utils.findRequiredViewAsType(source, R.id.rvEducation, "field 'rvEducation'", RecyclerView.class);
        target.tvAddWork = Utils.findRequiredViewAsType(source, R.id.tvAddWork, "field 'tvAddWork'", TextView.class);
        target.rvWork = Utils.findRequiredViewAsType(source, R.id.rvWork, "field 'rvWork'", RecyclerView.class);
        target.tvEditSkill = Utils.findRequiredViewAsType(source, R.id.tvEditSkill, "field 'tvEditSkill'", TextView.class);
        target.tagSkill = Utils.findRequiredViewAsType(source, R.id.tagSkill, "field 'tagSkill'", TagFlowLayout.class);
        target.tvEditDesc = Utils.findRequiredViewAsType(source, R.id.tvEditDesc, "field 'tvEditDesc'", TextView.class);
        target.tvEval = Utils.findRequiredViewAsType(source, R.id.tvEval, "field 'tvEval'", TextView.class);
        target.tvAddProject = Utils.findRequiredViewAsType(source, R.id.tvAddProject, "field 'tvAddProject'", TextView.class);
        target.rvProject = Utils.findRequiredViewAsType(source, R.id.rvProject, "field 'rvProject'", RecyclerView.class);
        target.tvAddTraining = Utils.findRequiredViewAsType(source, R.id.tvAddTraining, "field 'tvAddTraining'", TextView.class);
        target.rvTraining = Utils.findRequiredViewAsType(source, R.id.rvTraining, "field 'rvTraining'", RecyclerView.class);
        target.tvAddLanguage = Utils.findRequiredViewAsType(source, R.id.tvAddLanguage, "field 'tvAddLanguage'", TextView.class);
        target.rvLanguage = Utils.findRequiredViewAsType(source, R.id.rvLanguage, "field 'rvLanguage'", RecyclerView.class);
        target.layoutWork = Utils.findRequiredViewAsType(source, R.id.layoutWork, "field 'layoutWork'", RelativeLayout.class);
        target.layoutEducation = Utils.findRequiredViewAsType(source, R.id.layoutEducation, "field 'layoutEducation'", RelativeLayout.class);
        target.layoutSkill = Utils.findRequiredViewAsType(source, R.id.layoutSkill, "field 'layoutSkill'", RelativeLayout.class);
        target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layoutDesc, "field 'layoutDesc'", RelativeLayout.class);
        target.layoutProject = Utils.findRequiredViewAsType(source, R.id.layoutProject, "field 'layoutProject'", RelativeLayout.class);
        target.layoutTrain = Utils.findRequiredViewAsType(source, R.id.layoutTrain, "field 'layoutTrain'", RelativeLayout.class);
        target.layoutLanguage = Utils.findRequiredViewAsType(source, R.id.layoutLanguage, "field 'layoutLanguage'", RelativeLayout.class);
    }

    /**
     * May run at most once: a second call finds target already null and throws. target is cleared
     * before any field is touched, so the guard holds even if a later step throws.
     */
    @Override
    public void unbind() {
        ResumeDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets each field the constructor filled back to null, leaving the activity with no view
        // references; code reading these fields after unbind sees null.
        target.multipleStatusView = null;
        target.layoutPosition = null;
        target.tvPostName = null;
        target.tvAdmin = null;
        target.btnSort = null;
        target.btnLookPhone = null;
        target.btnChatOnline = null;
        target.tvName = null;
        target.tvEditName = null;
        target.ivHead = null;
        target.ivSex = null;
        target.tvDetails = null;
        target.tvResumeId = null;
        target.tvPhone = null;
        target.tvEmail = null;
        target.tvEditCareerObjective = null;
        target.tvCareerObjective1Hint = null;
        target.tvCareerObjective1 = null;
        target.tvCareerObjective2Hint = null;
        target.tvCareerObjective2 = null;
        target.tvCareerObjective3Hint = null;
        target.tvCareerObjective3 = null;
        target.tvCareerObjective4Hint = null;
        target.tvCareerObjective4 = null;
        target.tvAddEducation = null;
        target.rvEducation = null;
        target.tvAddWork = null;
        target.rvWork = null;
        target.tvEditSkill = null;
        target.tagSkill = null;
        target.tvEditDesc = null;
        target.tvEval = null;
        target.tvAddProject = null;
        target.rvProject = null;
        target.tvAddTraining = null;
        target.rvTraining = null;
        target.tvAddLanguage = null;
        target.rvLanguage = null;
        target.layoutWork = null;
        target.layoutEducation = null;
        target.layoutSkill = null;
        target.layoutDesc = null;
        target.layoutProject = null;
        target.layoutTrain = null;
        target.layoutLanguage = null;

        // Listeners are removed through the stored views because the activity fields above are
        // already null. This also drops the anonymous listeners, which hold the activity.
        btnSortView.setOnClickListener(null);
        btnSortView = null;
        btnLookPhoneView.setOnClickListener(null);
        btnLookPhoneView = null;
        btnChatOnlineView.setOnClickListener(null);
        btnChatOnlineView = null;

        // The base binding is released last, reversing the construction order.
        super.unbind();
    }
}
