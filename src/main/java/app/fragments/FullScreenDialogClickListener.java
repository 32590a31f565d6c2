package app.fragments;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

import app.numbersearch.NumberSearchDialog;

public final class FullScreenDialogClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    public FullScreenDialogClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Each click creates a new NumberSearchDialog. It is added under the tag
        // "FullScreenDialog" in a fresh transaction on the activity's fragment manager.
        DialogFragment fsDialog = new NumberSearchDialog();
        String fsDialogTag = "FullScreenDialog";
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.getClass();
        fsDialog.show(manager, fsDialogTag);
    }
}
