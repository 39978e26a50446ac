/*
 * Walks the app's first screens under Robolectric with native graphics on a 360x640 dp xhdpi
 * device, against the test backend. launch() starts the manifest's launcher activity, follows it
 * to the screen it routes to, taps through to the next screen, then starts the launcher again to
 * see where a later start leads. At each stop show() prints the visible view tree and saves a PNG
 * of the window.
 */
package com.hf.wuka;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Starts" the app the only way this machine can: the launcher activity under Robolectric, against the
 * backend stand-in. Not matched by Surefire's includes, so `mvn test` skips it; the README's start command
 * runs it. Prints each screen's view tree and writes PNG screenshots to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @BeforeClass
    public static void startBackend() {
        // Starting the backend also sets the system property the application reads, so it must
        // happen before Robolectric creates the application for the test.
        System.out.println("backend stand-in: " + BackendFixture.start().url());
    }

    @Test
    public void launch() throws Exception {
        Activity first = startFromLauncher();
        show(first, "1-first-start");
        // The tap makes the first routed screen start another activity, which next() then builds.
        first.findViewById(R.id.btn_toLogin).performClick();
        show(next(first), "2-after-guide");
        // This second start runs after the first one's steps in the same test, so it can route to
        // a different screen.
        show(startFromLauncher(), "3-later-start");
    }

    /** The launcher activity from the manifest, run until it has moved on to the screen it routes to. */
    private static Activity startFromLauncher() throws Exception {
        // Asks the package manager for the launcher intent, so the test follows whatever activity
        // the manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("launcher in the manifest", launch);
        Activity welcome = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Moves the main looper two seconds of simulated time ahead, so delayed posts of the
        // launcher activity have run before its started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return next(welcome);
    }

    private static Activity next(Activity from) throws Exception {
        // Robolectric records startActivity calls instead of launching them; the next one is taken
        // and built here with setup(), which runs the lifecycle up to resumed and visible.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        Activity a = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Idling lets work posted during creation run before the screen is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void show(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        System.out.println("=== " + name + ": " + a.getClass().getSimpleName() + " ===");
        dump(root, "");
        // The screenshot.dir system property can move the output; mkdirs does nothing if the
        // directory exists.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, name + "-" + a.getClass().getSimpleName() + ".png");
        // Draws the decor view at its laid-out size; the NATIVE graphics mode above makes this
        // produce real pixels.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (OutputStream out = new FileOutputStream(png)) {
            // compress returns false when encoding fails, which the assertion turns into a test
            // failure.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        // GONE views and their subtrees are skipped; INVISIBLE ones are printed and marked hidden.
        if (v.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // An id with no resource entry name, such as a generated one, falls back to its
            // number.
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() != View.VISIBLE) {
            line.append(" (hidden)");
        }
        System.out.println(line);
        // Children are printed two spaces deeper per level.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
