/*
 * One observer class serves two owners, and kind decides how owner is cast and what is refreshed.
 * For NumberFragment the new list goes into the existing adapter. For NumberSearchDialog a new
 * adapter is built on each change.
 */
package app.observer;

import androidx.lifecycle.Observer;

import com.solvidor.thousand.model.Numbers;

import java.util.List;

import app.adapter.NumberSearchAdapter;
import app.fragments.NumberFragment;
import app.numbersearch.NumberSearchDialog;

/**
 * Observer of the numbers list. Kind 5 fills NumberFragment's adapter; kind 10 builds the search
 * dialog's adapter and sets it on the dialog's list.
 */
public final class IndexedObserver implements Observer<List<Numbers>> {
    public final int kind;
    public final Object owner;

    public IndexedObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(List<Numbers> numbers) {
        // Only 5 selects the fragment. Every other kind, not just 10, casts owner to
        // NumberSearchDialog, and a mismatched owner throws ClassCastException.
        switch (this.kind) {
            case 5: {
                NumberFragment fragment = (NumberFragment) this.owner;
                // The list is replaced in place, then every row is redrawn.
                fragment.numberAdapter.numbers = numbers;
                fragment.numberAdapter.notifyDataSetChanged();
                break;
            }
            default: {
                NumberSearchDialog dialog = (NumberSearchDialog) this.owner;
                // A new adapter is built on each change, from the dialog's context and its
                // isEnglish flag.
                dialog.numberSearchAdapter = new NumberSearchAdapter(dialog.getContext(), numbers, dialog.isEnglish);
                dialog.recyclerView.setAdapter(dialog.numberSearchAdapter);
                break;
            }
        }
    }
}
