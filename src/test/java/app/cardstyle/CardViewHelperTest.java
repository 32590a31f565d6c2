/*
 * Runs CardViewHelper against a real MaterialCardView under Robolectric. Each side's content
 * padding should grow by the stroke width. The foreground should be a GradientDrawable with the
 * card's corner radius, whose stroke is set only when the stroke color is not -1.
 */
package app.cardstyle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;
import com.google.android.material.card.MaterialCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardViewHelperTest {

    @Test
    public void insetsAndForegroundFollowTheStroke() {
        // MaterialCardView needs a MaterialComponents theme, so the application context is wrapped
        // in one before the card is built.
        MaterialCardView card = new MaterialCardView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light));
        card.setContentPadding(1, 2, 3, 4);
        card.setRadius(12f);
        CardViewHelper helper = new CardViewHelper(card);
        helper.strokeWidth = 5;
        helper.strokeColor = -1;

        helper.applyContentInsets();
        helper.applyForeground();

        // Worked numbers: padding 1, 2, 3, 4, each plus stroke width 5, gives 6, 7, 8, 9.
        assertEquals(6, card.getContentPaddingLeft());
        assertEquals(7, card.getContentPaddingTop());
        assertEquals(8, card.getContentPaddingRight());
        assertEquals(9, card.getContentPaddingBottom());
        GradientDrawable foreground = (GradientDrawable) card.getForeground();
        assertEquals(12f, foreground.getCornerRadius(), 0f);
        assertEquals(0, shadowOf(foreground).getStrokeWidth()); // setStroke never called

        // With a real color the foreground is rebuilt, and its stroke takes the helper's width of
        // 5.
        helper.strokeColor = Color.RED;
        helper.applyForeground();
        assertEquals(5, shadowOf((GradientDrawable) card.getForeground()).getStrokeWidth());
    }
}
