/*
 * Checks the editors behind the company's details, verifying what was saved through
 * companyInfoOnServer rather than through the screens. Most tests reach an editor the way a user
 * does: MyCompanyScreens.editorFrom opens the company page, clicks an edit button and returns the
 * intent that the click fired, which the test then starts. Pickers are driven with pick only after
 * UserHelper has cached the area and trade lists. Gallery images go in through galleryPicks after
 * grantImages; before that, an image click is expected to bring up the storage-permission dialog.
 * Editors opened from the page finish with RESULT_OK, while the registration path starts the main
 * activity instead.
 */
package com.pellavo.job.ui.company.mine;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.click;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.pick;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.ui.company.CompanyTestKit.company;
import static com.pellavo.job.ui.company.CompanyTestKit.data;
import static com.pellavo.job.ui.company.CompanyTestKit.dialogText;
import static com.pellavo.job.ui.company.CompanyTestKit.freshClicks;
import static com.pellavo.job.ui.company.CompanyTestKit.galleryPicks;
import static com.pellavo.job.ui.company.CompanyTestKit.imageFile;
import static com.pellavo.job.ui.company.CompanyTestKit.row;
import static com.pellavo.job.ui.company.mine.MyCompanyScreens.companyInfoOnServer;
import static com.pellavo.job.ui.company.mine.MyCompanyScreens.editorFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyInfoEntity;
import com.pellavo.job.ui.company.main.CompanyMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** My company's details: basic information and logo, address with map point, photos, licence. */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailsTest {

    @Before
    public void setUp() {
        freshClicks();
    }

    private static void grantImages() {
        // Grants READ_MEDIA_IMAGES to the Robolectric application, after which the image clicks
        // are expected to lead to the gallery instead of the permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @Test
    public void aNewCompanyCannotLeaveItsBasicInformationAndSavingItOpensTheMineTab() {
        agree();
        company(false);
        // With isRegister set to "1", the screen is in the registration flow: back is blocked
        // until the basics are complete, and saving opens the main activity.
        CompanyInfoActivity info = start(CompanyInfoActivity.class, new Intent().putExtra("isRegister", "1"));
        // Waiting for the prefilled name makes sure the screen has loaded before back is pressed.
        waitFor(() -> info.etCompanyName.getText().length() > 0);
        // Back is refused while the basic information is incomplete: a dialog appears and the
        // activity does not finish.
        info.onBackPressed();
        assertTrue(dialogText().contains("公司基础资料必须填写完整！"));
        assertFalse(info.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        // pick chooses from the area and trade lists cached in UserHelper, so both must be loaded;
        // idle then runs the screen's pending main-looper work.
        waitFor(() -> UserHelper.getTypeArea() != null && UserHelper.getTypeTrade() != null);
        idle();
        info.etCompanyName.setText("常州软件有限公司");
        // Property, trade type, size and area are all set through pick. Area and trade keep the
        // chosen ids in their tags, while property and size are compared by their text below.
        for (View field : new View[]{info.tvProperty, info.tvTradeType, info.tvComSize, info.tvComArea}) {
            pick(field);
        }
        click(info.findViewById(R.id.btnSave));
        waitFor(info::isFinishing);
        Intent main = shadowOf(info).getNextStartedActivity();
        assertEquals(CompanyMainActivity.class.getName(), main.getComponent().getClassName());
        // Index 3 is the mine tab, the same index the tab tests use to open it.
        assertEquals(3, main.getIntExtra("index", 0));

        CompanyInfoEntity saved = companyInfoOnServer();
        assertEquals("常州软件有限公司", saved.getName());
        assertEquals(info.tvProperty.getText().toString(), saved.getPropertyStr());
        assertEquals(info.tvComSize.getText().toString(), saved.getComSizeStr());
        // The area is compared as its id, taking the tag string against the server's number turned
        // into a string; the trade ids are compared as strings directly.
        assertEquals(info.tvComArea.getTag().toString(), String.valueOf(saved.getArea()));
        assertEquals(info.tvTradeType.getTag().toString(), saved.getTradeIds());
    }

    @Test
    public void basicInformationFromMyCompanyNeedsANameAndReturnsToThePage() {
        agree();
        company(false);
        // Opened from the company page, this editor returns a result instead of starting the main
        // activity.
        CompanyInfoActivity info = start(CompanyInfoActivity.class, editorFrom(R.id.tvEditInfo));
        // The name that company(false) created is expected to start with 测试公司, which shows the
        // form was prefilled from the server.
        assertTrue(info.etCompanyName.getText().toString().startsWith("测试公司"));
        // An empty name is refused with a dialog before anything is saved.
        info.etCompanyName.setText("");
        click(info.findViewById(R.id.btnSave));
        assertTrue(dialogText().contains("公司名不能为空"));
        ShadowDialog.getLatestDialog().dismiss();

        info.etCompanyName.setText("改名公司");
        click(info.findViewById(R.id.btnSave));
        waitFor(info::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // RESULT_OK with no started activity is what separates this path from registration, which
        // starts CompanyMainActivity.
        assertEquals(null, shadowOf(info).getNextStartedActivity());
        assertEquals("改名公司", companyInfoOnServer().getName());
    }

    @Test
    public void logoIsAskedPermissionForThenUploadedFromTheGallery() {
        agree();
        company(false);
        CompanyInfoActivity info = start(CompanyInfoActivity.class, editorFrom(R.id.tvEditInfo));
        // The first click is made without the image permission, so only the permission dialog is
        // expected.
        click(info.findViewById(R.id.tvCompanyHead));
        assertTrue(dialogText().contains("申请存储权限"));
        ShadowDialog.getLatestDialog().dismiss();

        grantImages();
        click(info.findViewById(R.id.ivCompanyHead));
        galleryPicks(imageFile("logo"));
        // The upload is asynchronous, so the test polls the server until the logo field is no
        // longer empty.
        waitFor(() -> !companyInfoOnServer().getLogo().isEmpty());
    }

    @Test
    public void addressIsPickedFromTheAreaListAndTheMapThenSaved() {
        agree();
        company(false);
        Intent request = editorFrom(R.id.tvEditAddress);
        // The address editor button is checked to open AddressActivity before that intent is
        // started.
        assertEquals(AddressActivity.class.getName(), request.getComponent().getClassName());
        AddressActivity address = start(AddressActivity.class, request);
        // Saving with the detail address still empty is refused.
        click(address.findViewById(R.id.btnSave));
        assertTrue(dialogText().contains("请填写详细地址"));
        ShadowDialog.getLatestDialog().dismiss();

        waitFor(() -> UserHelper.getTypeArea() != null);
        idle();
        pick(address.tvArea);
        assertFalse(address.tvArea.getTag().toString().isEmpty());

        // Both location permissions are granted before ivAddress is clicked, and that click is
        // then expected to start SelectMapActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        click(address.findViewById(R.id.ivAddress));
        Intent mapRequest = shadowOf(address).getNextStartedActivity();
        assertEquals(SelectMapActivity.class.getName(), mapRequest.getComponent().getClassName());
        SelectMapActivity map = start(SelectMapActivity.class, mapRequest);
        TextView shown = map.findViewById(R.id.tvAddress);
        // Advances the main looper by two seconds of fake time so delayed map work runs, then
        // waits for tvAddress to become visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> shown.getVisibility() == View.VISIBLE);
        // topbarRight confirms the point, and the map must finish at once, since no wait comes
        // before the assertion.
        click(map.findViewById(R.id.topbarRight));
        assertTrue(map.isFinishing());
        // Robolectric does not pass results between the two activities, so the map's result intent
        // is fed back to AddressActivity against the original request.
        shadowOf(address).receiveResult(mapRequest, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // The detail address is filled from the text the map showed.
        assertEquals(shown.getText().toString(), address.etAddress.getText().toString());

        click(address.findViewById(R.id.btnSave));
        waitFor(address::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        CompanyInfoEntity saved = companyInfoOnServer();
        assertEquals(shown.getText().toString(), saved.getAddress());
        assertEquals(address.tvArea.getTag().toString(), String.valueOf(saved.getArea()));
        // A delta of 0.0 makes both checks exact: any non-zero latitude and longitude mean a map
        // point was saved, not a zero default.
        assertNotEquals(0.0, saved.getLat(), 0.0);
        assertNotEquals(0.0, saved.getLng(), 0.0);
    }

    @Test
    public void photosAreUploadedFromTheGalleryAndDeletedOneByOne() {
        agree();
        company(false);
        PhotoActivity photos = start(PhotoActivity.class, editorFrom(R.id.tvEditPhoto));
        grantImages();
        // After two picks the list holds 3 items while the server holds 2 photos, so the list
        // carries one item beyond the photos, and row 0 is the one clicked to add.
        click(row(photos.recyclerView, 0));
        galleryPicks(imageFile("a"), imageFile("b"));
        waitFor(() -> data(photos.recyclerView).size() == 3);
        assertEquals(2, companyInfoOnServer().getPhotos().size());

        // Deleting through row 1's tvDelete should shrink the list from 3 to 2 and the server's
        // photos from 2 to 1.
        click(row(photos.recyclerView, 1).findViewById(R.id.tvDelete));
        waitFor(() -> data(photos.recyclerView).size() == 2);
        assertEquals(1, companyInfoOnServer().getPhotos().size());
        photos.onBackPressed();
        // Leaving the photo editor with back still finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
    }

    @Test
    public void licenceUploadedFromTheGalleryGoesToReview() {
        agree();
        company(false);
        // CertActivity is started directly with an empty intent, not through the company page.
        CertActivity cert = start(CertActivity.class, new Intent());
        click(cert.findViewById(R.id.ivAdd));
        assertTrue(dialogText().contains("申请存储权限"));
        ShadowDialog.getLatestDialog().dismiss();

        grantImages();
        click(cert.findViewById(R.id.ivAdd));
        galleryPicks(imageFile("licence"));
        // tvDelete becomes visible once the upload is done, and then the status text must show the
        // awaiting-review message.
        waitFor(() -> cert.tvDelete.getVisibility() == View.VISIBLE);
        assertEquals("图片已上传，请等待客服审核认证", cert.tvCertState.getText().toString());
        // A non-zero certificateType in the server's company index shows that the licence was
        // recorded.
        assertNotEquals(0, Api.getCompanyService().getCompanyIndex(UserHelper.getComToken())
                .blockingFirst().getObj().getCertificateType());
    }
}
