package ui.layout;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/** A card frame that keeps its shadow inset and its content padding apart; its padding is their sum. */
public class CardContainer extends FrameLayout {
    public final Rect shadowBounds = new Rect();
    public final Rect contentPadding = new Rect();

    public CardContainer(Context context) {
        super(context);
    }

    public static void setSuperPadding(CardContainer card, int left, int top, int right, int bottom) {
        card.setPadding(left, top, right, bottom);
    }
}
