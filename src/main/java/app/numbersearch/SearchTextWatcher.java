/*
 * Re-filters the dialog's NumberSearchAdapter with the full current text on each edit, while the
 * before and after callbacks do nothing.
 */
package app.numbersearch;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapter.NumberSearchAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    public final NumberSearchDialog dialog;

    public SearchTextWatcher(NumberSearchDialog numberSearchDialog) {
        this.dialog = numberSearchDialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence chars, int start, int before, int count) {
        NumberSearchAdapter numberSearchAdapter = this.dialog.numberSearchAdapter;
        if (numberSearchAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("numberSearchAdapter");
            throw null;
        }
        // A new NumberSearchFilter inner instance is built on the adapter for every change.
        numberSearchAdapter.new NumberSearchFilter().filter(chars);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
