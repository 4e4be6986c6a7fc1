/*
 * Drives the start screen under Robolectric with no real gallery. Each test clicks the pick
 * button, checks the image request it starts, and answers that request through the shadow activity
 * with a chosen result. A valid pick is followed into the erase screen, and the test checks the
 * photo left in the shared Glob.bmp. A cancelled or data-less answer must change nothing. The back
 * button is followed through the exit screen.
 */
package com.velvebex.cricketphotosuit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * getNextStartedActivity removes the intent it returns, so later calls in a test see only
     * activities started after this click, and the request returned here is what receiveResult
     * answers.
     */
    private Intent pick(Start_Activity start) {
        start.findViewById(R.id.pick_photo).performClick();
        Intent pick = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        return pick;
    }

    @Test
    public void pickedPhotoOpensInEraseScreen() throws Exception {
        // A 40x30 solid blue PNG gives a known width and a known centre pixel (20,15) to check
        // once the activity has decoded the file.
        File file = File.createTempFile("photo", ".png");
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(file);
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();

        // Answers the pick as a gallery would, with a file Uri as data, and the start screen
        // should react by starting the erase screen.
        shadowOf(start).receiveResult(pick(start), Activity.RESULT_OK, new Intent().setData(uri));
        Intent erase = shadowOf(start).getNextStartedActivity();
        assertEquals(EraseActivity.class.getName(), erase.getComponent().getClassName());
        assertEquals(uri.toString(), erase.getStringExtra("image_Uri"));
        // Glob.bmp is static shared state, so the decoded photo is checked there rather than
        // through the activity.
        assertEquals(40, Glob.bmp.getWidth());
        assertEquals(Color.BLUE, Glob.bmp.getPixel(20, 15));

        // The static flag is set before the erase screen is built, so the layout check below runs
        // with flag_zoom true.
        EraseActivity.flag_zoom = true;
        EraseActivity activity = Robolectric.buildActivity(EraseActivity.class, erase).setup().get();
        ViewGroup paint = activity.findViewById(R.id.paintlayout);
        assertTrue(paint.getChildAt(0) instanceof ScaleImageView);
    }

    @Test
    public void cancelledOrEmptyPickChangesNothing() {
        // A fresh 1x1 bitmap gives a known identity, so assertSame shows that neither answer
        // replaced Glob.bmp.
        Bitmap before = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Glob.bmp = before;
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();

        // Each answer goes to its own pick request. RESULT_CANCELED with null data and RESULT_OK
        // with an Intent that has no data must both be ignored.
        shadowOf(start).receiveResult(pick(start), Activity.RESULT_CANCELED, null);
        shadowOf(start).receiveResult(pick(start), Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertSame(before, Glob.bmp);
        assertFalse(start.isFinishing());
    }

    @Test
    public void backOpensExitScreenWhoseYesClosesTheApp() {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        // Back does not finish the start screen by itself; it only starts the exit screen.
        start.onBackPressed();
        assertFalse(start.isFinishing());
        Intent exit = shadowOf(start).getNextStartedActivity();
        assertEquals(Exit_Activity.class.getName(), exit.getComponent().getClassName());

        Exit_Activity exitActivity = Robolectric.buildActivity(Exit_Activity.class, exit).setup().get();
        exitActivity.findViewById(R.id.yes).performClick();
        // Idling the main looper runs any work queued by the yes click before the finishing state
        // is read.
        shadowOf(getMainLooper()).idle();
        assertTrue(exitActivity.isFinishing());
        // Yes finishes the start screen as well, which is how the whole app closes.
        assertTrue(start.isFinishing());
    }
}
