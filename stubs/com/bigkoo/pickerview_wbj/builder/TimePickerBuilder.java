// Stand-in for pickerview_wbj, a renamed fork of Android-PickerView with no published artifact:
// the date/time picker. The chain sets the wheels shown (setType: year, month, day, hour, minute,
// second), their labels, the start date and the allowed range; build() readies it and show()
// opens a dialog whose confirmed date goes to the OnTimeSelectListener. Look-only options (colours,
// sizes, spacing, cycling) are accepted and not applied. In this fork build() hands back the
// builder, which is what the callers hold and show.
package com.bigkoo.pickerview_wbj.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;
import com.bigkoo.pickerview_wbj.view.PickerDialog;

import java.util.Calendar;

public class TimePickerBuilder {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final PickerDialog dialog = new PickerDialog();
    private boolean[] type = {true, true, true, false, false, false};
    private String[] labels = {"年", "月", "日", "时", "分", "秒"};
    private Calendar date;
    private Calendar start;
    private Calendar end;
    private int minuteSpacing = 1;

    private Calendar cal;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which wheels show: year, month, day, hour, minute, second. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** The date the wheels start on (now when not set). */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** The earliest and latest date that can be picked. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.start = startDate;
        this.end = endDate;
        return this;
    }

    /** The minute wheel steps by this many minutes. */
    public TimePickerBuilder setMinuteSpacing(int minuteSpacing) {
        this.minuteSpacing = Math.max(1, minuteSpacing);
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        dialog.submitText = text;
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        dialog.cancelText = text;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        dialog.outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        return this;
    }

    public TimePickerBuilder setTitleSize(int size) {
        return this;
    }

    public TimePickerBuilder setSubCalSize(int size) {
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        return this;
    }

    /** Readies the picker; show() opens it. */
    public TimePickerBuilder build() {
        return this;
    }

    /** Opens the picker on the start date, kept inside the range. */
    public void show() {
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        cal = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        LinearLayout row = PickerDialog.row(context);
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = null;
            if (i < type.length && type[i]) {
                final int index = i;
                NumberPicker wheel = PickerDialog.wheel(context);
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        set(index, newVal);
                    }
                });
                wheels[i] = wheel;
                PickerDialog.addWheel(row, wheel, labels[i]);
            }
        }
        refresh();
        dialog.show(context, row, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) {
                    listener.onTimeSelect(cal.getTime(), null);
                }
            }
        });
    }

    /** A wheel moved: put its value into the date, keeping the day inside the new month. */
    private void set(int index, int wheelValue) {
        int field = FIELDS[index];
        int value = field == Calendar.MINUTE ? wheelValue * minuteSpacing : field == Calendar.MONTH ? wheelValue - 1 : wheelValue;
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = cal.get(Calendar.DAY_OF_MONTH);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(field, value);
            cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            cal.set(field, value);
        }
        refresh();
    }

    /** Keeps the date inside the range and sets each wheel's bounds and value from it. */
    private void refresh() {
        if (cal.before(start)) {
            cal.setTimeInMillis(start.getTimeInMillis());
        } else if (cal.after(end)) {
            cal.setTimeInMillis(end.getTimeInMillis());
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int lo = atStart ? start.get(field) : cal.getActualMinimum(field);
            int hi = atEnd ? end.get(field) : cal.getActualMaximum(field);
            atStart &= cal.get(field) == start.get(field);
            atEnd &= cal.get(field) == end.get(field);
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int step = field == Calendar.MINUTE ? minuteSpacing : 1;
            int shift = field == Calendar.MONTH ? 1 : 0;
            int min = (lo + step - 1) / step;
            int max = Math.max(min, hi / step);
            String[] shown = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                int n = v * step + shift;
                shown[v - min] = field == Calendar.YEAR || field == Calendar.MONTH || field == Calendar.DAY_OF_MONTH
                        ? String.valueOf(n) : String.format("%02d", n);
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(min + shift);
            wheel.setMaxValue(max + shift);
            wheel.setDisplayedValues(shown);
            wheel.setValue(Math.max(min, Math.min(max, cal.get(field) / step)) + shift);
        }
        if (wheels[4] != null) {
            cal.set(Calendar.MINUTE, (wheels[4].getValue()) * minuteSpacing);
        }
    }
}
