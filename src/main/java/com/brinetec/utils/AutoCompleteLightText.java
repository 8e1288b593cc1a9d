/*
 * Autocomplete text field that loads a light font from the app assets and applies it in every
 * constructor. Instances inflated from layouts and instances built in code therefore look the
 * same.
 */
package com.brinetec.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class AutoCompleteLightText extends AppCompatAutoCompleteTextView {

	public AutoCompleteLightText(Context context) {
		super(context);
		style(context);
	}

	public AutoCompleteLightText(Context context, AttributeSet attrs) {
		super(context, attrs);
		style(context);
	}

	public AutoCompleteLightText(Context context, AttributeSet attrs,
								 int defStyle) {
		super(context, attrs, defStyle);
		style(context);
	}

	/**
	 * The path is relative to the assets folder, and a new Typeface is built for each instance.
	 */
	private void style(Context context) {
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/RobotoLight.ttf");
		setTypeface(tf);
	}
}
