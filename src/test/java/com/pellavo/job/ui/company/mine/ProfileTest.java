/*
 * Robolectric tests drive the company's own profile screens against the services reached through
 * Api. Each test starts a screen with start, acts on it through click or setText, and then reads
 * back what the server holds. Every test begins with agree and company. Editor screens are opened
 * with intents built by editorFrom for the id of an edit button on the company page. Saved values
 * are checked through companyInfoOnServer or the company index rather than the screen.
 */
package com.pellavo.job.ui.company.mine;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.ui.company.CompanyTestKit.company;
import static com.pellavo.job.ui.company.CompanyTestKit.dialogText;
import static com.pellavo.job.ui.company.CompanyTestKit.freshClicks;
import static com.pellavo.job.ui.company.mine.MyCompanyScreens.companyInfoOnServer;
import static com.pellavo.job.ui.company.mine.MyCompanyScreens.editorFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The company profile: my company page and its editors (description, welfare, contact), licence. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * JUnit runs this before each test method, so freshClicks is called once per test.
     */
    @Before
    public void setUp() {
        freshClicks();
    }

    @Test
    public void myCompanyShowsTheCompanyAndOpensTheDescriptionEditorWithIt() {
        agree();
        company(false);
        MyCompanyActivity page = start(MyCompanyActivity.class, new Intent());
        // The full name arrives asynchronously, so the test waits for any text before checking it;
        // startsWith allows more text after the company name.
        waitFor(() -> page.tvCompanyAllName.getText().length() > 0);
        assertTrue(page.tvCompanyAllName.getText().toString().startsWith("测试公司"));
        // Under Robolectric the click only records the intent that would start the editor, so
        // getNextStartedActivity reads it back to check the target class and the CompanyInfo
        // extra.
        click(page.findViewById(R.id.tvEditDesc));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CompanyDescActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("CompanyInfo"));
    }

    @Test
    public void descriptionIsSavedAndAnEmptyOneIsRefused() {
        agree();
        company(false);
        CompanyDescActivity editor = start(CompanyDescActivity.class, editorFrom(R.id.tvEditDesc));
        // The first save is made with the description still empty and is expected to show a dialog
        // asking for it.
        click(editor.findViewById(R.id.btnSave));
        assertTrue(dialogText().contains("请填写公司介绍"));

        editor.etDesc.setText("我们是一家软件公司");
        click(editor.findViewById(R.id.btnSave));
        // A valid save finishes the editor with RESULT_OK, and the description is then read back
        // from the server rather than from the screen.
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("我们是一家软件公司", companyInfoOnServer().getDescription());
    }

    @Test
    public void welfareTagsChosenAreSaved() {
        agree();
        company(false);
        WelfareActivity editor = start(WelfareActivity.class, editorFrom(R.id.tvEditWelfare));
        // Tags are loaded after the screen starts; waiting for more than one child makes sure
        // index 1 exists before it is clicked.
        waitFor(() -> editor.tagWelfare.getChildCount() > 1);
        click(((ViewGroup) editor.tagWelfare).getChildAt(1));
        // The welfare editor saves through the top bar's right view, not a btnSave button.
        click(editor.findViewById(R.id.topbarRight));
        waitFor(editor::isFinishing);
        assertFalse(companyInfoOnServer().getWelfare().isEmpty());
    }

    @Test
    public void contactIsSavedAndHidingItNeedsAPackage() {
        agree();
        company(false);
        ContactActivity editor = start(ContactActivity.class, editorFrom(R.id.tvEditContact));
        // Checking the hide box leaves it checked while a dialog offering certification is shown;
        // the contact fields are then filled and saved as usual.
        click(editor.cbHide);
        assertTrue(editor.cbHide.isChecked());
        assertTrue(dialogText().contains("去认证"));

        editor.etLinkMan.setText("李经理");
        editor.etDepartment.setText("人事部");
        click(editor.findViewById(R.id.btnSave));
        waitFor(editor::isFinishing);
        assertEquals("李经理", companyInfoOnServer().getLinkMan());
        assertEquals("人事部", companyInfoOnServer().getDepartment());
    }

    @Test
    public void deletingTheLicenceTakesTheCertificationAway() {
        agree();
        // Unlike the other tests, this one passes true to company before opening the licence
        // screen.
        company(true);
        CertActivity cert = start(CertActivity.class, new Intent());
        click(cert.findViewById(R.id.tvDelete));
        // The deletion completes asynchronously, so the test polls the company index with
        // blockingFirst until its certificate type reads 0.
        waitFor(() -> Api.getCompanyService().getCompanyIndex(UserHelper.getComToken())
                .blockingFirst().getObj().getCertificateType() == 0);
    }
}
