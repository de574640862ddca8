package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

/** ContentInfoCompat's builder over the platform one (its BuilderCompat): link uri d, flags h, extras. */
public interface g_2 {
    ContentInfoCompat build();

    void d(Uri uri);

    void h(int flags);

    void setExtras(Bundle extras);
}
