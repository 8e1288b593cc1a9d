/*
 * Button whose label uses the medium-weight Roboto face, applied during construction from a
 * layout.
 */
package com.brinetec.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RobotoMediumButton extends AppCompatButton {

    public RobotoMediumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context);

    }
    /**
     * Loads fonts/RobotoMedium.ttf from assets for every new button; a missing asset makes
     * construction throw.
     */
    private void style(Context context) {
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoMedium.ttf");
        setTypeface(myFont);
    }
}
