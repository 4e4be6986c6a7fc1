/*
 * Drives EraseActivity under Robolectric with a generated photo and judges ScaleImageView by what
 * it draws rather than by its fields. Rendered pixels show fit, pan, zoom and erasing, and
 * sendvalue shows whether undo steps exist. The static state in EraseActivity and Glob is reset by
 * open before each activity is built. Saving to EditActivity, cache cleanup on leaving, and the
 * two static helpers are checked too.
 */
package com.velvebex.cricketphotosuit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * The default screen is 320 x 470 px, so the drawing area is 320 x 350. The 100 x 100 photo, a
 * red square from 30 to 70 on white, is scaled to 320 x 320 and shown at scale 1, 15 px down:
 * the square covers x 96..224, y 111..239 on the view.
 */
@RunWith(RobolectricTestRunner.class)
public class EraseActivityTest {

    private ActivityController<EraseActivity> controller;
    private EraseActivity activity;
    private ScaleImageView view;

    @Before
    public void setUp() {
        open(photo(30, 30, 70, 70, Color.RED));
    }

    /** A 100 x 100 white photo with one rectangle in another colour. */
    private static Bitmap photo(int left, int top, int right, int bottom, int color) {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(color);
        // drawRect's right and bottom edges are exclusive, so (30, 30, 70, 70) covers 40 x 40
        // pixels; scaled by 3.2 that is 128 view pixels.
        new Canvas(photo).drawRect(left, top, right, bottom, paint);
        return photo;
    }

    private void open(Bitmap photo) {
        // These fields are static and keep their values from one test to the next, so each open
        // sets them again; zoom true starts in the zoom tool.
        EraseActivity.flag_zoom = true;
        EraseActivity.flag_erase = true;
        EraseActivity.Auto_Erase = false;
        Glob.bmp = photo;
        controller = Robolectric.buildActivity(EraseActivity.class,
                new Intent().putExtra("image_Uri", "file:///photo.png")).setup();
        // Runs work posted to the main looper during setup before the view is read.
        shadowOf(getMainLooper()).idle();
        activity = controller.get();
        view = (ScaleImageView) ((ViewGroup) activity.findViewById(R.id.paintlayout)).getChildAt(0);
    }

    /** The view's pixel as a person sees it. */
    private int pixel(int x, int y) {
        // Drawing the whole view applies the matrix, so the result reflects zoom and pan, and
        // areas the photo does not cover stay transparent.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    private int alpha(int x, int y) {
        return Color.alpha(pixel(x, y));
    }

    private void touch(int action, float x, float y) {
        // Single-pointer event with down and event times 0, routed as a real touch would be.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void drag(float x0, float x1, float y) {
        touch(MotionEvent.ACTION_DOWN, x0, y);
        // The middle move means the trail is drawn as two joined segments.
        touch(MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y);
        touch(MotionEvent.ACTION_MOVE, x1, y);
        touch(MotionEvent.ACTION_UP, x1, y);
    }

    /** Two fingers level with each other, spread apart around x = 200, y = 175. */
    private void twoFingers(int action, float spread) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Finger 0 is at 200 - spread and finger 1 at 200 + spread, so their summed distance
            // from the mean is 2 * spread.
            coords[i].x = 200 + (i == 0 ? -spread : spread);
            coords[i].y = 175;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private int highlight(int id) {
        // The active tool's box is marked by a ColorDrawable background whose colour is compared.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void opensWithPhotoFittedAndZoomToolHighlighted() {
        assertEquals(320, view.getWidth());
        assertEquals(350, view.getHeight());
        // y 5 and y 340 lie outside the photo's 15..335 band, so nothing is drawn there.
        assertEquals(0, alpha(160, 5));
        assertEquals(Color.WHITE, pixel(160, 20));
        assertEquals(Color.RED, pixel(160, 175));
        assertEquals(Color.WHITE, pixel(160, 330));
        assertEquals(0, alpha(160, 340));
        // Zoom starts active, and the brush and threshold controls are hidden.
        assertEquals(Color.parseColor("#35A449"), highlight(R.id.l_zoom));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.seekbar_layout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.Threshold_layout).getVisibility());
    }

    @Test
    public void zoomToolDragPansAndPinchZoomsWithoutErasing() {
        // Panning 40 px right moves the square to x 136..264, so x 110 turns white and x 250 red.
        drag(160, 200, 175);
        assertEquals(Color.WHITE, pixel(110, 175));
        assertEquals(Color.RED, pixel(250, 175));

        touch(MotionEvent.ACTION_DOWN, 180, 175);
        // Pointer index 1 is packed into the action above ACTION_POINTER_INDEX_SHIFT; this event
        // only sets the baseline, spread 40 at mean x 200.
        twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20);
        // Spread 40 becomes 80, doubling the picture around x 200.
        twoFingers(MotionEvent.ACTION_MOVE, 40);
        // Lifting finger 1 resets the baseline to finger 0 alone, so the final up moves nothing.
        twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40);
        touch(MotionEvent.ACTION_UP, 160, 175);
        // Doubled around x 200: the square now covers x 72..328.
        assertEquals(Color.RED, pixel(80, 175));
        assertEquals(Color.RED, pixel(319, 175));
        // Zooming and panning took no undo step.
        assertFalse(view.sendvalue());
    }

    @Test
    public void eraseToolDragErasesRoundTrailOfBrushSizeAtOffset() {
        // A click on the zoom button switches to the erase tool, as the highlight shows.
        activity.findViewById(R.id.zoom).performClick();
        assertEquals(Color.parseColor("#35A449"), highlight(R.id.l_erase));
        ((SeekBar) activity.findViewById(R.id.seek)).setProgress(20);
        ((SeekBar) activity.findViewById(R.id.seek_distance)).setProgress(0);

        // At scale 1 view and bitmap pixels match, so the 20 px trail around y 250 spans rows 240
        // to 260. Row 256 is inside, rows 236 and 264 are outside, and the finger row 300 is
        // untouched.
        drag(100, 220, 300);
        // The offset is 0 + 50 px, the trail 20 px wide.
        assertEquals(0, alpha(160, 250));
        assertEquals(0, alpha(160, 256));
        assertEquals(255, alpha(160, 264));
        assertEquals(255, alpha(160, 236));
        assertEquals(255, alpha(160, 300));
        // The trail is round at its ends.
        assertEquals(0, alpha(92, 250));
        // x 92 is 8 px before the start at 100. At y 250 it lies inside the 10 px radius; at y 258
        // it is about 11.3 px from the centre, so it is kept.
        assertEquals(255, alpha(92, 258));
    }

    @Test
    public void autoEraseRemovesTappedBackgroundAndKeepsTheSquare() {
        activity.findViewById(R.id.auto_erase).performClick();
        assertEquals(Color.parseColor("#35A449"), highlight(R.id.l_auto_erase));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Threshold_layout).getVisibility());

        // View (20, 30) is bitmap (20, 15) on the white margin. The fill reaches every white pixel
        // joined to it, including the one behind view (300, 320).
        touch(MotionEvent.ACTION_DOWN, 20, 30);
        touch(MotionEvent.ACTION_UP, 20, 30);
        assertEquals(0, alpha(20, 30));
        assertEquals(0, alpha(300, 320));
        // Red differs from white by 255 in green and blue, far over the threshold, so the square
        // stays.
        assertEquals(Color.RED, pixel(160, 175));
    }

    @Test
    public void autoEraseStopsAtThresholdAndIgnoresTransparentTaps() {
        // Left half white, right half grey 235: 20 apart in each of red, green and blue.
        open(photo(50, 0, 100, 100, Color.rgb(235, 235, 235)));
        activity.findViewById(R.id.auto_erase).performClick();
        SeekBar threshold = activity.findViewById(R.id.seek_thresold);

        // 19 is one below the difference, so the grey half stays.
        threshold.setProgress(19);
        touch(MotionEvent.ACTION_DOWN, 20, 100);
        assertEquals(0, alpha(20, 100));
        assertEquals(255, alpha(300, 100));

        // Undo first so the next fill starts again from the full photo.
        activity.findViewById(R.id.undo).performClick();
        threshold.setProgress(20);
        touch(MotionEvent.ACTION_DOWN, 20, 100);
        // At 20 the difference no longer exceeds the threshold, and the fill crosses into the grey
        // half.
        assertEquals(0, alpha(300, 100));

        // A tap on a transparent pixel is no step: one undo brings the photo back.
        touch(MotionEvent.ACTION_DOWN, 20, 100);
        activity.findViewById(R.id.undo).performClick();
        assertEquals(255, alpha(300, 100));
        // Outside the photo, nothing happens either.
        touch(MotionEvent.ACTION_DOWN, 20, 5);
        // Both real steps were undone and neither ignored tap added one, so the undo list is
        // empty.
        assertFalse(view.sendvalue());
    }

    @Test
    public void undoAndRedoEraseSteps() {
        activity.findViewById(R.id.zoom).performClick();
        drag(100, 220, 300);
        assertEquals(0, alpha(160, 150));

        activity.findViewById(R.id.undo).performClick();
        assertEquals(255, alpha(160, 150));
        // A second undo with an empty list changes nothing.
        activity.findViewById(R.id.undo).performClick();
        assertEquals(255, alpha(160, 150));

        activity.findViewById(R.id.redo).performClick();
        assertEquals(0, alpha(160, 150));
        // Likewise, a second redo with nothing left changes nothing.
        activity.findViewById(R.id.redo).performClick();
        assertEquals(0, alpha(160, 150));

        // A new step clears what could be redone.
        activity.findViewById(R.id.undo).performClick();
        // After this drag the redo below has nothing to bring back, so row 150 keeps alpha 255.
        drag(100, 220, 250);
        activity.findViewById(R.id.redo).performClick();
        assertEquals(255, alpha(160, 150));
    }

    @Test
    public void saveShowsPleaseWaitThenEditScreenWithCutOut() {
        activity.findViewById(R.id.auto_erase).performClick();
        touch(MotionEvent.ACTION_DOWN, 20, 30);
        // Cleared so the checks below can only pass on a bitmap produced by this save.
        EraseActivity.processedBitmap = null;

        // At first only the dialog shows; the edit screen has not started yet.
        activity.saveImage(null);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Advancing the main looper's clock by one second runs the pending work that closes the
        // dialog and opens EditActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        Bitmap cut = EraseActivity.processedBitmap;
        // The square is 128 px; its blended edge may add a pixel on each side.
        assertTrue(cut.getWidth() >= 128 && cut.getWidth() <= 130);
        assertTrue(cut.getHeight() >= 128 && cut.getHeight() <= 130);
        // The middle of the crop lies inside the square, so it is pure red.
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));

        EditActivity editActivity = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        ImageView image = editActivity.findViewById(R.id.edit_image);
        // EditActivity shows the very same bitmap object.
        assertSame(cut, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void leavingEmptiesTheCacheFolder() throws Exception {
        File folder = new File(activity.getCacheDir(), "photos");
        // The folder is made here so its removal can be seen.
        assertTrue(folder.mkdirs());
        File file = new File(folder, "photo.png");
        assertTrue(file.createNewFile());

        // The back button finishes the activity, and by the time it is destroyed the folder is
        // gone.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(file.exists());
        assertFalse(folder.exists());
    }

    @Test
    public void scaleToFitWidthKeepsHeightOfTallAndWidthOfOtherBitmaps() {
        Bitmap tall = EraseActivity.scaleToFitWidth(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888), 500, 160);
        // Fitting width 500 would make the 100 x 200 bitmap 1000 high, over 160, so it fits the
        // height instead: 100 * 160 / 200 = 80 wide.
        assertEquals(80, tall.getWidth());
        assertEquals(160, tall.getHeight());
        Bitmap wide = EraseActivity.scaleToFitWidth(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 108, 500);
        // Width 108 keeps the 2:1 ratio, giving 54 high, which is under 500.
        assertEquals(108, wide.getWidth());
        assertEquals(54, wide.getHeight());
        Bitmap square = EraseActivity.scaleToFitWidth(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888), 100, 500);
        // A square grows to the width too, giving 100 x 100.
        assertEquals(100, square.getHeight());
    }

    @Test
    public void deleteDirRemovesNestedFilesAndRejectsMissingPaths() throws Exception {
        File root = new File(activity.getCacheDir(), "nested");
        File inner = new File(root, "a/b");
        assertTrue(inner.mkdirs());
        assertTrue(new File(inner, "c.txt").createNewFile());
        // A folder with nested folders and a file is removed entirely and reported as deleted.
        assertTrue(EraseActivity.deleteDir(root));
        assertFalse(root.exists());
        // A path that no longer exists gives false.
        assertFalse(EraseActivity.deleteDir(root));
    }
}
