/*
 * Text view shown in the regular Roboto face, set once inside its layout-inflation constructor.
 */
package com.brinetec.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoRegularText extends AppCompatTextView {
    public RobotoRegularText(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context);

    }
    /**
     * Each instance reads fonts/RobotoRegular.ttf from the app assets; construction throws if the
     * file is absent.
     */
    private void style(Context context)
    {
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoRegular.ttf");
        setTypeface(myFont);
    }
}
