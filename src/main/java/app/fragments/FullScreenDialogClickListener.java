package app.fragments;

import android.view.View;

import androidx.fragment.app.t_2;

import common.BaseActivity;
import app.numbersearch.NumberSearchDialog;

public final class FullScreenDialogClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    public FullScreenDialogClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        androidx.fragment.app.f_2 activity = this.activity;
        k6.f_2.e(activity, "$activity");
        // Each click creates a new NumberSearchDialog. It is added under the tag
        // "FullScreenDialog" in a fresh transaction on the activity's fragment manager.
        androidx.fragment.app.c_2 fsDialog = new NumberSearchDialog();
        String fsDialogTag = "FullScreenDialog";
        t_2 manager = activity.o();
        manager.getClass();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);

        fsDialog.o0 = false;
        fsDialog.p0 = true;
        transaction.e(0, fsDialog, fsDialogTag, 1);
        fsDialog.n0 = false;
        fsDialog.l0 = transaction.d(false);
    }
}
