/*
 * Checks that the launcher starts the app the way a user would. The test lets Robolectric build
 * the App, starts the activity that the launcher intent names, and confirms the typeface and about
 * icon are loaded. It then prints every visible text and renders the window into a PNG. Last, it
 * taps the button and checks the next screen and that MainActivity finishes. printTexts walks the
 * view tree depth-first to find the texts.
 */
package com.melnelin.snf.pydb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.melnelin.snf.pydb.activity.LastPeriodActivity;
import com.melnelin.snf.pydb.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does (App, then the launcher intent's activity), prints the texts on
 * the screen and saves target/screenshots/start.png; then taps get started.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensMainActivityThenLastPeriod() throws Exception {
        // Robolectric creates this App from the manifest before the test body runs, so the static
        // typeface is already set by the time it is asserted.
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(App.typeface);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives create, start, postCreate, resume and visible in that order.
        // Try-with-resources closes the controller when the block ends.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup()) {
            MainActivity activity = controller.get();
            // Runs the tasks that startup posted to the main looper and that are due now, so the
            // texts and the drawing show the settled screen.
            shadowOf(Looper.getMainLooper()).idle();
            View decor = activity.getWindow().getDecorView();
            printTexts(decor);
            assertNotNull(((ImageView) activity.findViewById(R.id.iv_about_icon)).getDrawable());
            // Native graphics mode makes draw produce real pixels. The bitmap takes the decor
            // view's laid-out size, and createBitmap needs both sides above zero.
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            File out = new File("target/screenshots/start.png");
            // The path is relative to the working directory, and mkdirs creates target/screenshots
            // if it is missing.
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
            }
            System.out.println("screenshot: " + out.getAbsolutePath());

            activity.findViewById(R.id.btn_get_started).performClick();
            // Returns the first recorded started intent, or null if the tap started nothing.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LastPeriodActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    static void printTexts(View view) {
        // A TextView is printed only if it and all its ancestors are visible. A TextView subclass
        // that is also a ViewGroup is printed but never descended into.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
