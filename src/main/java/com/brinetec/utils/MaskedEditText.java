package com.brinetec.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone field: whatever is typed or set, its digits are shown in the US phone mask, so ten digits
 * read "(555) 123-4567" (14 characters, the length the forms check). Extra digits are dropped.
 */
public class MaskedEditText extends AppCompatEditText implements TextWatcher {

    private static final String MASK = "(###) ###-####";
    private boolean formatting;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replaceAll("\\D", "");
        StringBuilder masked = new StringBuilder();
        for (int i = 0, d = 0; i < MASK.length() && d < digits.length(); i++) {
            masked.append(MASK.charAt(i) == '#' ? digits.charAt(d++) : MASK.charAt(i));
        }
        if (!masked.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), masked);
            formatting = false;
        }
    }
}
