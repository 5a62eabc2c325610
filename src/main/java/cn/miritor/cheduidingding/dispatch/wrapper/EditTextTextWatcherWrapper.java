/*
 * Supplies empty beforeTextChanged and afterTextChanged bodies for TextWatcher, so concrete
 * subclasses need to implement only onTextChanged.
 */
package cn.miritor.cheduidingding.dispatch.wrapper;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class EditTextTextWatcherWrapper implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
