package app.adapter;

import android.content.DialogInterface;

import app.fragments.DayNumberFragment;
import app.fragments.NumberFragment;

/**
 * Every kind ends by dismissing the dialog. Kind 1 first reads DayNumberFragment.DEFAULT_INDEX and
 * any other kind reads NumberFragment.defaultIndex, which initializes that class if it has not been
 * loaded yet.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int i) {
        this.kind = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                break;
            case 1: {
                int value = DayNumberFragment.DEFAULT_INDEX;
                dialogInterface.dismiss();
                break;
            }
            default: {
                int value = NumberFragment.defaultIndex;
                dialogInterface.dismiss();
                break;
            }
        }
    }
}
