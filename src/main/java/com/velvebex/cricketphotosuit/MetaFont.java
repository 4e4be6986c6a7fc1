/*
 * Text view that, when inflated from XML attributes, replaces its typeface with the font asset
 * named in Helper.FontStyle. When built in code without attributes, it keeps its default typeface.
 */
package com.velvebex.cricketphotosuit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MetaFont extends AppCompatTextView{
    private static final int[] ATTRS = new int[] {
            android.R.attr.textSize,
            android.R.attr.text,
            android.R.attr.textColor,
    };

    public MetaFont(Context context) {
        super(context);
        applyAttributes(null);
    }

    public MetaFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public MetaFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        // A null attrs value comes from the code-only constructor, so in that case no font is
        // loaded at all.
        if (attrs != null) {
            final TypedArray ta = getContext().obtainStyledAttributes(attrs, ATTRS);
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), // create font
                    Helper.FontStyle)); // set font
            // Recycling returns the typed array to the shared pool; it must not be read after this
            // call.
            ta.recycle();
        }
    }
}
