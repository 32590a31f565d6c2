package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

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
        NumberSearchAdapter numberSearchAdapter = this.adapter;
        NumberSearchAdapter.NumberViewHolder numberViewHolder = this.holder;
        AlertDialogBinding binding = AlertDialogBinding.inflate(Helpers.layoutInflater(numberSearchAdapter.context));
        TextView textView = (TextView) binding.nameText;
        textView.setText(numberViewHolder.getNameView().getText());
        TextView textView2 = (TextView) binding.numberText;
        // 8 is View.GONE, so the number row takes no space in the dialog.
        textView2.setVisibility(8);
        AlertDialog.Builder builder = new AlertDialog.Builder(numberSearchAdapter.context, R.style.customizedAlert);
        ConstraintLayout constraintLayout = (ConstraintLayout) binding.root;
        // These are set on the builder before create() so the dialog built below carries them.
        builder.setView(constraintLayout);
        // Kind 0 only dismisses, with no other effect.
        DismissClickListener dismissClickListener = new DismissClickListener(0);
        builder.setPositiveButton("OK", dismissClickListener);
        builder.create().show();
    }
}
