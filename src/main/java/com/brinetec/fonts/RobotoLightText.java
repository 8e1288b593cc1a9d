/*
 * Text view drawn in the light Roboto face, which is applied inside its single layout-inflation
 * constructor.
 */
package com.brinetec.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoLightText extends AppCompatTextView {
    public RobotoLightText (Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context);

    }
    /**
     * Each instance reads fonts/RobotoLight.ttf from the app's assets; createFromAsset throws when
     * the file cannot be found.
     */
    private void style(Context context)
    {
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoLight.ttf");
        setTypeface(myFont);
    }
}
