package com.bumptech.glide;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.util.concurrent.Executor;

/** Glide's RequestBuilder with the member names the callers use. */
public class k_2<T> extends RequestBuilder<T> {

    public k_2(Class<T> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /** Adds the bitmap transformation; a required one fails loads it cannot apply to. */
    @SuppressWarnings("unchecked")
    public k_2<T> u(Transformation<Bitmap> transformation, boolean required) {
        return (k_2<T>) (required ? transform(transformation) : optionalTransform(transformation));
    }

    @SuppressWarnings("unchecked")
    public k_2<T> H(Uri uri) {
        return (k_2<T>) load(uri);
    }

    public ViewTarget<ImageView, T> E(ImageView view) {
        return into(view);
    }

    /** Loads into the target with the options given, calling back on the executor. */
    @SuppressWarnings("unchecked")
    public <Y extends Target<T>> Y F(Y target, RequestListener<T> listener, BaseRequestOptions<?> options, Executor executor) {
        RequestBuilder<T> request = options == this || options == null ? this : apply(options);
        return request.into(target, listener, executor);
    }
}
