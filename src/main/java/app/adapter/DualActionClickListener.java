/*
 * Click listener whose kind decides how its two untyped payloads are cast and used. Kind 0 takes a
 * numbers adapter and a row holder and passes the row's shown name and number to the adapter's
 * click callback. Any other kind takes a slide and its adapter and opens the slide's link in a
 * viewing activity.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;

import com.solvidor.thousand.model.SlideShow;

public final class DualActionClickListener implements View.OnClickListener {
    /**
     * Held as Object, so payloads that do not match the kind fail only at click time, with a
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final int kind;

    public DualActionClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                NumbersAdapter numbersAdapter = (NumbersAdapter) this.first;
                NumbersAdapter.NumberViewHolder numberViewHolder = (NumbersAdapter.NumberViewHolder) this.second;
                // The texts are read back from the row's views, so the callback gets the name as
                // displayed, after any conversion done at bind time.
                numbersAdapter.itemClickListener.showNumberDialog(numberViewHolder.nameView.getText().toString(), numberViewHolder.numberView.getText().toString());
                break;
            }
            default: {
                SlideShow slideShow = (SlideShow) this.first;
                SlideShowAdapter slideShowAdapter = (SlideShowAdapter) this.second;
                // A link that URLUtil does not accept is ignored, and the click then does nothing.
                if (URLUtil.isValidUrl(slideShow.getLink())) {
                    slideShowAdapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(slideShow.getLink())));
                }
                break;
            }
        }
    }
}
