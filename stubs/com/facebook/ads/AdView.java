// Stand-in for the Audience Network ad SDK: an empty banner view; no ad is fetched.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    // no ad is shown, so the banner takes no height
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
    }

    // fetches nothing
    public void loadAd() {
    }

    public void destroy() {
    }
}
