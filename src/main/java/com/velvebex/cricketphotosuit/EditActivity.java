/*
 * Displays the bitmap held in a static field of EraseActivity and reads no intent extras, so that
 * field must be filled before this screen starts.
 */
package com.velvebex.cricketphotosuit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the cut-out that EraseActivity.saveImage left in EraseActivity.processedBitmap.
 */
public class EditActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_activity);
        ((ImageView) findViewById(R.id.edit_image)).setImageBitmap(EraseActivity.processedBitmap);
    }
}
