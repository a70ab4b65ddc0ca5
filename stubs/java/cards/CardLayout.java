package cards;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * Stands for androidx.cardview's CardView as its shadow delegate sees it: the shadow bounds, the
 * content padding, and the frame's own padding.
 */
public class CardLayout extends FrameLayout {
    public final Rect shadowBounds = new Rect();
    public final Rect contentPadding = new Rect();

    public CardLayout(Context context) {
        super(context);
    }

    public static void applyPadding(CardLayout card, int left, int top, int right, int bottom) {
        card.setPadding(left, top, right, bottom);
    }
}
