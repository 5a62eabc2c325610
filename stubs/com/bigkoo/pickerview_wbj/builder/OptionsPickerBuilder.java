// Stand-in for pickerview_wbj, a renamed fork of Android-PickerView with no published artifact:
// the builder of the linked option picker (e.g. province / city / district). Look-only options
// are accepted and not applied.
package com.bigkoo.pickerview_wbj.builder;

import android.content.Context;

import com.bigkoo.pickerview_wbj.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview_wbj.view.OptionsPickerView;
import com.bigkoo.pickerview_wbj.view.PickerDialog;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final PickerDialog dialog = new PickerDialog();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        dialog.title = title;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, dialog);
    }
}
