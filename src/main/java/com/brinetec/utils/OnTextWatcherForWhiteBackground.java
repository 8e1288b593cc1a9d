package com.brinetec.utils;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * For the forms on a white background: typing gives the field back the background it had when
 * the watcher was added, in place of the error background, keeping its padding.
 */
public class OnTextWatcherForWhiteBackground implements TextWatcher {

    private EditText editText;
    private Drawable background;

    public OnTextWatcherForWhiteBackground(EditText editText) {
        this.editText = editText;
        this.background = editText.getBackground();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int left = editText.getPaddingLeft(), top = editText.getPaddingTop(), right = editText.getPaddingRight(), bottom = editText.getPaddingBottom();
        editText.setBackground(background);
        editText.setPadding(left, top, right, bottom);
    }
}
