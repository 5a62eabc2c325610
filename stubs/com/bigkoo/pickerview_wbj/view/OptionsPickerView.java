// Stand-in for pickerview_wbj, a renamed fork of Android-PickerView with no published artifact:
// up to three linked option wheels (the second lists the children of the first's item, the third
// those of the second's); the confirmed positions go to the OnOptionsSelectListener. An item is
// shown by its getPickerViewText() when it has one, else by toString().
package com.bigkoo.pickerview_wbj.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview_wbj.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final PickerDialog dialog;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private final int[] selected = new int[3];
    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, PickerDialog dialog) {
        this.context = context;
        this.listener = listener;
        this.dialog = dialog;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
    }

    public void show() {
        LinearLayout row = PickerDialog.row(context);
        int levels = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < 3; i++) {
            wheels[i] = null;
            if (i < levels) {
                final int level = i;
                NumberPicker wheel = PickerDialog.wheel(context);
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        selected[level] = newVal;
                        for (int deeper = level + 1; deeper < 3; deeper++) {
                            selected[deeper] = 0;
                        }
                        refresh();
                    }
                });
                wheels[i] = wheel;
                PickerDialog.addWheel(row, wheel, null);
            }
        }
        refresh();
        dialog.show(context, row, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) {
                    listener.onOptionsSelect(selected[0], selected[1], selected[2], null);
                }
            }
        });
    }

    /** The items of a wheel, given the positions picked on the wheels before it. */
    private List<?> itemsOf(int level) {
        List<?> items;
        if (level == 0) {
            items = options1;
        } else if (level == 1) {
            items = child(options2, selected[0]);
        } else {
            items = child(child(options3, selected[0]), selected[1]);
        }
        return items != null ? items : Collections.emptyList();
    }

    private static List<?> child(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size() ? (List<?>) list.get(index) : null;
    }

    private void refresh() {
        for (int level = 0; level < 3; level++) {
            NumberPicker wheel = wheels[level];
            if (wheel == null) {
                continue;
            }
            List<?> items = itemsOf(level);
            String[] shown = new String[Math.max(1, items.size())];
            shown[0] = "";
            for (int i = 0; i < items.size(); i++) {
                shown[i] = textOf(items.get(i));
            }
            selected[level] = Math.max(0, Math.min(selected[level], shown.length - 1));
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(shown.length - 1);
            wheel.setDisplayedValues(shown);
            wheel.setValue(selected[level]);
        }
    }

    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            Object text = m.invoke(item);
            return text != null ? text.toString() : "";
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}
