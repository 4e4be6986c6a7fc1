/*
 * Finds the launcher through the package manager instead of naming a class, so the run follows
 * whatever the manifest declares. Each screen is drawn only after the main looper is idle.
 */
package com.velvebex.cricketphotosuit;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start example, not part of the test run: Robolectric plays the host. It starts the
 * manifest's launcher activity and draws its window to target/start.png; with -Dphoto=FILE it
 * answers the photo request with that file, as the gallery would, and draws the screen that
 * opens to target/next.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage returns null when the manifest has no launcher entry, and the
        // next line then throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity is built with the launch intent itself, so getIntent inside it sees what a
        // real launch would pass.
        Activity start = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        draw(start, "start.png");

        String photo = System.getProperty("photo");
        // An unset or empty property skips the pick, leaving only start.png.
        if (photo != null && !photo.isEmpty()) {
            start.findViewById(R.id.pick_photo).performClick();
            Intent request = shadowOf(start).getNextStartedActivity();
            shadowOf(start).receiveResult(request, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(new File(photo).getAbsoluteFile())));
            // The next screen is built from the very intent that was started, so its extras reach
            // it. If the result starts nothing, next is null and the test fails.
            Intent next = shadowOf(start).getNextStartedActivity();
            draw(Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get(),
                    "next.png");
        }
    }

    private static void draw(Activity activity, String name) throws Exception {
        // Idling first lets queued layout work finish, so the decor view has its real size. A
        // width or height of 0 would make createBitmap throw.
        shadowOf(getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }
}
