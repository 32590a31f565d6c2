package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvidor.thousand.R;
import com.solvidor.thousand.model.SlideShow;
import com.squareup.picasso.PicassoProvider;

import java.util.List;

import imageload.CacheStats;
import imageload.ImageLoader;
import imageload.ImageRequest;
import imageload.LoadDispatcher;
import imageload.LoaderExecutor;
import imageload.MemoryCache;
import imageload.NetworkFetcher;
import imageload.RequestSpec;
import slider.SlideAdapter;

/**
 * Binds each slide's drawable resource into the slider; tapping a slide opens its link through
 * DualActionClickListener kind 1.
 */
public final class SlideShowAdapter extends SlideAdapter {
    public final Context context;
    public final List<SlideShow> slideShows;

    public static final class SlideShowViewHolder extends SlideAdapter.Holder {
        public ImageView imageView;

        public SlideShowViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.iv_auto_image_slider);
            this.imageView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_auto_image_slider);
            TextView textView = (TextView) findViewById2;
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
        // With a null parent, layout_* attributes on the item's root are not applied.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.slide_show_item, (ViewGroup) null);
        return new SlideShowViewHolder(inflate);
    }

    @Override // slider.SlideAdapter
    public final void onBindViewHolder(SlideAdapter.Holder holder, int i) {
        SlideShowViewHolder slideShowViewHolder = (SlideShowViewHolder) holder;
        SlideShow slideShow = this.slideShows.get(i);
        // lazily creates the shared image loader
        if (ImageLoader.singleton == null) {
            // The second check inside the lock keeps two threads that both saw null from each
            // building a loader.
            synchronized (ImageLoader.class) {
                if (ImageLoader.singleton == null) {
                    Context providerContext = PicassoProvider.context;
                    // Fails until PicassoProvider has recorded a context.
                    if (providerContext == null) {
                        throw new IllegalStateException("context == null");
                    }
                    // The application context is used so the shared loader outlives any single
                    // screen without holding it.
                    Context applicationContext = providerContext.getApplicationContext();
                    NetworkFetcher fetcher = new NetworkFetcher(applicationContext);
                    MemoryCache cache = new MemoryCache(applicationContext);
                    LoaderExecutor executor = new LoaderExecutor();
                    ImageLoader.Transformer transformer = ImageLoader.Transformer.identity;
                    // The dispatcher and the loader share these same cache and stats instances.
                    CacheStats stats = new CacheStats(cache);
                    LoadDispatcher dispatcher = new LoadDispatcher(applicationContext, executor, ImageLoader.handler, fetcher, cache, stats);
                    ImageLoader.singleton = new ImageLoader(applicationContext, dispatcher, cache, transformer, stats);
                }
            }
        }
        ImageLoader loader = ImageLoader.singleton;
        int name = slideShow.getName();
        // getName is used as a drawable resource id here, and zero is rejected before any request
        // is built.
        if (name == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        ImageRequest request = new ImageRequest(loader, name);
        request.placeholderResId = R.color.cover_bg;
        request.deferred = true;
        RequestSpec.Builder specBuilder = request.specBuilder;
        specBuilder.centerCrop = true;
        // Gravity.CENTER
        specBuilder.cropGravity = 17;
        request.into(slideShowViewHolder.imageView, null);
        // The listener captures the slide bound at this position; rebinding replaces it.
        slideShowViewHolder.itemView.setOnClickListener(new DualActionClickListener(1, slideShow, this));
    }
}
