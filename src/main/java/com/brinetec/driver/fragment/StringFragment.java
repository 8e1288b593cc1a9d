package com.brinetec.driver.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinetec.fonts.RobotoRegularText;

/**
 * One page of the driver sign-up slider: shows its text centred. The text is kept in the
 * arguments, so the page survives being recreated.
 */
public class StringFragment extends Fragment {

    public StringFragment() {
    }

    public StringFragment(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new RobotoRegularText(getContext(), null);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        textView.setPadding(40, 0, 40, 0);
        textView.setText(getArguments() != null ? getArguments().getString("text") : "");
        return textView;
    }
}
