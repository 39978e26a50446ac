/*
 * Keeps three NumberPickers on a valid day within the start and end of a range. setDate clamps the
 * wanted day into the range and sets year, month and day in turn, refreshing the month and day
 * bounds between steps. User changes on the year or month wheel call updateBounds to do the same.
 * The default range spans years 1900 to 2100, the wheels open on today, and getDate reads the
 * three values back through a Calendar.
 */
package com.hf.wuka.widget.pickerview02;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hf.wuka.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Year / month / day wheels of one pickerview_date_row, kept inside a date range. Months are shown
 * 1-12.
 */
public class DateWheels {
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;
    private TextView yearLabel;
    private TextView monthLabel;
    private TextView dayLabel;

    /**
     * Months here are 1-based, unlike Calendar.MONTH.
     */
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;

    public DateWheels(View row) {
        year = (NumberPicker) row.findViewById(R.id.picker_year);
        month = (NumberPicker) row.findViewById(R.id.picker_month);
        day = (NumberPicker) row.findViewById(R.id.picker_day);
        yearLabel = (TextView) row.findViewById(R.id.picker_year_label);
        monthLabel = (TextView) row.findViewById(R.id.picker_month_label);
        dayLabel = (TextView) row.findViewById(R.id.picker_day_label);
        // Only year and month get this listener, because the month and day bounds depend on them
        // and nothing depends on the day.
        NumberPicker.OnValueChangeListener boundsListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateBounds();
            }
        };
        for (NumberPicker p : new NumberPicker[]{year, month, day}) {
            // Blocking descendant focus keeps each picker's inner text field from taking focus, so
            // values are chosen by scrolling.
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Without wrapping, NumberPicker.setValue clamps out-of-bounds values, and setDate
            // relies on that; for example, day 31 set into a 30-day month shows 30.
            p.setWrapSelectorWheel(false);
        }
        year.setOnValueChangedListener(boundsListener);
        month.setOnValueChangedListener(boundsListener);
        setDate(Calendar.getInstance());
    }

    public void setRange(Calendar start, Calendar end) {
        startYear = start.get(Calendar.YEAR);
        startMonth = start.get(Calendar.MONTH) + 1;
        startDay = start.get(Calendar.DAY_OF_MONTH);
        endYear = end.get(Calendar.YEAR);
        endMonth = end.get(Calendar.MONTH) + 1;
        endDay = end.get(Calendar.DAY_OF_MONTH);
        // The day currently shown is run through setDate again so it moves into the new range.
        setDate(getCalendar());
    }

    /**
     * Shows the given day, moved into the range when it lies outside it.
     */
    public void setDate(Calendar date) {
        int y = date.get(Calendar.YEAR);
        int m = date.get(Calendar.MONTH) + 1;
        int d = date.get(Calendar.DAY_OF_MONTH);
        // month·100 + day is at most 1231, while one year adds 10000, so these keys sort in the
        // same order as the days they encode.
        int key = y * 10000 + m * 100 + d;
        if (key < startYear * 10000 + startMonth * 100 + startDay) {
            y = startYear;
            m = startMonth;
            d = startDay;
        } else if (key > endYear * 10000 + endMonth * 100 + endDay) {
            y = endYear;
            m = endMonth;
            d = endDay;
        }
        setBounds(year, startYear, endYear);
        // setValue does not fire OnValueChangeListener, so updateBounds is called by hand after
        // each wheel. The month bounds depend on the year just set, and the day bounds on the
        // month.
        year.setValue(y);
        updateBounds();
        month.setValue(m);
        updateBounds();
        day.setValue(d);
    }

    /**
     * The chosen day at 00:00:00.
     */
    public Date getDate() {
        return getCalendar().getTime();
    }

    private Calendar getCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months are 0-based, hence the − 1.
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        return c;
    }

    public void setLabels(String yearText, String monthText, String dayText) {
        yearLabel.setText(yearText);
        monthLabel.setText(monthText);
        dayLabel.setText(dayText);
    }

    public void setTextSize(int sp) {
        for (TextView label : new TextView[]{yearLabel, monthLabel, dayLabel}) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
        // NumberPicker's own text size and colour can only be set from API 29 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                    year.getResources().getDisplayMetrics());
            // NumberPicker.setTextSize takes pixels, so the sp value is converted first.
            year.setTextSize(px);
            month.setTextSize(px);
            day.setTextSize(px);
        }
    }

    public void setTextColor(int color) {
        yearLabel.setTextColor(color);
        monthLabel.setTextColor(color);
        dayLabel.setTextColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            year.setTextColor(color);
            month.setTextColor(color);
            day.setTextColor(color);
        }
    }

    /**
     * Limits the month wheel to the range's months in its first and last year, and the day wheel
     * to the chosen month's length and the range's first and last day.
     */
    private void updateBounds() {
        int y = year.getValue();
        // For example, with the range starting in month 3 of startYear, that year offers months
        // 3-12 and each later year offers 1-12.
        setBounds(month, y == startYear ? startMonth : 1, y == endYear ? endMonth : 12);
        int m = month.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        // getActualMaximum gives the month's real length, for example 28 or 29 for month 2
        // depending on the year.
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setBounds(day, y == startYear && m == startMonth ? startDay : 1,
                y == endYear && m == endMonth ? Math.min(endDay, last) : last);
    }

    private static void setBounds(NumberPicker picker, int min, int max) {
        // The minimum is lowered first so that the maximum is never set below it.
        picker.setMinValue(Math.min(min, picker.getMinValue()));
        picker.setMaxValue(max);
        picker.setMinValue(min);
    }
}
