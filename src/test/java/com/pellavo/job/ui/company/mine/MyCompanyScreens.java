package com.pellavo.job.ui.company.mine;

import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyInfoEntity;

/** What the tests of my company's page and its editors share: the page's fields are package-private. */
final class MyCompanyScreens {

    private MyCompanyScreens() {
    }

    /** My company's information as the server holds it. */
    static CompanyInfoEntity companyInfoOnServer() {
        return Api.getCompanyService().getCompanyInfo(UserHelper.getComToken()).blockingFirst().getObj();
    }

    /** My company page, loaded; then the editor its button opens, started as the user goes there. */
    static Intent editorFrom(int button) {
        MyCompanyActivity page = start(MyCompanyActivity.class, new Intent());
        waitFor(() -> page.tvCompanyAllName.getText().length() > 0);
        click(page.findViewById(button));
        return shadowOf(page).getNextStartedActivity();
    }
}
