/*
 * Waits for the window to gain focus, then posts a ShowKeyboardOrRemoveRunnable for the view if
 * the view itself holds focus, and unregisters.
 */
package app.ui.helpers;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ShowKeyboardOrRemoveRunnable;

public final class ViewFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final View view;

    public ViewFocusListener(View view) {
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            final View view = this.view;
            if (view.isFocused()) {
                view.post(new ShowKeyboardOrRemoveRunnable(view, 1));
            }
            // Removal happens on the first focus gain whether or not the view was focused; focus
            // losses leave the listener registered.
            view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
        }
    }
}
