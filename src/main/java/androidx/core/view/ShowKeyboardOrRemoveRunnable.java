package androidx.core.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

/** Posted view step chosen by the kind: 0 and 1 show the soft keyboard for the view, others remove the view from its parent. */
public final class ShowKeyboardOrRemoveRunnable implements Runnable {
    private final View view;
    private final int kind;

    public ShowKeyboardOrRemoveRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 || kind == 1) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(view, 0);
        } else {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
        }
    }
}
