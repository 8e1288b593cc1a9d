/*
 * Edit field that shows typed and hint text in the light Roboto face, set when the view is built.
 */
package com.brinetec.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RobotoLightEditText extends AppCompatEditText  {

    public RobotoLightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context);

    }
    /**
     * Loads fonts/RobotoLight.ttf from assets on each construction; the view fails to build if
     * that asset is missing.
     */
    private void style(Context context)
    {
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoLight.ttf");
        setTypeface(myFont);
    }
}
