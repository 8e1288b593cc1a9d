/*
 * Text view that shows its text in the bold Roboto face as soon as it is built.
 */
package com.brinetec.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoBoldText extends AppCompatTextView {

    public RobotoBoldText(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context);

    }
    /**
     * Each instance reads fonts/RobotoBold.ttf from assets; a missing file makes createFromAsset
     * throw during construction.
     */
    private void style(Context context) {
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoBold.ttf");
        setTypeface(myFont);
    }
}
