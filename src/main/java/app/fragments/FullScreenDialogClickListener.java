/*
 * Opens a new NumberSearchDialog on each click, shown through the activity's support fragment
 * manager under the tag "FullScreenDialog", so the manager can look the dialog up by that tag.
 */
package app.fragments;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import base.BaseActivity;

import app.numbersearch.NumberSearchDialog;

public final class FullScreenDialogClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    public FullScreenDialogClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogFragment fsDialog = new NumberSearchDialog();
        String fsDialogTag = "FullScreenDialog";
        FragmentManager manager = this.activity.getSupportFragmentManager();
        fsDialog.show(manager, fsDialogTag);
    }
}
