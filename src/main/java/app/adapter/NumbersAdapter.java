/*
 * Shows a list of name and number entries in a RecyclerView, one number_list row for each entry.
 * The list is a public, mutable field that starts empty, and the adapter reads it on every count
 * and bind. Each bound row gets a DualActionClickListener of kind 0, which sends the row's texts
 * to the click callback.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.NumberItemClick;

import com.solvidor.thousand.R;
import com.solvidor.thousand.model.Numbers;

import java.util.ArrayList;
import java.util.List;

import util.Helpers;

public final class NumbersAdapter extends RecyclerView.Adapter {
    /**
     * When true, the stored name is shown as it is; when false, it goes through
     * Helpers.convertName first.
     */
    public final boolean formatNames;
    public final NumberItemClick itemClickListener;
    /**
     * Nothing in this class calls a notify method, so code that replaces or edits this list must
     * tell the RecyclerView itself.
     */
    public List<Numbers> numbers = new ArrayList();

    public static final class NumberViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView numberView;

        public NumberViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.txtName);
            this.numberView = view.findViewById(R.id.txtNumber);
        }
    }

    public NumbersAdapter(boolean formatNames, NumberItemClick numberItemClick) {
        this.formatNames = formatNames;
        this.itemClickListener = numberItemClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.numbers.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NumberViewHolder numberViewHolder = (NumberViewHolder) viewHolder;
        Numbers numbers = this.numbers.get(position);
        TextView nameView = numberViewHolder.nameView;
        if (this.formatNames) {
            nameView.setText(numbers.getName());
        } else {
            nameView.setText(Helpers.convertName(numbers.getName()));
        }
        numberViewHolder.numberView.setText(numbers.getNumber());
        // A new listener is attached on every bind, replacing the one set by any earlier binding
        // of this holder.
        numberViewHolder.itemView.setOnClickListener(new DualActionClickListener(0, this, numberViewHolder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.number_list, viewGroup, false);
        return new NumberViewHolder(view);
    }
}
