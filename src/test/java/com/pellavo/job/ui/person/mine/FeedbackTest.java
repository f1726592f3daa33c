/*
 * Checks the feedback screen's two input checks, in order, and a send that succeeds.
 * pickScreenshot stands in for the image picker: it builds one LocalMedia item for a temporary
 * file and puts it straight into the activity's grid adapter. The send then uploads that file
 * before the feedback, and the screen finishes with a toast.
 */
package com.pellavo.job.ui.person.mine;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.dialogMessage;
import static com.pellavo.job.AppTestSupport.enableClicks;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.luck.picture.lib.entity.LocalMedia;
import com.pellavo.job.R;
import com.pellavo.job.adapter.GridImageAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Sending feedback: text and at least one screenshot, uploaded before the feedback itself. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() {
        enableClicks();
    }

    /** What the image picker hands back: one picture on the device. */
    private static void pickScreenshot(FeedbackActivity a) throws Exception {
        // The file is created on the host's file system, which is where the test runs. Its path is
        // set as both the path and the real path of the media item.
        File png = File.createTempFile("shot", ".png");
        Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(png.getAbsolutePath());
        media.setRealPath(png.getAbsolutePath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The activity's private field must be named "mAdapter", and ReflectionHelpers fails if it
        // is not.
        GridImageAdapter adapter = ReflectionHelpers.getField(a, "mAdapter");
        adapter.setList(picked);
        // The adapter is told about the new list, so the grid holds the picked item as if the
        // picker had returned it.
        adapter.notifyDataSetChanged();
    }

    @Test
    public void feedbackNeedsTextAndAScreenshot() throws Exception {
        agree();
        login(1);
        FeedbackActivity a = start(FeedbackActivity.class, null);
        a.findViewById(R.id.btnSure).performClick();
        idle();
        // With no text, the text message comes first. With text but no picture, the picture
        // message follows, and the screen stays open.
        assertEquals("请输入反馈内容", dialogMessage());
        ((EditText) a.findViewById(R.id.etFeedback)).setText("搜索结果太少");
        a.findViewById(R.id.btnSure).performClick();
        idle();
        assertEquals("请选择图片", dialogMessage());
        assertFalse(a.isFinishing());
    }

    @Test
    public void feedbackWithAScreenshotIsSent() throws Exception {
        agree();
        login(1);
        FeedbackActivity a = start(FeedbackActivity.class, null);
        ((EditText) a.findViewById(R.id.etFeedback)).setText("希望增加夜班岗位");
        pickScreenshot(a);
        a.findViewById(R.id.btnSure).performClick();
        // Sending takes server calls, so the test polls until the screen finishes and then reads
        // the toast it left.
        waitFor(a::isFinishing);
        assertEquals("意见反馈提交成功", ShadowToast.getTextOfLatestToast());
    }
}
