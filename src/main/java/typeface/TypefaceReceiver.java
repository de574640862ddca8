package typeface;

import android.graphics.Typeface;

import androidx.core.util.Consumer;

/** Receives a typeface. */
public interface TypefaceReceiver extends Consumer<Typeface> {
}
