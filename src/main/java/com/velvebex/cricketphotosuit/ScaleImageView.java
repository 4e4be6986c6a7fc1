/*
 * Keeps one working bitmap and a canvas bound to it, and every edit is drawn in that bitmap's own
 * pixel space. The matrix only maps the bitmap to the screen. Its scale is read by the two resize
 * methods to turn the screen-pixel brush size and offset into bitmap pixels, so those values
 * reflect the zoom current when the methods last ran. EraseActivity's mode flags are read on every
 * touch, and its setters feed brush, offset, threshold and circle display. Undo and redo swap
 * whole bitmap copies in and out. ResizeBitmap has to run before getBitmap2 returns anything but
 * null.
 */
package com.velvebex.cricketphotosuit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The erase screen's drawing area. It works on a mutable copy of the photo, scaled as
 * EraseActivity scales it to the drawing area, and shows it through a matrix that fits it whole
 * and centred, then follows zoom and pan. Touches follow EraseActivity's mode flags: zoom pans and
 * pinches, erase clears a round trail at the offset point above the finger, auto erase clears the
 * connected pixels near the tapped colour. Each erase drag or auto erase tap is one undo step.
 */
public class ScaleImageView extends View {

    /**
     * Working image all edits draw into; restore swaps it for a stored copy, so canvas is rebuilt
     * whenever it changes.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * Cropped result of ResizeBitmap; null until that has run.
     */
    private Bitmap bitmap2;
    /**
     * Maps bitmap pixels to view pixels; rebuilt in onSizeChanged, then changed only by zoom
     * gestures.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Scratch matrix refilled from matrix on every toBitmap call.
     */
    private final Matrix inverse = new Matrix();
    /**
     * Full copies of the bitmap taken before each step, newest last; each holds four bytes per
     * pixel.
     */
    private final ArrayList<Bitmap> undoList = new ArrayList<Bitmap>();
    private final ArrayList<Bitmap> redoList = new ArrayList<Bitmap>();
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Brush size and offset are screen pixels; erasePaint's width and offset are bitmap pixels.
    private int brushSize = 30;
    /**
     * Screen-pixel distance of the erase point above the finger; ResizeDustanceOffset turns it
     * into offset.
     */
    private int offsetDistance = 150;
    /**
     * Largest allowed difference per colour channel, 0 to 255, between a pixel and the tapped
     * colour in autoErase.
     */
    private int threshold = 20;
    private float offset;
    private boolean showCircles;
    private boolean touching;
    /**
     * Bitmap coordinates of the point under the finger and of the last erase point, where the next
     * drag segment starts.
     */
    private float fingerX, fingerY, eraseX, eraseY;
    /**
     * View coordinates of the last finger mean and spread, the baseline for the next zoom move.
     */
    private float lastX, lastY, lastSpread;

    public ScaleImageView(Context context, Bitmap bmp) {
        super(context);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        // Scales the photo to the width and to the height minus 120 dp, then copies it as mutable
        // ARGB_8888, because a Canvas can only draw into a mutable bitmap and CLEAR needs an alpha
        // channel.
        bitmap = EraseActivity.scaleToFitWidth(bmp, displaymetrics.widthPixels,
                displaymetrics.heightPixels - (int) (displaymetrics.density * 120)).copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
        // CLEAR makes every pixel the stroke covers fully transparent, whatever the paint colour.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        // Round cap and join make a single point a disc and keep line ends and corners round.
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.RED);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fits the whole bitmap. With a 320 x 350 view and a 320 x 320 bitmap, the scale is min(1,
        // 1.09) = 1 and the translation is (0, 15), centring it vertically.
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        // setScale replaces the matrix, so any zoom or pan made before a size change is dropped.
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        // Brush width and offset depend on the scale, so they are recomputed once it is known;
        // before this the matrix is identity and the scale reads 1.
        resizePontCircle_OffsetCircle();
        ResizeDustanceOffset();
    }

    @Override
    protected void onDraw(Canvas c) {
        // Everything after this is in bitmap coordinates, so the circles need no mapping. Their
        // radius, half the stroke width, shows as brushSize / 2 screen pixels.
        c.concat(matrix);
        c.drawBitmap(bitmap, 0, 0, null);
        if (touching && showCircles) {
            float radius = erasePaint.getStrokeWidth() / 2;
            c.drawCircle(eraseX, eraseY, radius, circlePaint);
            c.drawCircle(fingerX, fingerY, radius, circlePaint);
        }
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only uniform scales and translations are ever applied, so the x scale entry is the zoom
        // factor.
        return values[Matrix.MSCALE_X];
    }

    private float[] toBitmap(float x, float y) {
        float[] point = {x, y};
        // Inverted on every call because zoom may have changed matrix since the last one. With
        // scale 1 and translation (0, 15), view (160, 175) maps to bitmap (160, 160).
        matrix.invert(inverse);
        inverse.mapPoints(point);
        return point;
    }

    /**
     * 1, 2 or 3 for zoom, erase or auto erase; flag_zoom wins over flag_erase.
     */
    public int ButtonColorShow() {
        return EraseActivity.flag_zoom ? 1 : EraseActivity.flag_erase ? 2 : 3;
    }

    public void setBrushSize(int size) {
        brushSize = size;
        resizePontCircle_OffsetCircle();
    }

    public void setOffsetDistanceSize(int distance) {
        offsetDistance = distance;
        ResizeDustanceOffset();
    }

    public void sethresoldSize(int value) {
        threshold = value;
    }

    public void setbooleanflag_erase(boolean flag) {
        showCircles = flag;
    }

    public void setimageInvisible() {
        showCircles = false;
        invalidate();
    }

    /**
     * Brings the brush, and so both circles, to the current zoom.
     */
    public void resizePontCircle_OffsetCircle() {
        // Dividing by the zoom keeps the trail brushSize screen pixels wide: brushSize 30 at scale
        // 2 gives a 15 px stroke in the bitmap.
        erasePaint.setStrokeWidth(brushSize / currentScale());
    }

    public void ResizeDustanceOffset() {
        // offsetDistance 150 at scale 2 gives 75 bitmap pixels, which still show as 150 on screen.
        offset = offsetDistance / currentScale();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int mode = ButtonColorShow();
        if (mode == 1) {
            zoom(event);
        } else if (mode == 2) {
            erase(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            autoErase(event.getX(), event.getY());
        }
        invalidate();
        return true;
    }

    /**
     * Follows the mean of the fingers that stay down: its moves pan, and with two or more fingers
     * the change of their spread around it zooms. A finger going down or up starts over from
     * there, so the picture does not jump.
     */
    private void zoom(MotionEvent event) {
        // The lifted finger is still in a POINTER_UP event; skipping its index makes the mean and
        // spread those of the fingers that stay.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int n = event.getPointerCount() - (skip < 0 ? 0 : 1);
        float x = 0, y = 0, spread = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                x += event.getX(i) / n;
                y += event.getY(i) / n;
            }
        }
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                // Spread is the summed distance of the fingers from their mean: fingers at x 180
                // and 220 give 40, at 160 and 240 give 80.
                spread += Math.hypot(event.getX(i) - x, event.getY(i) - y);
            }
        }
        // Only moves change the matrix. A finger going down or up just resets the baseline below,
        // so the mean jumping to a new set of fingers does not pan the picture.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
            // One finger has spread 0, and requiring lastSpread above 0 avoids dividing by zero.
            // Going from 40 to 80 doubles the picture around the mean, so x 136 becomes 200 + 2 *
            // (136 - 200) = 72.
            if (n > 1 && lastSpread > 0) {
                matrix.postScale(spread / lastSpread, spread / lastSpread, x, y);
            }
        }
        lastX = x;
        lastY = y;
        lastSpread = spread;
    }

    private void erase(MotionEvent event) {
        float[] point = toBitmap(event.getX(), event.getY());
        fingerX = point[0];
        fingerY = point[1];
        float x = point[0];
        float y = point[1] - offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The snapshot is taken before anything is cleared, so undo returns to the image
                // as it was before this drag.
                startStep();
                touching = true;
                canvas.drawPoint(x, y, erasePaint);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move clears a segment from the previous erase point, so fast moves leave a
                // continuous trail rather than spaced dots.
                canvas.drawLine(eraseX, eraseY, x, y, erasePaint);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        // Updated on every event so the next move starts where this one ended.
        eraseX = x;
        eraseY = y;
    }

    /**
     * Flood fill from the tapped pixel: clears each pixel joined to it whose red, green and blue
     * each differ from the tapped pixel's by at most the threshold. A tap outside the photo or on
     * a transparent pixel does nothing.
     */
    private void autoErase(float viewX, float viewY) {
        float[] point = toBitmap(viewX, viewY);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int x = (int) point[0];
        int y = (int) point[1];
        // Checked on the floats because the int cast truncates toward zero: -0.5 would become 0
        // and pass.
        if (point[0] < 0 || point[1] < 0 || x >= w || y >= h) {
            return;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Every pixel is compared with this colour, not with its neighbour, so a slow gradient
        // cannot carry the fill past the threshold.
        int target = pixels[y * w + x];
        if (Color.alpha(target) == 0) {
            // Returning before startStep means a tap on an already cleared pixel adds no undo
            // step.
            return;
        }
        startStep();
        // Each pixel is cleared as it is pushed, so it is pushed at most once.
        int[] stack = new int[w * h];
        int top = 0;
        stack[top++] = y * w + x;
        pixels[y * w + x] = 0;
        while (top > 0) {
            int i = stack[--top];
            for (int j : new int[]{i - 1, i + 1, i - w, i + w}) {
                // The column check stops i - 1 and i + 1 from wrapping to the other edge: for i at
                // column 0, i - 1 is column w - 1 of the row above. For the colours, white 255
                // against grey 235 differs by 20, which passes threshold 20 but not 19.
                if (j >= 0 && j < pixels.length && Math.abs(j % w - i % w) <= 1
                        && Color.alpha(pixels[j]) != 0
                        && Math.abs(Color.red(pixels[j]) - Color.red(target)) <= threshold
                        && Math.abs(Color.green(pixels[j]) - Color.green(target)) <= threshold
                        && Math.abs(Color.blue(pixels[j]) - Color.blue(target)) <= threshold) {
                    pixels[j] = 0;
                    stack[top++] = j;
                }
            }
        }
        // Writes the whole array back in one call; canvas stays valid because the bitmap object is
        // the same.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private void startStep() {
        undoList.add(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        // A new step discards what could have been redone.
        redoList.clear();
    }

    private void restore(ArrayList<Bitmap> from, ArrayList<Bitmap> to) {
        if (!from.isEmpty()) {
            // The current image goes onto the other list, so undo followed by redo returns to the
            // same state.
            to.add(bitmap);
            bitmap = from.remove(from.size() - 1);
            // The old canvas still draws into the bitmap that was swapped out, so a new one is
            // bound to the current image.
            canvas = new Canvas(bitmap);
            invalidate();
        }
    }

    public void reDrawUndo() {
        restore(undoList, redoList);
    }

    public void reDrawRedo() {
        restore(redoList, undoList);
    }

    /**
     * True when there is an erase step to keep.
     */
    public boolean sendvalue() {
        // Undoing every step empties the list, so this is false even when redo could bring steps
        // back.
        return !undoList.isEmpty();
    }

    /**
     * Crops the erased bitmap to the bounds of its pixels that are not fully transparent; the
     * result is what getBitmap2 returns. With none left, createBitmap throws
     * IllegalArgumentException.
     */
    public void ResizeBitmap() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Any non-transparent pixel sets all four bounds. With none, they stay inverted and the
        // width becomes -1 - w + 1 = -w.
        int left = w, top = h, right = -1, bottom = -1;
        for (int i = 0; i < pixels.length; i++) {
            if (Color.alpha(pixels[i]) != 0) {
                left = Math.min(left, i % w);
                right = Math.max(right, i % w);
                top = Math.min(top, i / w);
                bottom = Math.max(bottom, i / w);
            }
        }
        // If the kept pixels span columns 96 to 223, the crop is 223 - 96 + 1 = 128 wide.
        bitmap2 = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    public Bitmap getBitmap2() {
        return bitmap2;
    }
}
