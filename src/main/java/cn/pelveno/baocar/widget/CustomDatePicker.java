/*
 * Builds a new bottom-anchored dialog of NumberPicker wheels on each show call, preset from a
 * "yyyy-MM-dd HH:mm" string. On 确定 it formats the chosen moment, pulled back inside the
 * constructor's start–end range, and hands it to the ResultHandler. The year wheel spans only the
 * start and end years, and the day wheel's maximum follows the chosen year and month.
 * showSpecificTime and setIsLoop are read while the wheels are built, so they affect only later
 * show calls.
 */
package cn.pelveno.baocar.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import cn.miritor.cheduidingding.R;

/**
 * A dialog at the bottom of the screen with year, month, day (and, with showSpecificTime(true),
 * hour and minute) wheels. Times are "yyyy-MM-dd HH:mm"; the pick is kept between start and end
 * and handed to the ResultHandler on 确定.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Shared by parse and the 确定 handler, so input and output use the same pattern.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Context context;
    private final ResultHandler handler;
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private boolean showTime = true;
    private boolean loop = true;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        startCalendar.setTime(parse(startDate));
        endCalendar.setTime(parse(endDate));
    }

    /**
     * Any string that does not match the pattern falls back to the current time. A date-only
     * string fails at the missing space and hour, so it also gives now.
     */
    private Date parse(String time) {
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /** true shows hour and minute wheels as well. */
    public void showSpecificTime(boolean show) {
        showTime = show;
    }

    /** true lets each wheel run round from its last value to its first. */
    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    public void show(String time) {
        Calendar selected = Calendar.getInstance();
        selected.setTime(parse(time));
        final Dialog dialog = new Dialog(context, R.style.CustomDatePickerDialog);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button ok = new Button(context);
        ok.setText("确定");
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker year = wheel(wheels, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        // Calendar months run 0–11, hence +1 here and -1 wherever the wheel is read back.
        final NumberPicker month = wheel(wheels, 1, 12, selected.get(Calendar.MONTH) + 1);
        final NumberPicker day = wheel(wheels, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        final NumberPicker hour = wheel(wheels, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        // The hour and minute wheels are always built. When hidden they keep the hour and minute
        // of the given time, and those still go into the result.
        final NumberPicker minute = wheel(wheels, 0, 59, selected.get(Calendar.MINUTE));
        if (!showTime) {
            hour.setVisibility(View.GONE);
            minute.setVisibility(View.GONE);
        }
        NumberPicker.OnValueChangeListener monthDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                // clear() drops the current time fields, so only the year, the month and day 1
                // define c.
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, 1);
                // Switching from a 31-day month to February of a non-leap year lowers the maximum
                // to 28, and NumberPicker moves a selected 31 down to 28.
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(monthDays);
        month.setOnValueChangedListener(monthDays);
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
                // The wheels allow any month and day in the boundary years, so the range is
                // enforced here. A moment before start returns start's own text, and one after end
                // returns end's.
                if (c.before(startCalendar)) {
                    c = startCalendar;
                } else if (c.after(endCalendar)) {
                    c = endCalendar;
                }
                handler.handle(format.format(c.getTime()));
                dialog.dismiss();
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full screen width at the bottom; the height follows the wheels.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Clamps the preset into range, so a given year before the start year shows the start
        // year.
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(loop);
        // Blocks focus on the wheel's text field, so values are changed by scrolling and cannot be
        // typed.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }
}
