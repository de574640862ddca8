package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

/** ContentInfoCompat's view of a platform ContentInfo (its Compat): clip, wrapped info, flags, source. */
public interface e_2 {
    ClipData a();

    ContentInfo b();

    int c();

    int e();
}
