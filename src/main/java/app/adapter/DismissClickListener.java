/*
 * Closes the dialog whose button was clicked; the kind given to the constructor only selects a
 * switch branch, and the button index passed to onClick is never consulted.
 */
package app.adapter;

import android.content.DialogInterface;

/**
 * Every kind dismisses the dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction; any int is accepted, and values other than 0 and 1 fall to the
     * default branch.
     */
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                break;
            case 1: {
                dialogInterface.dismiss();
                break;
            }
            default: {
                dialogInterface.dismiss();
                break;
            }
        }
    }
}
