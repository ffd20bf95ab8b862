/*
 * A Robolectric test, rendered with native graphics. It resolves the launcher activity through the
 * package manager and builds it through its lifecycle. It then waits until the empty-state
 * animation is visible and the employee list is gone. After that it walks the view tree, printing
 * shown texts, and draws the decor view into a bitmap.
 */
package com.dortanex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a launcher would: prints the texts on its screen and saves it to
 * target/start.png. Run with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Runs after the test, whether it passes or fails.
     */
    @After
    public void tearDown() throws Exception {
        TestSupport.closeDatabase();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // get(0) takes the first match and throws IndexOutOfBoundsException if no activity
        // declares the launcher category.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(app, info.activityInfo.name);
        // setup() drives the activity through create, start, resume and visible, so the views are
        // laid out before they are read.
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        View screen = activity.getWindow().getDecorView();
        View empty = screen.findViewById(R.id.la_empty);
        // Waits for the empty state, with the animation shown and the list gone, before printing
        // or drawing.
        TestSupport.await(() -> empty.getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.recycler_employee).getVisibility() == View.GONE);
        System.out.println("started " + info.activityInfo.name + "; on screen:");
        print(screen);
        // The bitmap matches the laid-out decor view, which draw() then paints into it in
        // ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        // A TextView with text prints its class and text. The empty placeholder has no text, so it
        // prints a fixed line instead.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view.getId() == R.id.la_empty) {
            System.out.println("  empty-state placeholder");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
