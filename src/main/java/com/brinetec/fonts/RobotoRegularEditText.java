/*
 * Edit field drawn in the regular Roboto face. Unlike the other font views, it can be created from
 * code, from a layout, or with a default style attribute.
 */
package com.brinetec.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RobotoRegularEditText extends AppCompatEditText  {

    /**
     * All three constructors call style after super, so the font overrides any typeface that a
     * style or attributes set first.
     */
    public RobotoRegularEditText(Context context) {
        super(context);
        style(context);
    }

    public RobotoRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context);
    }

    public RobotoRegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        style(context);
    }
    /**
     * Loads fonts/RobotoRegular.ttf from assets for each instance; a missing asset makes
     * createFromAsset throw.
     */
    private void style(Context context)
    {
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoRegular.ttf");
        setTypeface(myFont);
    }
}
