/*
 * Starts the editing flow. The chosen image is decoded here and handed to EraseActivity through
 * the static Glob.bmp, with its Uri string sent as the "image_Uri" extra. The close receiver is
 * registered in onCreate and unregistered in onDestroy, and that pairing has to stay.
 */
package com.velvebex.cricketphotosuit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Launcher: picks a photo from the gallery and opens it in EraseActivity. Back opens
 * Exit_Activity on top of this screen; its ACTION_CLOSE broadcast finishes this screen.
 */
public class Start_Activity extends AppCompatActivity {

    /**
     * Request code that onActivityResult checks to tell this pick from other results.
     */
    private static final int PICK_IMAGE = 1;

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        // Registered for the whole life of the screen, so it still hears the broadcast while
        // another activity is in front.
        registerReceiver(closeReceiver, new IntentFilter("ACTION_CLOSE"));

        findViewById(R.id.pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any image type may be picked; what cannot be decoded is dropped in
                // onActivityResult.
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    /**
     * A cancelled pick, one without a Uri, or one that is no image, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // try-with-resources closes the stream after decoding.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data it cannot read as an image, and then nothing
            // starts.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                Glob.bmp = bitmap;
                Intent intent = new Intent(this, EraseActivity.class);
                intent.putExtra("image_Uri", uri.toString());
                startActivity(intent);
            }
        } catch (IOException e) {
            // A Uri that cannot be opened ends here: the trace is printed and no screen opens.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // This screen is not finished here; it stays underneath until the close broadcast arrives.
        startActivity(new Intent(this, Exit_Activity.class));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
