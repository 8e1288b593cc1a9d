/*
 * Button whose text is drawn in the bold Roboto face, applied once when the view is built.
 */
package com.brinetec.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RobotoBoldButton extends AppCompatButton {

    public RobotoBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context);

    }
    /**
     * Loads fonts/RobotoBold.ttf from the app assets for each new button; createFromAsset throws
     * if the file is absent.
     */
    private void style(Context context) {
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoBold.ttf");
        setTypeface(myFont);
    }
}
