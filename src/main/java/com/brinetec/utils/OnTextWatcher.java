package com.brinetec.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

import com.ezerapp.R;

/**
 * Clears the error look AppUtils gives a field as soon as the user types in it. Type 1 fields were
 * marked with setTintBackground, so the tint is cleared; the others get the normal field
 * background back, keeping their padding.
 */
public class OnTextWatcher implements TextWatcher {

    private View view;
    private int type;

    public OnTextWatcher(View view) {
        this.view = view;
    }

    public OnTextWatcher(EditText editText, int type, Context context) {
        this.view = editText;
        this.type = type;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (type == 1) {
            ViewCompat.setBackgroundTintList(view, null);
        } else {
            int left = view.getPaddingLeft(), top = view.getPaddingTop(), right = view.getPaddingRight(), bottom = view.getPaddingBottom();
            view.setBackgroundResource(R.drawable.drawable_edit_text_background);
            view.setPadding(left, top, right, bottom);
        }
    }
}
