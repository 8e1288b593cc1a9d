/*
 * Builds the forced-update screen in code rather than from a layout: a centred vertical column
 * that holds the update message and an orange Update button. The button opens the store listing of
 * this package.
 */
package com.brinetec.commactivites;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinetec.fonts.RobotoMediumText;
import com.ezerapp.R;

/**
 * Forced update: shown when the installed version is below the minimum the server allows. The
 * only way on is the store page of the app; back leaves the app.
 */
public class NewVersionAvailable extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The padding values are raw pixels, while setTextSize below takes scaled pixels.
        layout.setPadding(48, 48, 48, 48);
        TextView message = new RobotoMediumText(this, null);
        message.setGravity(Gravity.CENTER);
        message.setTextSize(18);
        message.setText(R.string.new_app_update);
        layout.addView(message);
        Button update = new Button(this);
        update.setText("Update");
        update.setTextColor(Color.WHITE);
        update.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        update.setOnClickListener(v -> openStore());
        layout.addView(update);
        setContentView(layout);
    }

    private void openStore() {
        try {
            // The market scheme plus this package name opens the listing; if no app handles the
            // scheme, the exception is caught and the screen simply stays.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every one beneath it in the task, so back cannot
        // reach any earlier screen of the app.
        finishAffinity();
    }
}
