/*
 * Finds the launcher activity by asking the package manager, not by naming a class, so it follows
 * the manifest as it stands. The activity is built from the reflected class and set up; its
 * visible texts are printed depth-first, and the decor view is drawn into a bitmap. NATIVE
 * graphics mode is what makes that drawing produce real pixels for the PNG.
 */
package com.ixlerel.dev13937.app135408;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in Robolectric, its host here (not a test; the README's start command runs it):
 * launches the manifest's MAIN/LAUNCHER activity through the app's own Application, prints the
 * screen's title and texts, and writes a PNG of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setPackage limits the query to this app; get(0) throws IndexOutOfBoundsException if the
        // manifest has no launcher activity.
        final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        final ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo;
        // Makes the intent explicit, so the activity receives the same component it was resolved
        // to.
        launcher.setClassName(info.packageName, info.name);
        // asSubclass throws ClassCastException if the resolved class isn't an Activity.
        final Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launcher)
                .setup().get();
        final View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + info.name + "\nTitle: " + activity.getTitle());
        printTexts(root);
        // Uses the decor view's laid-out size after setup; createBitmap throws if either side is
        // 0.
        final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; if the target folder is missing, FileOutputStream
        // throws FileNotFoundException.
        final File png = new File("target/launcher.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    private static void printTexts(final View view) {
        // INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        // Children are visited in order, depth-first, so texts print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
