/*
 * Builds a single-day picker from the options held by Builder. The constructor inflates
 * pickerview_time, applies only the styling options that were set, configures a DateWheels on the
 * date row, wires the two buttons and wraps the view in a Dialog through createDialog. The
 * instance then shows, hides and queries that Dialog, and setDate can move the wheels after
 * building. The chosen day is read from the wheels when 确定 is tapped.
 */
package com.hf.wuka.widget.pickerview02;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.hf.wuka.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker: year / month / day wheels under a title bar with 取消 and 确定. 确定 passes the chosen
 * day to the listener and closes the picker.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private Dialog dialog;
    private DateWheels wheels;

    private TimePickerView(Builder builder) {
        final Context context = builder.context;
        View root = LayoutInflater.from(context).inflate(R.layout.pickerview_time, null);
        final OnTimeSelectListener listener = builder.listener;

        TextView title = (TextView) root.findViewById(R.id.picker_title);
        title.setText(builder.titleText);
        // 0 means unset, here and for the other colours and the size, and leaves the layout's own
        // value in place.
        if (builder.titleColor != 0) {
            title.setTextColor(builder.titleColor);
        }
        Button cancel = (Button) root.findViewById(R.id.picker_cancel);
        Button submit = (Button) root.findViewById(R.id.picker_submit);
        if (builder.cancelColor != 0) {
            cancel.setTextColor(builder.cancelColor);
        }
        if (builder.submitColor != 0) {
            submit.setTextColor(builder.submitColor);
        }
        if (builder.dividerColor != 0) {
            root.findViewById(R.id.picker_divider).setBackgroundColor(builder.dividerColor);
        }

        wheels = new DateWheels(root.findViewById(R.id.picker_date_row));
        wheels.setLabels(builder.labelYear, builder.labelMonth, builder.labelDay);
        if (builder.contentSize != 0) {
            wheels.setTextSize(builder.contentSize);
        }
        if (builder.textColorCenter != 0) {
            wheels.setTextColor(builder.textColorCenter);
        }
        // A range is applied only when both ends are given. It comes before the day so that the
        // day is clamped into it.
        if (builder.startDate != null && builder.endDate != null) {
            wheels.setRange(builder.startDate, builder.endDate);
        }
        // Without a day, the wheels stay on today as DateWheels opens them, clamped into any
        // range.
        if (builder.date != null) {
            wheels.setDate(builder.date);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() reads the dialog field, which is assigned at the end of this
                // constructor, before any click can arrive.
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // v here is the 确定 button that was tapped.
                    listener.onTimeSelect(wheels.getDate(), v);
                }
                dismiss();
            }
        });

        dialog = createDialog(context, root, builder.isDialog, builder.outSideCancelable);
    }

    /**
     * Hosts the picker in a dialog: centred when isDialog, otherwise across the bottom of the
     * screen. Shared with the range picker.
     */
    public static Dialog createDialog(Context context, View content, boolean isDialog, boolean outSideCancelable) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        if (isDialog) {
            window.setGravity(Gravity.CENTER);
            // Centred at nine tenths of the screen width; for example, 1080 px gives 972 px. The
            // height wraps the content.
            window.setLayout(screenWidth * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setGravity(Gravity.BOTTOM);
            // Docked at the bottom across the full screen width.
            window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Usable after build(); the day is clamped into the range as in DateWheels.setDate.
     */
    public void setDate(Calendar date) {
        wheels.setDate(date);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Each setter returns the builder for chaining, and each build() call inflates a new view and
     * dialog.
     */
    public static class Builder {
        private Context context;
        private OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        /**
         * Labels default to empty text, so the wheels show no unit unless setLabel is called.
         */
        private String labelYear = "", labelMonth = "", labelDay = "";
        private int dividerColor;
        private int contentSize;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private String titleText = "";
        private int titleColor;
        private int cancelColor;
        private int submitColor;
        private int textColorCenter;
        /**
         * By default a touch outside closes the picker, and it sits at the bottom of the screen
         * because isDialog starts false.
         */
        private boolean outSideCancelable = true;
        private boolean isDialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Only YEAR_MONTH_DAY exists, so the wheels are always year, month and day.
         */
        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Texts after the year, month and day wheels; the hour, minute and second labels have no
         * wheel to go with.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labelYear = year;
            labelMonth = month;
            labelDay = day;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** Wheel text size, in sp. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * Both ends are needed; with either one null, the wheels keep their default range.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        /**
         * true centres the picker as a dialog and false docks it at the bottom, as createDialog
         * does.
         */
        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
