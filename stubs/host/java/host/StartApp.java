package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pellavo.job.R;
import com.pellavo.job.ui.LauncherActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Stands in for a device: starts the replacement servers, then the app's launcher under Robolectric,
 * agrees to the privacy dialog the way a first-time user does, follows the activity the launcher
 * starts and saves each screen shown as a PNG under target/screens.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        System.out.println("Replacement servers at " + server.getApiBase());
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle();
        DialogFragment privacy = (DialogFragment) ((FragmentActivity) launcher)
                .getSupportFragmentManager().findFragmentByTag("privacy");
        if (privacy != null && privacy.getDialog() != null) {
            View dialogView = privacy.getDialog().getWindow().getDecorView();
            save(dialogView, new File(dir, "1-privacy.png"));
            dialogView.findViewById(R.id.btnSure).performClick();
            idle();
        }
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("LauncherActivity started " + (next == null ? "nothing" : next.getComponent().getClassName()));
        if (next != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity shown = Robolectric.buildActivity(cls, next).setup().get();
            for (int i = 0; i < 50; i++) {
                idle();
                Thread.sleep(40);
            }
            File png = new File(dir, "2-" + cls.getSimpleName() + ".png");
            save(shown.getWindow().getDecorView(), png);
            System.out.println("Saved " + png.getAbsolutePath());
        }
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(View view, File file) throws Exception {
        int w = view.getWidth() > 0 ? view.getWidth() : 1080;
        int h = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
