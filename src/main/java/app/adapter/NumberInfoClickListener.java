package app.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solvidor.thousand.R;

import databinding.AlertDialogBinding;
import util.Helpers;

/**
 * Shows a dialog with only the name from the holder's nameView and a single "OK" button that
 * dismisses it.
 */
public final class NumberInfoClickListener implements View.OnClickListener {
    public final NumberSearchAdapter adapter;
    public final NumberSearchAdapter.NumberViewHolder holder;

    public NumberInfoClickListener(NumberSearchAdapter numberSearchAdapter, NumberSearchAdapter.NumberViewHolder numberViewHolder) {
        this.adapter = numberSearchAdapter;
        this.holder = numberViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialogBinding binding = AlertDialogBinding.inflate(Helpers.layoutInflater(this.adapter.context));
        binding.nameText.setText(this.holder.getNameView().getText());
        // The number row takes no space in the dialog.
        binding.numberText.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context, R.style.customizedAlert);
        // These are set on the builder before create() so the dialog built below carries them.
        builder.setView(binding.root);
        // Kind 0 only dismisses, with no other effect.
        DismissClickListener dismissClickListener = new DismissClickListener(0);
        builder.setPositiveButton("OK", dismissClickListener);
        builder.create().show();
    }
}
