/*
 * A picker configured through Builder. build() wraps the Builder; display() creates the dialog and
 * views on each call; the Done handler reads both pickers back into one Date. The Builder is held
 * by reference, so its fields are read when display runs and when Done is pressed, not when build
 * is called. The dialog field holds the most recently shown dialog, which dismiss and isDisplaying
 * act on; calling display again replaces it.
 */
package com.brinetec.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ezerapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Calendar;
import java.util.Date;

/**
 * Date and time picker shown as a bottom sheet (or a plain dialog): Android's DatePicker and
 * TimePicker under a title, with a Done button. The date picker is limited to the min/max range
 * (now at the earliest when it must be in the future); Done rounds the minutes down to the step,
 * keeps the result inside the range and hands it to the listener. Cancelling (back or outside)
 * calls the cancel listener.
 */
public class SingleDateAndTimePickerDialog {

    /**
     * Receives the chosen date after Done has closed the dialog.
     */
    public interface Listener {
        void onDateSelected(Date date);
    }

    /**
     * Not called when Done closes the dialog.
     */
    public interface OnCancelListener {
        void onCancel();
    }

    private final Builder builder;
    /**
     * Null until display has been called.
     */
    private Dialog dialog;

    private SingleDateAndTimePickerDialog(Builder builder) {
        this.builder = builder;
    }

    public void display() {
        Context context = builder.context;
        // A Material BottomSheetDialog when bottomSheet() was set, otherwise a plain Dialog.
        dialog = builder.bottomSheet ? new BottomSheetDialog(context) : new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextColor(builder.titleTextColor);
        // Padding is in raw pixels, not dp.
        title.setPadding(24, 24, 24, 24);
        layout.addView(title);

        Date min = builder.minDate;
        // With mustBeOnFuture, a missing or past minimum becomes the current moment; a minimum
        // later than now is kept.
        if (builder.mustBeOnFuture && (min == null || min.before(new Date()))) {
            min = new Date();
        }
        // Final copy so the Done lambda can use the adjusted minimum.
        final Date minDate = min;
        final Calendar calendar = Calendar.getInstance();
        // Both pickers start at defaultDate, or at now without one; the start is not clamped here,
        // only the final result in Done.
        calendar.setTime(builder.defaultDate != null ? builder.defaultDate : new Date());
        final DatePicker datePicker = new DatePicker(context);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) {
            // The date picker works in whole days, so the minimum is moved back to that day's
            // midnight to keep its day selectable; the time part is enforced in Done.
            datePicker.setMinDate(startOfDay(minDate));
        }
        if (builder.maxDate != null) {
            // The maximum is passed unchanged, not moved to the end of its day.
            datePicker.setMaxDate(builder.maxDate.getTime());
        }
        final TimePicker timePicker = new TimePicker(context);
        // Set from 24-hour fields; whether the picker shows AM/PM is left to its default.
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        layout.addView(datePicker);
        layout.addView(timePicker);

        Button done = new Button(context);
        done.setText(R.string.done);
        done.setTextColor(builder.mainColor);
        done.setOnClickListener(v -> {
            // Integer division rounds the minute down to the step: with a step of 15, 08:44
            // becomes 08:30; the default step of 1 keeps the minute as picked.
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getHour(), timePicker.getMinute() / builder.minutesStep * builder.minutesStep, 0);
            // Seconds and milliseconds are zeroed, so the result and its range checks work in
            // whole minutes.
            calendar.set(Calendar.MILLISECOND, 0);
            Date date = calendar.getTime();
            // A result outside the range snaps to the bound. With a minimum of 10:07 and a pick of
            // 10:07 at step 15, rounding gives 10:00, which is then raised back to 10:07. The
            // minimum is checked first, so if it lies after the maximum, the minimum wins.
            if (minDate != null && date.before(minDate)) {
                date = minDate;
            } else if (builder.maxDate != null && date.after(builder.maxDate)) {
                date = builder.maxDate;
            }
            // The dialog is closed before the listener runs, and dismiss does not fire the cancel
            // listener.
            dialog.dismiss();
            if (builder.listener != null) {
                builder.listener.onDateSelected(date);
            }
        });
        layout.addView(done);
        // Wrapped in a ScrollView so both pickers and the button can still be reached when they do
        // not fit on screen.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);
        dialog.setContentView(scrollView);
        // Only a cancel, from back or a touch outside, reaches the cancel listener.
        dialog.setOnCancelListener(d -> {
            if (builder.cancelListener != null) {
                builder.cancelListener.onCancel();
            }
        });
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before display has been called.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isDisplaying() {
        // False before display and once the dialog has been closed.
        return dialog != null && dialog.isShowing();
    }

    /**
     * Midnight at the start of the given day in the device's default time zone, as epoch
     * milliseconds.
     */
    private static long startOfDay(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /**
     * Fluent options; each setter returns the same Builder. Defaults are black colours, a minute
     * step of 1, no bounds, no title and a plain dialog.
     */
    public static class Builder {
        private final Context context;
        private boolean bottomSheet;
        private boolean mustBeOnFuture;
        /**
         * Opaque black in ARGB.
         */
        private int mainColor = 0xFF000000;
        private int titleTextColor = 0xFF000000;
        private int minutesStep = 1;
        private Date minDate;
        private Date maxDate;
        private Date defaultDate;
        private String title;
        private Listener listener;
        private OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder bottomSheet() {
            this.bottomSheet = true;
            return this;
        }

        /**
         * The rounded wheel look of the pickers this dialog's API comes from; Android's pickers
         * have no such option, so it changes nothing.
         */
        public Builder curved() {
            return this;
        }

        public Builder mainColor(int mainColor) {
            this.mainColor = mainColor;
            return this;
        }

        public Builder minutesStep(int minutesStep) {
            // Values below 1 become 1, which also keeps the minute rounding in Done from dividing
            // by zero.
            this.minutesStep = Math.max(1, minutesStep);
            return this;
        }

        /**
         * The latest allowed moment; it sets the date picker's last day and is the upper clamp in
         * Done.
         */
        public Builder maxDateRange(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        /**
         * The earliest allowed moment; mustBeOnFuture may raise it to now when display runs.
         */
        public Builder minDateRange(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder mustBeOnFuture() {
            // "Now" is taken when display runs, not when this is called.
            this.mustBeOnFuture = true;
            return this;
        }

        public Builder defaultDate(Date defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        /**
         * A null title leaves the title view empty.
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder cancelListener(OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public SingleDateAndTimePickerDialog build() {
            // Later calls to this Builder's setters still take effect on the next display.
            return new SingleDateAndTimePickerDialog(this);
        }
    }
}
