/*
 * Robolectric tests that drive the seeker's resume screens through their views and then read the
 * saved data back through the person API, so each check covers both the form and the server round
 * trip. Every test calls agree and login(1) before starting an activity, then waits for a field or
 * view state that shows the screen has loaded before it clicks anything. Several forms are saved
 * once before all fields are filled, to check the first validation message. The fields are then
 * filled and a second save is expected to finish the activity.
 */
package com.pellavo.job.ui.person.mine;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.dialogMessage;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.messageDialog;
import static com.pellavo.job.AppTestSupport.pick;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.text;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.PersonFixtures.completeResume;
import static com.pellavo.job.PersonFixtures.resume;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavo.job.AppTestSupport;
import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.MyResumeEntity;
import com.pellavo.job.entity.PosEntity;
import com.pellavo.job.ui.person.filter.FilterTypeAreaActivity;
import com.pellavo.job.ui.person.filter.FilterTypePosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** My resume: basic information, job intention, the resume centre and its section editors. */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

    /** A click is taken only after the main looper ran the re-enable ButterKnife posted for the last one. */
    @Before
    public void enableClicks() {
        // Delegates to the shared support class, so every test in this file starts with clicks
        // accepted.
        AppTestSupport.enableClicks();
    }

    @Test
    public void basicInformationIsSavedAndRegistrationGoesOnToTheJobIntention() {
        agree();
        // The later API reads use UserHelper.getToken(), so they see whatever account login(1)
        // leaves signed in.
        login(1);
        // An isRegister value of "1" puts the screen in registration mode, and the test later
        // checks that the flag is passed on to the next step.
        InformationActivity a = start(InformationActivity.class, new Intent().putExtra("isRegister", "1"));
        // Makes sure the area picker exists and the phone field has been filled before the first
        // save click.
        waitFor(() -> ReflectionHelpers.getField(a, "pvAreaOptions") != null && !text(a, R.id.etPhone).isEmpty());
        // With only the prefilled phone present, the name message is the one this save must
        // produce.
        a.findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals("请输入姓名", dialogMessage());
        // Dismissed so that the dialog does not stay over the form while the fields are filled.
        messageDialog().dismiss();
        ((EditText) a.findViewById(R.id.etName)).setText("李雷");
        // Each picker-backed field is filled through pick rather than by setting its text
        // directly.
        pick(a, R.id.tvSex);
        pick(a, R.id.tvBirthday);
        pick(a, R.id.tvStartWork);
        pick(a, R.id.tvMarried);
        pick(a, R.id.tvArea);
        ((EditText) a.findViewById(R.id.etEmail)).setText("lilei@example.com");
        a.findViewById(R.id.btnSave).performClick();
        // The activity finishing marks that the second save passed every check.
        waitFor(a::isFinishing);
        // In registration mode the next step is the job intention screen, and the isRegister flag
        // travels with it.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CareerObjectiveActivity.class, shadowOf(next).getIntentClass());
        assertEquals("1", next.getStringExtra("isRegister"));
        // Reads the profile back from the server to prove the name was stored, not only shown.
        assertEquals("李雷", Api.getPersonService().getUserInfo(UserHelper.getToken()).blockingFirst().getObj().getName());
    }

    @Test
    public void jobIntentionIsSavedFromThePickers() {
        agree();
        login(1);
        CareerObjectiveActivity a = start(CareerObjectiveActivity.class, new Intent().putExtra("isRegister", "1"));
        // Waits until the screen has built pvStateOptions before any save or pick.
        waitFor(() -> ReflectionHelpers.getField(a, "pvStateOptions") != null);
        a.findViewById(R.id.btnSave).performClick();
        idle();
        // With nothing chosen, the expected-position check is the message shown.
        assertEquals("请选择期望岗位", dialogMessage());
        messageDialog().dismiss();

        a.findViewById(R.id.tvCareerObjective1).performClick();
        idle();
        // The position field opens a filter screen for a result; rather than running that screen,
        // the test feeds onActivityResult with its request code and the extras it would return.
        ShadowActivity.IntentForResult posPicker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FilterTypePosActivity.class, shadowOf(posPicker.intent).getIntentClass());
        // TypePost carries the display text and TypePostValue the code.
        a.onActivityResult(posPicker.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("TypePost", "Java开发").putExtra("TypePostValue", "111"));
        a.findViewById(R.id.tvCareerObjective2).performClick();
        idle();
        ShadowActivity.IntentForResult areaPicker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FilterTypeAreaActivity.class, shadowOf(areaPicker.intent).getIntentClass());
        // The area result holds several areas: display names joined by "+" and codes joined by
        // commas, and both forms are checked below as stored unchanged.
        a.onActivityResult(areaPicker.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("TypeArea", "天宁区+钟楼区").putExtra("TypeAreaValue", "1011,1012"));
        pick(a, R.id.tvCareerObjective3);
        pick(a, R.id.tvCareerObjective4);
        // Confirms that the picker result reached the view before the save.
        assertEquals("Java开发", text(a, R.id.tvCareerObjective1));
        a.findViewById(R.id.btnSave).performClick();
        waitFor(a::isFinishing);
        // After a save in registration mode the flow continues to the resume centre.
        assertEquals(MyResumeActivity.class, shadowOf(shadowOf(a).getNextStartedActivity()).getIntentClass());
        // The position type is stored as the code "111", not its text, while the work area keeps
        // both the code list and the display string.
        PosEntity pos = Api.getPersonService().getPos(UserHelper.getToken()).blockingFirst().getObj();
        assertEquals("111", pos.getPosType());
        assertEquals("1011,1012", pos.getWorkArea());
        assertEquals("天宁区+钟楼区", pos.getWorkAreaStr());
    }

    @Test
    public void theResumeCentreShowsTheResumeAndDeletesAnEducation() {
        agree();
        login(1);
        // The expected name and evaluation checked below are the values this fixture leaves in the
        // resume.
        completeResume(UserHelper.getToken());
        // An education is added directly through the API with a null id, so the list below should
        // hold exactly one row.
        assertTrue(Api.getPersonService().saveEdu(UserHelper.getToken(), null, "常州大学", "2013", "2017", "5",
                "计算机", "").blockingFirst().isFlag());
        MyResumeActivity a = start(MyResumeActivity.class, null);
        // The name appearing shows that the resume request has returned and been bound.
        waitFor(() -> "王五".equals(text(a, R.id.tvName)));
        assertEquals("认真负责", text(a, R.id.tvEval));
        RecyclerView edu = a.findViewById(R.id.rvEducation);
        // The education rows are waited for on their own, because they may appear after the text
        // fields.
        waitFor(() -> edu.getChildCount() == 1);
        assertTrue(((TextView) edu.getChildAt(0).findViewById(R.id.tvName)).getText().toString().contains("常州大学"));
        // Delete asks for confirmation first, and only the dialog's btnSure goes on with it.
        edu.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        idle();
        assertEquals("您确定要删除吗？", dialogMessage());
        messageDialog().findViewById(R.id.btnSure).performClick();
        // Checked both on the server through resume() and in the adapter, so the entry must be
        // gone from the data and from the screen.
        waitFor(() -> resume().getEduList().isEmpty());
        waitFor(() -> edu.getAdapter().getItemCount() == 0);
    }

    @Test
    public void anEducationIsAddedThroughItsEditor() {
        agree();
        login(1);
        AddEduActivity a = start(AddEduActivity.class, null);
        // Waits for the degree picker to exist before saving or picking.
        waitFor(() -> ReflectionHelpers.getField(a, "pvDegreeOptions") != null);
        ((EditText) a.findViewById(R.id.etSchool)).setText("河海大学");
        a.findViewById(R.id.btnSave).performClick();
        idle();
        // With only the school filled, the entry-year check is the one that fails.
        assertEquals("请选择入学时间", dialogMessage());
        messageDialog().dismiss();
        pick(a, R.id.tvStartYear);
        pick(a, R.id.tvEndYear);
        pick(a, R.id.tvDegree);
        ((EditText) a.findViewById(R.id.etSpecialty)).setText("软件工程");
        a.findViewById(R.id.btnSave).performClick();
        waitFor(a::isFinishing);
        // No ItemId was passed, so the save created a new entry, and exactly one must exist.
        assertEquals(1, resume().getEduList().size());

        // Reopening with the stored entry's id as ItemId makes the editor load that entry into its
        // fields.
        AddEduActivity again = start(AddEduActivity.class,
                new Intent().putExtra("ItemId", resume().getEduList().get(0).getId()));
        waitFor(() -> "河海大学".equals(text(again, R.id.etSchool)));
        // The degree chosen in the first editor must come back the same in the second, which shows
        // it was saved and reloaded.
        assertEquals(text(a, R.id.tvDegree), text(again, R.id.tvDegree));
    }

    @Test
    public void selfEvaluationAndASkillAreSaved() {
        agree();
        login(1);
        AddEvalActivity eval = start(AddEvalActivity.class, null);
        eval.findViewById(R.id.btnSave).performClick();
        idle();
        // An empty description is refused with its own message.
        assertEquals("请输入自我描述", dialogMessage());
        ((EditText) eval.findViewById(R.id.etDesc)).setText("踏实肯干");
        eval.findViewById(R.id.btnSave).performClick();
        waitFor(eval::isFinishing);

        AddSkillActivity skill = start(AddSkillActivity.class, null);
        ((EditText) skill.findViewById(R.id.etSkill)).setText("Kotlin");
        // The skill editor saves from the top bar's right button, not from a btnSave.
        skill.findViewById(R.id.topbarRight).performClick();
        waitFor(skill::isFinishing);
        // The evaluation is checked through the resume, while skills come from their own endpoint,
        // where only a non-empty list is asserted.
        MyResumeEntity r = resume();
        assertEquals("踏实肯干", r.getEval());
        assertFalse(Api.getPersonService().getSkill(UserHelper.getToken()).blockingFirst().getObj()
                .getJiNengList().isEmpty());
    }
}
