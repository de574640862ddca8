package com.bumptech.glide;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

/** The app's view helpers (tints, toasts, bitmaps, list geometry); not Glide's. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Tints the button's background (background true) or its icon with the colour. */
    public static void tintFloatingActionButton(FloatingActionButton button, int color, boolean background) {
        ColorStateList tint = ColorStateList.valueOf(color);
        if (background) {
            button.setBackgroundTintList(tint);
        } else {
            button.setImageTintList(tint);
        }
    }

    /** A tinted copy of the drawable, or null for none. */
    public static Drawable tintDrawable(int color, Drawable drawable) {
        if (drawable == null) return null;
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }

    /** The item view of a holder. */
    public static View itemViewOf(RecyclerView.ViewHolder holder) {
        return holder.itemView;
    }

    /** The item view of a swipeable holder, or null when it is no view holder. */
    public static View itemViewOrNull(Object holder) {
        return holder instanceof RecyclerView.ViewHolder ? itemViewOf((RecyclerView.ViewHolder) holder) : null;
    }

    public static Bitmap toBitmap(Drawable drawable, int width, int height, Bitmap.Config config) {
        return DrawableKt.toBitmap(drawable, width, height, config);
    }

    /** Density-independent pixels to pixels in the fragment's context. */
    public static float dpToPx(Fragment fragment, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, fragment.getResources().getDisplayMetrics());
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The decoration insets the layout manager gives the child. */
    public static void getDecorationInsets(RecyclerView.LayoutManager layoutManager, View child, Rect out) {
        out.set(layoutManager.getLeftDecorationWidth(child), layoutManager.getTopDecorationHeight(child),
                layoutManager.getRightDecorationWidth(child), layoutManager.getBottomDecorationHeight(child));
    }

    /** The child's layout margins, or zero when it has none. */
    public static void getMargins(Rect out, View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            out.set(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        } else {
            out.setEmpty();
        }
    }

    /** The list's orientation, or -1 when its layout manager has none. */
    public static int getOrientation(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) return ((LinearLayoutManager) layoutManager).getOrientation();
        if (layoutManager instanceof StaggeredGridLayoutManager) return ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        return -1;
    }

    /** Maps the file behind the uri read-only, or null when it cannot be opened. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        ByteBuffer buffer = TypefaceCompatUtil.mmap(context, null, uri);
        return buffer instanceof MappedByteBuffer ? (MappedByteBuffer) buffer : null;
    }
}
