/*
 * Builds a two-row picker. The constructor inflates pickerview_time_range and styles it from the
 * Builder options that were set. It gives each row its own DateWheels with the same labels, size,
 * colour, range and starting day, and wraps everything in a Dialog made by the single-day picker's
 * createDialog. The rows move independently and are read only when 确定 is tapped, and show(View)
 * records the view to hand back before showing the dialog.
 */
package com.hf.wuka.widget.pickerviews;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hf.wuka.R;
import com.hf.wuka.widget.pickerview02.DateWheels;

import java.util.Calendar;
import java.util.Date;

/**
 * Date-range picker: a start row and an end row of year / month / day wheels under a title bar
 * with 取消 and 确定. 确定 passes both days and the view given to show(View) to the listener, and
 * closes the picker. Whether start lies after end is left to the listener.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date start, Date end, View v);
    }

    private Dialog dialog;
    /**
     * The view passed to the latest show(View), handed to the listener by 确定.
     */
    private View clickView;

    private TimePickerView(Builder builder) {
        Context context = builder.context;
        View root = LayoutInflater.from(context).inflate(R.layout.pickerview_time_range, null);
        final OnTimeSelectListener listener = builder.listener;

        TextView title = (TextView) root.findViewById(R.id.picker_title);
        title.setText(builder.titleText);
        if (builder.titleColor != 0) {
            title.setTextColor(builder.titleColor);
        }
        // 0 means unset for this and for the colours and wheel size, leaving the layout's own
        // value.
        if (builder.titleSize != 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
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
            // One colour serves both divider views.
            root.findViewById(R.id.picker_row_divider).setBackgroundColor(builder.dividerColor);
        }

        final DateWheels start = new DateWheels(root.findViewById(R.id.picker_start_row));
        final DateWheels end = new DateWheels(root.findViewById(R.id.picker_end_row));
        // Each row gets identical settings, so both open on the same day within the same range.
        for (DateWheels wheels : new DateWheels[]{start, end}) {
            wheels.setLabels(builder.labelYear, builder.labelMonth, builder.labelDay);
            if (builder.contentSize != 0) {
                wheels.setTextSize(builder.contentSize);
            }
            if (builder.textColorCenter != 0) {
                wheels.setTextColor(builder.textColorCenter);
            }
            // The range is set before the day so the day is clamped into it, and it needs both
            // ends.
            if (builder.startDate != null && builder.endDate != null) {
                wheels.setRange(builder.startDate, builder.endDate);
            }
            if (builder.date != null) {
                wheels.setDate(builder.date);
            }
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is assigned at the end of this constructor, before any click
                // can reach here.
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets clickView rather than v, the 确定 button that was tapped.
                    listener.onTimeSelect(start.getDate(), end.getDate(), clickView);
                }
                dialog.dismiss();
            }
        });

        // Centred at nine tenths of the screen width when isDialog, otherwise full width at the
        // bottom.
        dialog = com.hf.wuka.widget.pickerview02.TimePickerView.createDialog(context, root,
                builder.isDialog, builder.outSideCancelable);
    }

    /**
     * Shows the picker; v is handed back to the listener.
     */
    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    /**
     * Same options as the single-day Builder plus setTitleSize; setters chain, and each build()
     * inflates a new view and dialog.
     */
    public static class Builder {
        private Context context;
        private OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        private String labelYear = "", labelMonth = "", labelDay = "";
        private int dividerColor;
        private int contentSize;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private String titleText = "";
        private int titleSize;
        private int titleColor;
        private int cancelColor;
        private int submitColor;
        private int textColorCenter;
        /**
         * By default a touch outside closes the picker, which sits at the bottom of the screen.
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

        /** The day both rows open on. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * Both rows share this range; with either end null it is not applied.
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

        /** Title text size, in sp. */
        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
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
         * true centres the picker at nine tenths of the screen width, and false docks it at the
         * bottom.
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
