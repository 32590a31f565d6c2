// Stand-in for the image slider library: shows one page at a time and moves on by a timer.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

import slider.SlideAdapter;

public class SliderView extends FrameLayout {
    private SlideAdapter adapter;
    private int page;
    private int scrollTimeInSec = 2;
    // visual settings, kept only
    private IndicatorAnimationType indicatorAnimation;
    private SliderAnimations transformAnimation;
    private int autoCycleDirection;
    private int indicatorSelectedColor;
    private int indicatorUnselectedColor;

    // shows the next page, then comes back after scrollTimeInSec
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getItemCount() > 0) {
                // This stub always moves forward and wraps to page 0, ignoring autoCycleDirection,
                // whereas the library can also cycle left or back and forth.
                showPage((page + 1) % adapter.getItemCount());
            }
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SlideAdapter adapter) {
        this.adapter = adapter;
        showPage(0);
    }

    /**
     * The stub makes a fresh holder for each page and allows no swiping, unlike the library's
     * slider, which the user can swipe.
     */
    private void showPage(int p) {
        removeAllViews();
        page = p;
        if (adapter == null || p >= adapter.getItemCount()) {
            return;
        }
        SlideAdapter.Holder holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, p);
        addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIndicatorAnimation(IndicatorAnimationType type) {
        indicatorAnimation = type;
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        transformAnimation = animation;
    }

    // Kotlin's property syntax (slider.autoCycleDirection = 0) needs the getter too
    public int getAutoCycleDirection() {
        return autoCycleDirection;
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        indicatorSelectedColor = color;
    }

    public void setIndicatorUnselectedColor(int color) {
        indicatorUnselectedColor = color;
    }

    public int getScrollTimeInSec() {
        return scrollTimeInSec;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
