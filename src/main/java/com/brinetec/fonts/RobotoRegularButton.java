/*
 * Button drawn in the regular Roboto face, applied inside its single constructor used for layout
 * inflation.
 */
package com.brinetec.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RobotoRegularButton extends AppCompatButton {

    public RobotoRegularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context);

    }
    /**
     * Reads fonts/RobotoRegular.ttf from assets on every construction; createFromAsset throws when
     * the file cannot be found.
     */
    private void style(Context context) {
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoRegular.ttf");
        setTypeface(myFont);
    }
}
