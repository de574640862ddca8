package fontprovider;

import androidx.core.content.res.ResourcesCompat;

/** The callback of an asynchronous font load. */
public abstract class FontCallback extends ResourcesCompat.FontCallback {
}
