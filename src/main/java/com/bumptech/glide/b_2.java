package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.target.Target;

/**
 * Glide's entry points under the names the callers use: b(Context) is the retriever, whose e/f
 * give a request manager; d/o start requests and n clears a target. Hands on to the real Glide.
 */
public final class b_2 {
    private final RequestManager manager;

    private b_2(RequestManager manager) {
        this.manager = manager;
    }

    /** The retriever; pick the request manager with e(Context) or f(Fragment). */
    public static b_2 b(Context context) {
        return new b_2(null);
    }

    /** The request manager of an activity. */
    public static b_2 f(FragmentActivity activity) {
        return new b_2(Glide.with(activity));
    }

    public b_2 e(Context context) {
        return new b_2(Glide.with(context));
    }

    public b_2 f(Fragment fragment) {
        return new b_2(Glide.with(fragment));
    }

    /** A bitmap request. */
    public k_2<Bitmap> d() {
        return new k_2<>(Bitmap.class, manager.asBitmap());
    }

    /** A drawable request for the model. */
    public k_2<Drawable> o(Object model) {
        return new k_2<>(Drawable.class, manager.load(model));
    }

    /** Cancels the target's load and frees its resources. */
    public void n(Target<?> target) {
        manager.clear(target);
    }
}
