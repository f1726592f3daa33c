/*
 * Binds MyResumeActivity's views by resource id from a root view and stores them in the activity's
 * fields. It routes clicks on the head image and on each edit or add control to the activity's
 * single onAppClick handler. The constructor does every lookup and sets every listener at once, so
 * a missing or mistyped view fails at bind time rather than on first use. unbind reverses this: it
 * clears the activity's fields, detaches each listener it set, and then lets the base binding
 * clear its own bindings. It may be called only once.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.pellavo.job.widget.MultipleStatusView;
import com.pellavo.job.widget.SlideRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyResumeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Bound activity. It is set in the constructor and nulled by unbind, which is how a second
   * unbind is detected.
   */
  private MyResumeActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can remove their
   * listeners even for controls the activity holds no field for.
   */
  private View ivHeadView;

  private View tvEditNameView;

  private View tvEditCareerObjectiveView;

  private View tvAddEducationView;

  private View tvAddWorkView;

  private View tvAddTrainingView;

  private View tvAddProjectView;

  private View tvAddLanguageView;

  private View tvEditDescView;

  private View tvEditSkillView;

  private View tvEditHeadView;

  @UiThread
  public MyResumeActivity_ViewBinding(MyResumeActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's window is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResumeActivity_ViewBinding(final MyResumeActivity target, View source) {
    // The base binding runs first, so the views it binds are in place before this class binds its
    // own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view is not of the given class. A layout that drops one of these views
    // therefore stops binding at once.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    View view;
    // ivHead is both a field and a click source. The view is looked up once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onAppClick'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap does not reach onAppClick twice. Since every
    // control shares onAppClick, that method must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvCareerObjective1 = Utils.findRequiredViewAsType(source, R.id.tvCareerObjective1, "field 'tvCareerObjective1'", TextView.class);
    target.tvCareerObjective2 = Utils.findRequiredViewAsType(source, R.id.tvCareerObjective2, "field 'tvCareerObjective2'", TextView.class);
    target.tvCareerObjective3 = Utils.findRequiredViewAsType(source, R.id.tvCareerObjective3, "field 'tvCareerObjective3'", TextView.class);
    target.tvCareerObjective4 = Utils.findRequiredViewAsType(source, R.id.tvCareerObjective4, "field 'tvCareerObjective4'", TextView.class);
    target.tvEval = Utils.findRequiredViewAsType(source, R.id.tvEval, "field 'tvEval'", TextView.class);
    target.rvEducation = Utils.findRequiredViewAsType(source, R.id.rvEducation, "field 'rvEducation'", RecyclerView.class);
    target.rvWork = Utils.findRequiredViewAsType(source, R.id.rvWork, "field 'rvWork'", SlideRecyclerView.class);
    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rvProject, "field 'rvProject'", RecyclerView.class);
    target.rvTraining = Utils.findRequiredViewAsType(source, R.id.rvTraining, "field 'rvTraining'", RecyclerView.class);
    target.rvLanguage = Utils.findRequiredViewAsType(source, R.id.rvLanguage, "field 'rvLanguage'", RecyclerView.class);
    target.tagSkill = Utils.findRequiredViewAsType(source, R.id.tagSkill, "field 'tagSkill'", TagFlowLayout.class);
    // From here on the views are click-only. No activity field receives them, and only the
    // reference kept here for unbind holds them.
    view = Utils.findRequiredView(source, R.id.tvEditName, "method 'onAppClick'");
    tvEditNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditCareerObjective, "method 'onAppClick'");
    tvEditCareerObjectiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddEducation, "method 'onAppClick'");
    tvAddEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddWork, "method 'onAppClick'");
    tvAddWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddTraining, "method 'onAppClick'");
    tvAddTrainingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddProject, "method 'onAppClick'");
    tvAddProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddLanguage, "method 'onAppClick'");
    tvAddLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditDesc, "method 'onAppClick'");
    tvEditDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditSkill, "method 'onAppClick'");
    tvEditSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditHead, "method 'onAppClick'");
    tvEditHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  /**
   * Must run once, on the thread that owns the views. Afterwards the activity's view fields are
   * null and must not be touched.
   */
  @Override
  public void unbind() {
    MyResumeActivity target = this.target;
    // A second call fails here instead of reaching the already-null listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the guard above trips on any later call.
    this.target = null;

    target.multipleStatusView = null;
    target.tvName = null;
    target.ivHead = null;
    target.tvDetails = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvCareerObjective1 = null;
    target.tvCareerObjective2 = null;
    target.tvCareerObjective3 = null;
    target.tvCareerObjective4 = null;
    target.tvEval = null;
    target.rvEducation = null;
    target.rvWork = null;
    target.rvProject = null;
    target.rvTraining = null;
    target.rvLanguage = null;
    target.tagSkill = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so these
    // views no longer call into it.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvEditNameView.setOnClickListener(null);
    tvEditNameView = null;
    tvEditCareerObjectiveView.setOnClickListener(null);
    tvEditCareerObjectiveView = null;
    tvAddEducationView.setOnClickListener(null);
    tvAddEducationView = null;
    tvAddWorkView.setOnClickListener(null);
    tvAddWorkView = null;
    tvAddTrainingView.setOnClickListener(null);
    tvAddTrainingView = null;
    tvAddProjectView.setOnClickListener(null);
    tvAddProjectView = null;
    tvAddLanguageView.setOnClickListener(null);
    tvAddLanguageView = null;
    tvEditDescView.setOnClickListener(null);
    tvEditDescView = null;
    tvEditSkillView.setOnClickListener(null);
    tvEditSkillView = null;
    tvEditHeadView.setOnClickListener(null);
    tvEditHeadView = null;

    // The base binding is cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
