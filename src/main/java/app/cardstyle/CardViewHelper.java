/*
 * Draws a stroked border over a MaterialCardView and pads its content to make room for it. The
 * fields strokeColor and strokeWidth must be set before either method is called.
 */
package app.cardstyle;

import android.graphics.drawable.GradientDrawable;

import com.google.android.material.card.MaterialCardView;

public final class CardViewHelper {

    public final MaterialCardView cardView;

    public int strokeColor;

    public int strokeWidth;

    public CardViewHelper(MaterialCardView cardView) {
        this.cardView = cardView;
    }

    public final void applyContentInsets() {
        // Adds the stroke width to the current padding on every side, so each call adds it again;
        // for example, padding 8 with width 2 becomes 10, and then 12 after a second call.
        this.cardView.setContentPadding(this.cardView.getContentPaddingLeft() + this.strokeWidth, this.cardView.getContentPaddingTop() + this.strokeWidth, this.cardView.getContentPaddingRight() + this.strokeWidth, this.cardView.getContentPaddingBottom() + this.strokeWidth);
    }

    public final void applyForeground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Matches the card's corner radius so the border follows the rounded edge.
        gradientDrawable.setCornerRadius(this.cardView.getRadius());
        int color = this.strokeColor;
        // -1 means no stroke color is set
        if (color != -1) {
            gradientDrawable.setStroke(this.strokeWidth, color);
        }
        this.cardView.setForeground(gradientDrawable);
    }
}
