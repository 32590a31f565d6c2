// Stand-in for the image slider library's adapter: makes and binds one page view.
package slider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SlideAdapter {
    public static class Holder {
        public final View itemView;

        public Holder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract int getItemCount();

    public abstract Holder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(Holder holder, int position);
}
