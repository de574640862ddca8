/*
 * A deferred action that puts a given typeface on a TextView with normal style and turns off fake
 * bold; both type values do the same work and differ only in the labels passed to checkParameter.
 */
package app.ui.helpers;

import android.graphics.Typeface;
import android.widget.TextView;

import checks.KotlinChecks;

public final class TypefaceApplyRunnable implements Runnable {
    public final Typeface typeface;
    public final TextView textView;
    public final int type;

    public TypefaceApplyRunnable(TextView textView, Typeface typeface, int type) {
        this.type = type;
        this.textView = textView;
        this.typeface = typeface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                TextView textView = this.textView;
                KotlinChecks.checkParameter("$tv", textView);
                Typeface typeface = this.typeface;
                KotlinChecks.checkParameter("$typeface", typeface);
                // The comparison is by reference, so setTypeface, which can trigger a new layout,
                // is skipped when the same Typeface object is already set.
                if (textView.getTypeface() != typeface) {
                    textView.setTypeface(typeface, Typeface.NORMAL);
                }
                // Fake bold is cleared even when the typeface was already in place, so synthetic
                // bolding from earlier styling does not remain.
                textView.getPaint().setFakeBoldText(false);
                return;
            default:
                TextView textView2 = this.textView;
                KotlinChecks.checkParameter("$this_applyMelodicBlackTypeface", textView2);
                Typeface typeface2 = this.typeface;
                KotlinChecks.checkParameter("$blackTypeface", typeface2);
                if (textView2.getTypeface() != typeface2) {
                    textView2.setTypeface(typeface2, Typeface.NORMAL);
                }
                textView2.getPaint().setFakeBoldText(false);
                return;
        }
    }
}
