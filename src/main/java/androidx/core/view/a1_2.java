package androidx.core.view;

import android.view.View;

import java.util.WeakHashMap;

/** ViewCompat's per-view animator map and animate() under the names the callers use. */
public final class a1_2 {
    private a1_2() {
    }

    /** Animators by view, as ViewCompat keeps them. */
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> a = new WeakHashMap<>();

    public static ViewPropertyAnimatorCompat a(View view) {
        return ViewCompat.animate(view);
    }
}
