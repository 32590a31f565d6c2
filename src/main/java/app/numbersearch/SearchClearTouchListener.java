/*
 * Dismisses the search dialog when a touch is released over the left padding of its search field,
 * which includes any left compound drawable, and otherwise leaves the touch to the field.
 */
package app.numbersearch;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchClearTouchListener implements View.OnTouchListener {
    public final NumberSearchDialog dialog;

    public SearchClearTouchListener(NumberSearchDialog numberSearchDialog) {
        this.dialog = numberSearchDialog;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Down and move events fall through to false.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float touchX = event.getX();
            TextView editText = this.dialog.searchEditText;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("etNumberSearch");
                // Never reached, because the call before it always throws.
                throw null;
            } else if (touchX <= editText.getTotalPaddingLeft()) {
                // a tap on the left padding area closes the dialog
                this.dialog.dismiss();
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
