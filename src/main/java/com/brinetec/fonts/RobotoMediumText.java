/*
 * Text view shown in the medium-weight Roboto face, set once inside its layout-inflation
 * constructor.
 */
package com.brinetec.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoMediumText extends AppCompatTextView {

    public RobotoMediumText(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context);

    }
    /**
     * Each instance reads fonts/RobotoMedium.ttf from the app assets; createFromAsset throws if
     * the file is absent.
     */
    private void style(Context context) {
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoMedium.ttf");
        setTypeface(myFont);
    }
}
