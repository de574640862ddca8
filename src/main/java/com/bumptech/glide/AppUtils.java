package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.resources.MaterialAttributes;
import com.obdafen.app.fragments.settings.SettingsSearchDestination;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import app.adapter.forwarding.ForwardingAdapter;
import app.tasks.ShortcutUpdater;

/** The app's general helpers (results, toasts, attributes, packed points, search entries); not Glide's. */
public final class AppUtils {
    private AppUtils() {
    }

    /** Adds the close failure to the original failure (Throwable.addSuppressed). */
    public static void addSuppressed(Throwable cause, Throwable closeError) {
        if (cause != closeError) cause.addSuppressed(closeError);
    }

    /** Resolves a theme attribute or throws, naming the component that needs it. */
    public static TypedValue resolveTypedValueOrThrow(int attr, Context context, String component) {
        return MaterialAttributes.resolveTypedValueOrThrow(context, attr, component);
    }

    public static TypedValue resolveAttribute(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }

    /** Drawable lookup by resource id. */
    public static Drawable getDrawable(Context context, int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }

    /** Sends a fragment result to the fragment's parent manager under the request key. */
    public static void setFragmentResult(Bundle result, Fragment fragment, String requestKey) {
        fragment.getParentFragmentManager().setFragmentResult(requestKey, result);
    }

    public static void showToast(Context context, int messageRes) {
        ViewUtils.showToast(context, context.getString(messageRes));
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... items) {
        return new LinkedHashSet<>(Arrays.asList(items));
    }

    /** Canonical path, or the absolute path when it cannot be resolved. */
    public static String canonicalPath(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }

    /** Unhooks each wrapper in a chain of forwarding adapters from the adapter it wraps. */
    public static void unhookForwardingAdapters(Object adapter) {
        Object current = adapter;
        while (current instanceof ForwardingAdapter) {
            ForwardingAdapter wrapper = (ForwardingAdapter) current;
            current = wrapper.wrapped;
            Object observer = wrapper.observer;
            if (current instanceof RecyclerView.Adapter && observer instanceof RecyclerView.AdapterDataObserver) {
                ((RecyclerView.Adapter<?>) current).unregisterAdapterDataObserver((RecyclerView.AdapterDataObserver) observer);
            }
            wrapper.wrapped = null;
            wrapper.observer = null;
        }
    }

    /** Runs a packed point (x in the high, y in the low 32 bits) through the transformer. */
    public static long transformPoint(long packed, ShortcutUpdater transformer) {
        return transformer.transform(unpackX(packed), unpackY(packed));
    }

    public static float unpackX(long packed) {
        return Float.intBitsToFloat((int) (packed >>> 32));
    }

    public static float unpackY(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    /** A settings search entry; the keywords are extra string ids the search matches. */
    public static Entry searchEntry(int titleRes, int subtitleRes, int sectionRes, int iconRes, SettingsSearchDestination destination, int... keywordRes) {
        return new Entry(titleRes, subtitleRes, sectionRes, iconRes, destination, keywordRes);
    }

    /** One searchable settings row: what it shows, where it belongs and where it leads. */
    public static final class Entry {
        public final int titleResId;
        public final int subtitleResId;
        public final int sectionResId;
        public final int iconResId;
        /** Spoken description: the summary, or the title for rows without one. */
        public final int accessibilityResId;
        public final SettingsSearchDestination destination;
        public final int[] keywordResIds;

        public Entry(int titleResId, int subtitleResId, int sectionResId, int iconResId, SettingsSearchDestination destination, int[] keywordResIds) {
            this.titleResId = titleResId;
            this.subtitleResId = subtitleResId;
            this.sectionResId = sectionResId;
            this.iconResId = iconResId;
            this.accessibilityResId = subtitleResId != 0 ? subtitleResId : titleResId;
            this.destination = destination;
            this.keywordResIds = keywordResIds;
        }
    }
}
