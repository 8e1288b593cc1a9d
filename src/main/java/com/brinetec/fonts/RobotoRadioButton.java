/*
 * Radio button whose label uses the regular Roboto face, applied when it is inflated from a
 * layout.
 */
package com.brinetec.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class RobotoRadioButton extends AppCompatRadioButton  {

    public RobotoRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context);

    }
    /**
     * Loads fonts/RobotoRegular.ttf from assets for each radio button; construction throws if that
     * asset is missing.
     */
    private void style(Context context)
    {
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoRegular.ttf");
        setTypeface(myFont);
    }
}
