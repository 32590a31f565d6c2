/*
 * Forwards a click to the adapter's item click callback with the position captured when the
 * listener was built, not the row's current adapter position.
 */
package app.adapter;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final DreamListAdapter adapter;
    public final int position;

    public PositionClickListener(DreamListAdapter dreamListAdapter, int position) {
        this.adapter = dreamListAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.getItemClickListener().onItemClick(this.position);
    }
}
