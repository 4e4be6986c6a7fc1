/*
 * Runs the erase screen: it takes the bitmap held in Glob.bmp, wraps it in a ScaleImageView placed
 * first in the paintlayout container, and lets the user switch between zoom, manual erase and auto
 * erase tools. The active tool is recorded in three public static flags and marked by giving its
 * tool layout a green background after clearing the previous one, with currentToolLayout
 * remembering which layout is lit. Three seek bars forward brush size, offset distance and
 * threshold to the view, and undo and redo delegate to it. Saving stores the view's result in the
 * static processedBitmap and then opens EditActivity, while a Facebook interstitial ad is loaded
 * at the end of onCreate and shown only once it has loaded.
 */
package com.velvebex.cricketphotosuit;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;

/**
 * Acts as the click listener for btnzoom and btnerase only; undo, redo, back and auto erase each
 * get their own anonymous listener in onCreate.
 */
@SuppressLint("WrongConstant")
public class EraseActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Tool mode flags. Being public static, they are visible to other classes and keep their
     * values across instances of this activity. Each tool switch writes all three so that one is
     * true, but before any switch flag_erase and flag_zoom both start true.
     */
    public static boolean Auto_Erase = false;
    public static boolean flag = true;
    private static int MAX_IMAGE_DIMENSION;
    public static boolean flag_erase = true;
    public static boolean flag_zoom = true;
    private ImageButton auto_erase;
    /**
     * The tool layout currently highlighted. Each highlight change first clears this one to
     * transparent, then reassigns it and paints the new one green, so a single tool shows as
     * selected.
     */
    private LinearLayout currentToolLayout;
    /**
     * Result handed from saveImage to the next screen. It is static, so it outlives this activity
     * after EditActivity starts and stays set until it is overwritten.
     */
    public static Bitmap processedBitmap;
    private ImageButton btnzoom;
    private ImageButton btnerase;
    private ImageButton undo;
    private SeekBar seekBar;
    private SeekBar seekBar_distance;
    private ScaleImageView imageview;
    private ImageButton redo;
    private Uri selectedImage = null;
    private String imagePath,StringPath;
    private Context context;
    /**
     * Source bitmap read from Glob.bmp in onCreate and dereferenced at once, so Glob.bmp must be
     * set before this activity starts.
     */
    private Bitmap OriginalImages;
    private int mImageHeight;
    private int mImageWidth;
    private ImageButton back;
    private SeekBar seek_threshold;
    private InterstitialAd interstitialAd;
    /**
     * Last values reported by the three seek bars. They stay 0 until the matching bar reports a
     * change, because each bar's starting progress is set before its listener is attached.
     */
    int brushSize;
    int distanceOffset;
    int thresholdValue;
    /**
     * Brush panel and threshold panel; every handler that shows one hides the other, so at most
     * one is visible at a time.
     */
    RelativeLayout seekbarLayout,thresholdLayout;
    Uri savedImageUri;
    ProgressDialog progressDialog;

    /**
     * Requests an ad only when none is loaded yet. There is no null check here, so interstitialAd
     * must already be constructed, which is why onCreate calls this as its last step.
     */
    private void LoadInterstitial() {
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    private void PassIntent() {
    }

    /**
     * Clears the app cache directory and ignores any exception, so a failed delete never
     * interrupts the caller, onDestroy.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) { }
    }

    /**
     * Deletes depth first: every child must be removed before its directory, because a non-empty
     * directory cannot be deleted. Returns false for null or for a path that is neither file nor
     * directory, and stops at the first child that fails, leaving later children in place.
     * Example: a cache holding a/b.png removes b.png, then a, then the cache directory itself.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Scales b to fill the screen along one axis while keeping its aspect ratio. A bitmap taller
     * than wide keeps height and derives the width, ignoring width. Any other bitmap, including a
     * square one, keeps width and overwrites height. Example: 1000x2000 with height 1600 gives
     * 800x1600; 2000x1000 with width 1080 gives 1080x540. Each call creates a new bitmap.
     */
    public static Bitmap scaleToFitWidth(Bitmap b, int width, int height)
    {
        int scaledWidth;
        if(b.getHeight() > b.getWidth())
        {
            // The float cast on height makes the division fractional. With ints, 1600 / 2000 would
            // be 0 and the scaled width would collapse to 0.
            scaledWidth = (int) ((float) height / b.getHeight() * b.getWidth());
        }
        else
        {
            height = (int) ((float) width / b.getWidth() * b.getHeight());
            scaledWidth = width;
        }
        return Bitmap.createScaledBitmap(b, scaledWidth, height, true);
    }

    /**
     * Shows the interstitial only once it has loaded. Otherwise it goes straight to PassIntent,
     * the same step onInterstitialDismissed takes after an ad closes, so both paths end in one
     * place.
     */
    private void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            PassIntent();
        }
    }

    /**
     * Highlights the brush tool and toggles the brush seek bar panel. It changes only the
     * highlight, not the mode flags, so those keep the previous tool's values. The threshold panel
     * is hidden first so the two panels never show together.
     */
    public void SLider_Show(View v) {

        if (currentToolLayout != null) {
            try {
                currentToolLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        currentToolLayout = this.findViewById(R.id.l_brush);
        currentToolLayout.setBackgroundColor(Color.parseColor("#35A449"));

        thresholdLayout.setVisibility(View.INVISIBLE);

        // Toggle: a visible panel is hidden, and any other state shows it again while the
        // threshold panel is kept hidden.
        if (seekbarLayout.getVisibility()==View.VISIBLE) {
            try {
                seekbarLayout.setVisibility(View.INVISIBLE);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            seekbarLayout.setVisibility(View.VISIBLE);
            thresholdLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Toggles the threshold panel and always hides the brush panel, keeping the two exclusive.
     * Only an INVISIBLE panel is made visible; a VISIBLE one, or any other state, ends up
     * INVISIBLE.
     */
    public void ThresholdVisible(View v) {

        seekbarLayout.setVisibility(View.INVISIBLE);
        if (thresholdLayout.getVisibility()==View.INVISIBLE) {
            try {
                System.out.println("@@@@@@@@@@");
                thresholdLayout.setVisibility(View.VISIBLE);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        else {
            System.out.println("@@@@@@@@@@  ********");
            thresholdLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True while a network is connected or still connecting. getActiveNetworkInfo returns null
     * when there is no active network, which yields false here.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * btnzoom selects zoom mode and highlights l_zoom, while btnerase selects erase mode and
     * highlights l_erase. Each branch clears the old highlight before reassigning
     * currentToolLayout. Doing those steps the other way round would leave the old tool
     * highlighted.
     */
    @Override
    public void onClick(View v) {
        // Buttons are matched with equals against the two views registered in onCreate, so any
        // other view falls through both branches and nothing changes.
        if (btnzoom.equals(v)) {
            try {
                // Zoom mode only sets the flags and the highlight; unlike the erase branch, it
                // makes no calls into imageview.
                flag_zoom = true;
                flag_erase = false;
                Auto_Erase = false;
                if (currentToolLayout != null) {
                    currentToolLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                }
                currentToolLayout = this.findViewById(R.id.l_zoom);
                currentToolLayout.setBackgroundColor(Color.parseColor("#35A449"));
                // Only the brush panel is hidden when switching to zoom; the threshold panel keeps
                // its current visibility.
                seekbarLayout.setVisibility(View.INVISIBLE);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        } else if (btnerase.equals(v)) {
            try {
                if (currentToolLayout != null) {
                    currentToolLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                }
                currentToolLayout = this.findViewById(R.id.l_erase);
                currentToolLayout.setBackgroundColor(Color.parseColor("#35A449"));
                flag_zoom = false;
                flag_erase = true;
                Auto_Erase = false;
                // flag_erase was set to true just above, so the view receives true here.
                imageview.setbooleanflag_erase(flag_erase);
                thresholdLayout.setVisibility(View.INVISIBLE);
                // Both resize calls run after the flags have changed, the same pair the auto erase
                // handler makes.
                imageview.resizePontCircle_OffsetCircle();
                imageview.ResizeDustanceOffset();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activityeraser);

        seekBar = this.findViewById(R.id.seek);
        seekBar_distance = this.findViewById(R.id.seek_distance);
        seek_threshold = this.findViewById(R.id.seek_thresold);
        thresholdLayout = this.findViewById(R.id.Threshold_layout);
        // Both option panels start hidden; the slider, threshold and tool handlers toggle them
        // later.
        thresholdLayout.setVisibility(View.INVISIBLE);
        btnzoom = this.findViewById(R.id.draw);
        btnerase = this.findViewById(R.id.zoom);
        undo = this.findViewById(R.id.undo);
        back = this.findViewById(R.id.back);
        redo = this.findViewById(R.id.redo);
        auto_erase= this.findViewById(R.id.auto_erase);
        seekbarLayout = this.findViewById(R.id.seekbar_layout);
        seekbarLayout.setVisibility(View.INVISIBLE);

        btnzoom = this.findViewById(R.id.draw);
        btnerase = this.findViewById(R.id.zoom);
        undo = this.findViewById(R.id.undo);
        back = this.findViewById(R.id.back);
        redo = this.findViewById(R.id.redo);

        // Undo and redo hand off entirely to the view's own history; errors are printed and
        // swallowed, so a failing step leaves the screen open.
        undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    imageview.reDrawUndo();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });

        redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    imageview.reDrawRedo();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }
        });
        // The on-screen back button goes through onBackPressed, so it ends this screen the same
        // way the system back key does.
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    onBackPressed();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
        // Zoom and erase share this activity's onClick, which picks the branch by comparing the
        // clicked view.
        btnzoom.setOnClickListener(this);
        btnerase.setOnClickListener(this);
        // currentToolLayout is still null on a fresh instance, so this clear step is skipped and
        // zoom is highlighted as the starting tool.
        if (currentToolLayout != null) {
            try {
                currentToolLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        currentToolLayout = this.findViewById(R.id.l_zoom);
        currentToolLayout.setBackgroundColor(Color.parseColor("#35A449"));
        Intent intent = getIntent();

        // The path extra is only written to the log below; the bitmap itself comes from Glob.bmp.
        imagePath = intent.getStringExtra("image_Uri");
        intent.getStringExtra("StringPath");
        System.out.println("$$$$$$$$$$$$$$$$$ erase path "+imagePath);
        OriginalImages = Glob.bmp;
        // If Glob.bmp is null this throws a NullPointerException, which is not caught, so onCreate
        // ends before the view is built.
        mImageWidth = OriginalImages.getWidth();
        mImageHeight = OriginalImages.getHeight();
        final RelativeLayout layout = this.findViewById(R.id.paintlayout);
        // Tries to show the ad first, then lights l_auto_erase, makes Auto_Erase the only true
        // flag, resizes the view's circles, hides the image via setimageInvisible and opens the
        // threshold panel while closing the brush panel. It reads imageview, which is assigned
        // further down; this works because clicks are only delivered after onCreate returns.
        auto_erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                if (currentToolLayout != null) {
                    try {
                        currentToolLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                currentToolLayout = findViewById(R.id.l_auto_erase);
                currentToolLayout.setBackgroundColor(Color.parseColor("#35A449"));
                flag_zoom = false;
                flag_erase = false;
                Auto_Erase = true;
                imageview.resizePontCircle_OffsetCircle();
                imageview.ResizeDustanceOffset();
                imageview.setimageInvisible();
                seekbarLayout.setVisibility(View.INVISIBLE);
                thresholdLayout.setVisibility(View.VISIBLE);
            }
        });

        final DisplayMetrics displaymetrics2 = getResources().getDisplayMetrics();

        final int screenWidth1 = displaymetrics2.widthPixels;

        // Usable height reserves 120 dp of the screen, converted to pixels by density. Example: a
        // screen 1920 px tall at density 3 gives 1920 - 360 = 1560.
        final int screenHeight1 = displaymetrics2.heightPixels - (int) (getResources().getDisplayMetrics().density * 120);
        System.out.print("I_width" + OriginalImages.getWidth() + "I_height" + OriginalImages.getHeight());

        System.out.println("^^^^^^^^^^^^^^^^^"+ scaleToFitWidth(OriginalImages,screenWidth1,screenHeight1));
        // Runs once before the first draw. It removes itself at once so later frames do not resize
        // again, then sets the container to the full screen width and the reserved height and asks
        // for a new layout pass. Returning true lets the current frame draw.
        layout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    private int finalHeight, finalWidth;

                    @Override
                    public boolean onPreDraw() {
                        layout.getViewTreeObserver().removeOnPreDrawListener(this);
                        finalHeight = layout.getMeasuredHeight();
                        finalWidth = layout.getMeasuredWidth();

                        layout.getLayoutParams().width =screenWidth1;
                        layout.getLayoutParams().height = screenHeight1;

                        layout.requestLayout();
                        return true;
                    }
                });
        imageview = new ScaleImageView(this, OriginalImages);
        // The view goes in at index 0, so it is drawn beneath the container's other children, and
        // saveImage later relies on child 0 being this view.
        layout.addView(imageview, 0);
        imageview.setBackgroundColor(Color.TRANSPARENT);

        // Brush size runs from 0 to 100 and starts at 30. The progress is set before the listener,
        // so this start value is not forwarded to the view.
        seekBar.setMax(100);//for brush size
        seekBar.setProgress(30);
        seekBar.setVisibility(View.VISIBLE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                brushSize = progress;
                imageview.setBrushSize(brushSize);
                System.out.println(".....333......." + progress);

            }
        });
        seekBar_distance.setMax(200);//for offset distance
        seekBar_distance.setProgress(100);
        seekBar_distance.setVisibility(View.VISIBLE);
        seekBar_distance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // The offset is progress plus 50, so the view sees 50 to 250. The starting
                // progress of 100 corresponds to 150 once the bar reports a change.
                distanceOffset = progress + 50;
                imageview.setOffsetDistanceSize(distanceOffset);
                System.out.println(".....333......." + progress);

            }
        });
        // Threshold runs from 0 to 50, starts at 20 and is forwarded to the view unchanged.
        seek_threshold.setMax(50);//for threshold
        seek_threshold.setProgress(20);
        seek_threshold.setVisibility(View.VISIBLE);
        seek_threshold.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                thresholdValue = progress;
                imageview.sethresoldSize(thresholdValue);
                System.out.println(".....333......." + progress);

            }
        });
        // Matches the highlight to the mode the view reports: 1 lights zoom, 2 erase, 3 auto
        // erase. Any other value keeps the zoom highlight set earlier in onCreate.
        switch (imageview.ButtonColorShow()) {
            case 1:
                if (currentToolLayout != null) {
                    try {
                        currentToolLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                currentToolLayout = findViewById(R.id.l_zoom);
                currentToolLayout.setBackgroundColor(Color.parseColor("#35A449"));
                break;
            case 2:
                if (currentToolLayout != null) {
                    currentToolLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                }
                currentToolLayout = findViewById(R.id.l_erase);
                currentToolLayout.setBackgroundColor(Color.parseColor("#35A449"));
                break;
            case 3:
                if (currentToolLayout != null) {
                    currentToolLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                }
                currentToolLayout = findViewById(R.id.l_auto_erase);
                currentToolLayout.setBackgroundColor(Color.parseColor("#35A449"));
                break;
        }
        // Suggests a collection after the large bitmaps above have been created; the runtime may
        // ignore the hint.
        System.gc();
        // The placement id comes from string resources. Of all the ad callbacks, only dismissal
        // does anything.
        interstitialAd = new InterstitialAd(this, getString(R.string.INTERSTITIAL_PLACEMENT_ID));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                PassIntent();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        LoadInterstitial();
    }

    @Override
    protected void onDestroy() {

        // The whole cache directory is deleted before super.onDestroy, not only files written by
        // this screen.
        deleteCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        super.onDestroy();
    }

    /**
     * Saves in two phases. If sendvalue() is true, the view first resizes its bitmap. Then a
     * progress dialog covers a one-second delay before the result is read. The no-argument Handler
     * posts to this thread's looper, so the Runnable runs on the main thread.
     */
    public void saveImage(View view) {

        if (imageview.sendvalue()) {
            try {
                imageview.ResizeBitmap();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        progressDialog = ProgressDialog.show(EraseActivity.this, "Please Wait", "Image is processing");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Uses the view's own bitmap first. If that is null, it falls back to a
                // drawing-cache snapshot of child 0 of paintlayout, the ScaleImageView inserted at
                // index 0. If the fallback throws one of the listed errors, processedBitmap stays
                // null.
                processedBitmap = imageview.getBitmap2();
                if (processedBitmap == null) {
                    try {
                        RelativeLayout drawingview = findViewById(R.id.paintlayout);
                        drawingview.getChildAt(0).setDrawingCacheEnabled(true);
                        processedBitmap = (drawingview.getChildAt(0)).getDrawingCache();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                System.out.println("$$$$$$$$$$$$$$$$$ erase savedImageUri " + savedImageUri);
                // The dialog is dismissed before EditActivity starts. The intent carries no
                // extras, so the result is left only in the static processedBitmap.
                progressDialog.dismiss();
                startActivity(new Intent(EraseActivity.this, EditActivity.class));
                showInterstitial();
            }
        }, 1000L);
    }

    /**
     * Toggles the brush bar itself rather than its panel. Showing it resets the range to 0 to 100
     * and the progress to 30. Because setProgress runs before the new listener is set, the
     * listener already attached passes the reset to the view whenever the value actually changed.
     * The new listener then replaces it and behaves the same way.
     */
    public void showSlider(View v) {
        if (seekBar.getVisibility()==View.VISIBLE) {
            try {
                seekBar.setVisibility(View.INVISIBLE);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            seekBar.setVisibility(View.VISIBLE);
            seekBar.setMax(100);//for brush size
            seekBar.setProgress(30);
            seekBar.setVisibility(View.VISIBLE);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    brushSize = progress;
                    imageview.setBrushSize(brushSize);
                    System.out.println(".....333......." + progress);

                }
            });
        }
    }

}
