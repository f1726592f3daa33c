/*
 * Covers the resume sections beyond education. Each test opens one add-section screen and saves it
 * too early, to get the first missing-field message, which it then dismisses. It fills the rest
 * with type(), pick() or setText, saves, waits for the screen to finish and reads the resume back
 * through resume(). Reopening an editor with the saved item's "ItemId" extra must load that item,
 * and saving it again changes it instead of adding another.
 */
package com.pellavo.job.ui.person.mine;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.dialogMessage;
import static com.pellavo.job.AppTestSupport.enableClicks;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.messageDialog;
import static com.pellavo.job.AppTestSupport.pick;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.text;
import static com.pellavo.job.AppTestSupport.type;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.PersonFixtures.resume;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavo.job.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The resume sections beyond education: work, projects, training and languages. */
@RunWith(RobolectricTestRunner.class)
public class ResumeSectionsTest {

    @Before
    public void setUp() {
        enableClicks();
    }

    @Test
    public void aWorkExperienceIsSavedWithTheDescriptionWrittenOnItsOwnPage() {
        agree();
        login(1);
        AddWorkActivity a = start(AddWorkActivity.class, null);
        click(a.findViewById(R.id.btnSave));
        // The company name is the first field checked, so an empty form yields this message.
        assertEquals("请输入公司名称", dialogMessage());
        // Each validation dialog is dismissed before the form is filled further.
        messageDialog().dismiss();

        type(a, R.id.etCompanyName, "常州软件园");
        pick(a, R.id.tvStartTime);
        pick(a, R.id.tvEndTime);
        type(a, R.id.etDepartment, "研发部");
        type(a, R.id.etPosKey, "Java开发");
        type(a, R.id.etPay, "8000");

        // The description is written on AddDescActivity. The test starts it from the intent that
        // was asked for with a result and saves it through the top bar. Robolectric does not
        // deliver results between screens, so the result is handed back by hand.
        click(a.findViewById(R.id.tvDesc));
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        AddDescActivity desc = start(AddDescActivity.class, asked.intent);
        type(desc, R.id.etDesc, "负责后端接口");
        click(desc.findViewById(R.id.topbarRight));
        assertTrue(desc.isFinishing());
        // receiveResult pairs the result with the original request intent, so the work screen
        // takes it as the answer to that request.
        shadowOf(a).receiveResult(asked.intent, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());
        idle();
        assertEquals("负责后端接口", ((TextView) a.findViewById(R.id.tvDesc)).getText().toString());

        click(a.findViewById(R.id.btnSave));
        waitFor(a::isFinishing);
        // The list is read fresh through resume() after the screen finishes, and exactly one work
        // entry must exist.
        assertEquals(1, resume().getWorkList().size());
        assertTrue(resume().getWorkList().get(0).getName().contains("常州软件园"));

        AddWorkActivity again = start(AddWorkActivity.class,
                new Intent().putExtra("ItemId", resume().getWorkList().get(0).getId()));
        waitFor(() -> "常州软件园".equals(text(again, R.id.etCompanyName)));
        // The reopened entry shows this fixed text for its end time, not a date.
        assertEquals("至今", text(again, R.id.tvEndTime));
    }

    @Test
    public void aProjectIsLoadedIntoItsEditorAndChanged() {
        agree();
        login(1);
        AddProjectActivity first = start(AddProjectActivity.class, null);
        type(first, R.id.etProjectName, "招聘小程序");
        pick(first, R.id.tvStartDate);
        click(first.findViewById(R.id.btnSave));
        assertEquals("请输入项目描述", dialogMessage());
        messageDialog().dismiss();
        ((TextView) first.findViewById(R.id.tvDesc)).setText("小程序前后端");
        click(first.findViewById(R.id.btnSave));
        waitFor(first::isFinishing);
        int id = resume().getProjectList().get(0).getId();

        AddProjectActivity a = start(AddProjectActivity.class, new Intent().putExtra("ItemId", id));
        EditText name = a.findViewById(R.id.etProjectName);
        waitFor(() -> "招聘小程序".equals(name.getText().toString()));
        name.setText("招聘 App");
        click(a.findViewById(R.id.btnSave));
        waitFor(a::isFinishing);
        // Saving the reopened project updates it in place, so the list still holds one project,
        // now with the new name.
        assertEquals(1, resume().getProjectList().size());
        assertTrue(resume().getProjectList().get(0).getName().contains("招聘 App"));
    }

    @Test
    public void aTrainingIsSaved() {
        agree();
        login(1);
        AddTrainActivity a = start(AddTrainActivity.class, null);
        type(a, R.id.etTrainName, "软件培训中心");
        click(a.findViewById(R.id.btnSave));
        // The training name alone is not enough, because the certificate name is checked next.
        assertEquals("请输入证书名称", dialogMessage());
        messageDialog().dismiss();
        type(a, R.id.etCert, "软件设计师");
        click(a.findViewById(R.id.btnSave));
        waitFor(a::isFinishing);
        assertTrue(resume().getTrainList().get(0).getName().contains("软件培训中心"));
    }

    @Test
    public void aLanguageIsSavedAndDeletedFromTheResumeCentre() {
        agree();
        login(1);
        AddLanguageActivity a = start(AddLanguageActivity.class, null);
        type(a, R.id.etLanName, "英语");
        click(a.findViewById(R.id.btnSave));
        assertEquals("请输入语言熟练度", dialogMessage());
        messageDialog().dismiss();
        pick(a, R.id.tvLevel);
        click(a.findViewById(R.id.btnSave));
        waitFor(a::isFinishing);
        assertTrue(resume().getLanList().get(0).getName().contains("英语"));
        AddLanguageActivity again = start(AddLanguageActivity.class,
                new Intent().putExtra("ItemId", resume().getLanList().get(0).getId()));
        waitFor(() -> "英语".equals(text(again, R.id.etLanName)));
        // The level is whatever pick() chose on the first screen, and the reopened editor must
        // show the same text.
        assertEquals(text(a, R.id.tvLevel), text(again, R.id.tvLevel));

        MyResumeActivity centre = start(MyResumeActivity.class, null);
        RecyclerView languages = centre.findViewById(R.id.rvLanguage);
        // The resume centre loads its lists after it starts, so the test waits for the single
        // language row.
        waitFor(() -> languages.getChildCount() == 1);
        click(languages.getChildAt(0).findViewById(R.id.tvDelete));
        // Delete first asks for confirmation, and only the dialog's confirm button removes the
        // language from the server.
        assertEquals("您确定要删除吗？", dialogMessage());
        click(messageDialog().findViewById(R.id.btnSure));
        waitFor(() -> resume().getLanList().isEmpty());
    }
}
