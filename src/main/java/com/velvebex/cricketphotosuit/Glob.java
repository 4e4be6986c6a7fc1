/*
 * Pairs a sticker id with a size per instance, plus one process-wide static bitmap.
 */
package com.velvebex.cricketphotosuit;

import android.graphics.Bitmap;

class Glob
{
    private final int size;
    public int stickerId;

    public Glob(int stickerId, int size)
    {
        this.stickerId = stickerId;
        this.size = size;
    }

    public static Bitmap bmp;
}
