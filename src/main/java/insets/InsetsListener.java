package insets;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** Adds a view's share of the window insets to the padding it is handed, and returns what is left. */
public interface InsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, InsetsHolder padding);
}
