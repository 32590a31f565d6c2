/*
 * Feeds a list of slides to a slider, one slide_show_item page each. On bind it loads the slide's
 * drawable resource through Picasso into the page's image view, showing a cover colour until the
 * image arrives. It also sets a click listener that opens the slide's link through this adapter's
 * context.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvidor.thousand.R;
import com.solvidor.thousand.model.SlideShow;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import slider.SlideAdapter;

public final class SlideShowAdapter extends SlideAdapter {
    public final Context context;
    /**
     * The caller's list is stored as passed, and getItemCount and onBindViewHolder read it
     * directly.
     */
    public final List<SlideShow> slideShows;

    public static final class SlideShowViewHolder extends SlideAdapter.Holder {
        public ImageView imageView;

        public SlideShowViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.iv_auto_image_slider);
        }
    }

    public SlideShowAdapter(Context context, List<SlideShow> list) {
        this.context = context;
        this.slideShows = list;
    }

    @Override // slider.SlideAdapter
    public final int getItemCount() {
        return this.slideShows.size();
    }

    @Override // slider.SlideAdapter
    public final SlideShowViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflated with no parent, so the root view's layout_ attributes are not resolved against
        // a container here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.slide_show_item, (ViewGroup) null);
        return new SlideShowViewHolder(view);
    }

    @Override // slider.SlideAdapter
    public final void onBindViewHolder(SlideAdapter.Holder holder, int position) {
        SlideShowViewHolder slideShowViewHolder = (SlideShowViewHolder) holder;
        SlideShow slideShow = this.slideShows.get(position);
        // lazily creates the shared image loader
        // Fails until PicassoProvider has recorded a context.
        Picasso loader = Picasso.get();
        int image = slideShow.getImage();
        // The image is a drawable resource id, and zero is rejected before any request
        // is built.
        if (image == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        RequestCreator request = loader.load(image);
        request.placeholder(R.color.cover_bg);
        // fit() resizes the image to the image view's measured bounds, and it waits for layout if
        // the view has not been measured yet; centerCrop then fills those bounds and trims the
        // overflow evenly.
        request.fit();
        request.centerCrop(Gravity.CENTER);
        request.into(slideShowViewHolder.imageView, null);
        // Kind 1 makes the listener treat the first payload as the slide and the second as this
        // adapter.
        slideShowViewHolder.itemView.setOnClickListener(new DualActionClickListener(1, slideShow, this));
    }
}
