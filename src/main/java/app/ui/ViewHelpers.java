/*
 * Static Android UI helpers. They resolve theme attributes, tint drawables, look up Koin scopes,
 * read Bundles across API levels, parse SVG path data, match shape features, and compose album-art
 * collages. The language-switch flow runs in order: showSkeletonThen raises the pending
 * preference, showLanguageSwitchSkeleton inflates a tagged overlay and gives its bones staggered
 * fades through animateSkeletonFade, and handlePendingLanguageSwitch later finds that tag to
 * remove the overlay or retry. parsePath relies on parsePathData, which uses copyFloatArray.
 * matchClosestPoints scores candidates with shapeDistance, and buildCollageBitmap blocks on
 * loadAlbumBitmap for each album. The class is abstract only for two float progress accessors that
 * subclasses supply.
 */
package app.ui;

import app.math.FloatMath;
import app.misc.AnimationStep;
import app.misc.AppPreferences;
import app.tasks.ShortcutUpdater;
import app.theme.HslColor;
import app.theme.ThemeColors;
import app.util.LinearFloatMath;
import app.util.ShapeDrawable;
import app.util.ShapeDrawableState;
import app.util.SmoothFloatMath;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.view.WindowInsetsCompat;

import collections.CollectionHelpersKt;
import collections.CollectionSortingKt;

import com.bumptech.glide.AppUtils;
import com.obdafen.app.App;
import com.obdafen.app.R;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;
import com.obdafen.app.model.Song;
import com.obdafen.app.theme.palette.MelodicColorPaletteId;
import com.obdafen.app.util.AlbumArtUris;

import compat.TypedBundleAccess;

import elevation.ElevationOverlay;

import functions.ClickCallback;
import functions.NoArgFunction;

import graphics.ColorTools;
import graphics.EdgeInsets;
import graphics.PathNode;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.module.Module;

import kotlin.collections.builders.ListBuilder;

import checks.KotlinChecks;
import kotlin.jvm.internal.Reflection;

import org.koin.android.error.MissingAndroidContextException;
import org.koin.androidx.scope.ScopeFragment;
import org.koin.core.scope.Scope;

import packing.FloatPairPacking;

import ranges.IntStepIterator;
import ranges.IntStepRange;

import runnables.RetryRunnable;

import shapes.CornerFeature;
import shapes.CubicSegment;
import shapes.ProgressFeature;
import shapes.ShapeFeature;
import shapes.ShapePolygon;


import threads.ThreadChecks;

import transforms.ArtworkTransformation;

public abstract class ViewHelpers {

    /** Resolves a {@code ?attr} drawable reference, tinted for light themes. */
    public static Drawable resolveTintedIcon(Context context, int attr) {
        // The one-entry TypedArray puts the attribute at index 0, and an unresolved reference
        // yields resource id 0, which goes straight to AppUtils.getDrawable.
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        Drawable drawable = AppUtils.getDrawable(context, a.getResourceId(0, 0));
        // Only light themes get the dialog-icon tint; in dark themes the drawable keeps its own
        // colors.
        if (isLightTheme(context)) {
            drawable.setTint(context.getColor(R.color.mr_dynamic_dialog_icon_light));
        }

        // The drawable is already loaded, so the TypedArray can be recycled before returning.
        a.recycle();
        return drawable;
    }

    /**
     * Picks the most specific scope it can find: a ScopeFragment's own scope, else the root scope
     * of a KoinComponent's Koin, else the root scope of the globally started Koin. When none of
     * these exists it throws IllegalStateException.
     */
    public static final Scope getKoinScope(ComponentCallbacks componentCallbacks) {
        KotlinChecks.checkNotNullParameter("<this>", componentCallbacks);
        if (componentCallbacks instanceof ScopeFragment) {
            return ((ScopeFragment) componentCallbacks).getScope();
        }
        if (componentCallbacks instanceof KoinComponent) {
            return ((KoinComponent) componentCallbacks).getKoin().getScopeRegistry().getRootScope();
        }
        Koin koin = GlobalContext.INSTANCE.getOrNull();
        if (koin != null) {
            return koin.getScopeRegistry().getRootScope();
        }
        throw new IllegalStateException("KoinApplication has not been started");
    }

    /**
     * Reads a Parcelable of the given class: the typed accessor on API 34+,
     * otherwise the untyped accessor followed by an instance check.
     */
    public static Object getParcelableFromBundle(Bundle bundle, String key, Class clazz) {
        // The typed getParcelable overload is used only from API 34.
        if (Build.VERSION.SDK_INT >= 34) {
            return TypedBundleAccess.getParcelable(bundle, key, clazz);
        }
        Parcelable value = bundle.getParcelable(key);
        // Older platforms return null both when the key is absent and when the stored value is not
        // an instance of clazz, so callers see the same result either way.
        return clazz.isInstance(value) ? value : null;
    }

    /**
     * Chooses among four MediaRouter styles by crossing two tests: whether the theme is light, and
     * whether getContrastingScrimColor returned its dark constant rather than white.
     */
    public static int getMediaRouterThemeId(Context context) {
        if (isLightTheme(context)) {
            if (getContrastingScrimColor(context) == -570425344) {
                return R.style.Theme_MediaRouter_Light;
            }
            return R.style.Theme_MediaRouter_Light_DarkControlPanel;
        }
        if (getContrastingScrimColor(context) == -570425344) {
            return R.style.Theme_MediaRouter_LightControlPanel;
        }
        return R.style.Theme_MediaRouter;
    }

    /**
     * When the attribute points to a color resource, the color is loaded from resources. Otherwise
     * typedValue.data holds an inline color literal. An unresolved attribute leaves resourceId at
     * 0 and returns the untouched data field.
     */
    public static int resolveColorAttr(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        if (typedValue.resourceId != 0) {
            return context.getResources().getColor(typedValue.resourceId);
        }
        return typedValue.data;
    }

    /**
     * Returns 0 when the attribute does not resolve in the theme. createDialogThemeWrapper uses
     * this 0 as its "not defined" signal.
     */
    public static int resolveResourceIdAttr(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return typedValue.resourceId;
        }
        return 0;
    }

    /**
     * Loads the drawable, mutates it, tints it and returns the mutated reference. If getDrawable
     * yields null, the final checkNotNull throws instead of returning null.
     */
    public static final Drawable getTintedDrawable(Context context, int resId, int tintColor) {
        KotlinChecks.checkNotNullParameter("<this>", context);
        Drawable drawable = context.getDrawable(resId);
        Drawable mutated;
        if (drawable != null) {
            mutated = drawable.mutate();
            KotlinChecks.checkNotNullExpressionValue("mutate(...)", mutated);
            drawable.setTint(tintColor);
        } else {
            mutated = null;
        }
        KotlinChecks.checkNotNull(mutated);
        return mutated;
    }

    /**
     * These two checks gate features on API 30 and API 31 respectively.
     */
    public static final boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static final boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= 31;
    }

    /** Returns true if the given touch point lies within the view's (translated) bounds. */
    public static boolean isPointInView(View v, int x, int y) {
        // The translation is rounded half-up before being added to layout bounds in the parent's
        // coordinate space; for example, translationX 2.6 becomes 3. All four edges are inclusive,
        // so a point exactly on right or bottom counts as inside.
        KotlinChecks.checkNotNullParameter("v", v);
        int offsetX = (int) (v.getTranslationX() + 0.5f);
        int offsetY = (int) (v.getTranslationY() + 0.5f);
        int left = v.getLeft() + offsetX;
        int right = v.getRight() + offsetX;
        int top = v.getTop() + offsetY;
        int bottom = v.getBottom() + offsetY;
        return left <= x && x <= right && top <= y && y <= bottom;
    }

    /**
     * Computes darkness as 1 minus the weighted luma (0.299 R, 0.587 G, 0.114 B) over 255, and
     * calls the color light when darkness is below 0.4. White gives 0 and is light; pure red gives
     * 1 - 0.299 = 0.701 and is not.
     */
    public static boolean isLightColor(int color) {
        return (1 - ((Color.blue(color) * 0.114d) + ((Color.green(color) * 0.587d) + (Color.red(color) * 0.299d))) / 255.0d) < 0.4d;
    }

    /**
     * Both conditions are needed: the attribute must resolve, and its boolean data must be
     * non-zero. A theme that lacks the attribute counts as dark.
     */
    public static boolean isLightTheme(Context context) {
        TypedValue typedValue = new TypedValue();
        return context.getTheme().resolveAttribute(R.attr.isLightTheme, typedValue, true) && typedValue.data != 0;
    }

    /**
     * Matches only content URIs whose authority is "media"; a null URI returns false.
     */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static List singletonListOf(Object element) {
        List singletonList = Collections.singletonList(element);
        KotlinChecks.checkNotNullExpressionValue("singletonList(...)", singletonList);
        return singletonList;
    }

    /**
     * Returns null, meaning no change, below API 31, when the adjustment is undefined
     * (Integer.MAX_VALUE) or 0, or when there is no typeface. Otherwise the weight is shifted and
     * clamped to 1..1000: 400 + 300 gives 700, while 900 + 300 is capped at 1000. Italic style is
     * kept.
     */
    public static Typeface createAdjustedTypeface(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT < 31 || configuration.fontWeightAdjustment == Integer.MAX_VALUE || configuration.fontWeightAdjustment == 0 || typeface == null) {
            return null;
        }
        return Typeface.create(typeface, clampInt(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000), typeface.isItalic());
    }

    /**
     * Builds a Module with the false flag and lets the callback declare its definitions into it
     * before returning it.
     */
    public static Module createModuleDefinition(ClickCallback moduleDeclaration) {
        KotlinChecks.checkNotNullParameter("moduleDeclaration", moduleDeclaration);
        Module module = new Module(false);
        moduleDeclaration.declare(module);
        return module;
    }

    /** Fades a single skeleton bone down from its current "in" alpha to the shimmer floor. */
    public static final void animateSkeletonFade(View v, int delayIndex) {
        // Detached views are skipped, so no animator is started for a view that is not in a
        // window.
        if (!v.isAttachedToWindow()) {
            return;
        }
        // The stagger delay of 30 ms per index applies only when the bone is at or near full
        // alpha. showLanguageSwitchSkeleton resets bones to alpha 1, so bone index 4 waits 120 ms.
        // A bone already dimmed starts at once. AnimationStep receives the view and index when the
        // 480 ms fade ends.
        v.animate()
                .alpha(0.42f)
                .setStartDelay(v.getAlpha() >= 0.9f ? delayIndex * 30L : 0L)
                .setDuration(480L)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new AnimationStep(v, delayIndex, 0))
                .start();
    }

    /**
     * Nulls the half-open range [fromIndex, toIndex); when fromIndex is not below toIndex, nothing
     * changes.
     */
    public static final void clearArrayRange(Object[] array, int fromIndex, int toIndex) {
        KotlinChecks.checkNotNullParameter("<this>", array);
        while (fromIndex < toIndex) {
            array[fromIndex] = null;
            fromIndex++;
        }
    }

    /**
     * The radius is given in dp and scaled by display density; for example, 8 dp at density 2.75
     * becomes 22 px.
     */
    public static GradientDrawable createRoundedDrawable(Activity activity, int color, float cornerRadiusDp) {
        float density = activity.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadiusDp * density);
        drawable.setColor(color);
        return drawable;
    }

    /** Tints an indeterminate progress bar with the media-router progress color of the current theme. */
    public static void tintIndeterminateProgress(Context context, ProgressBar progressBar) {
        // Determinate bars are left alone; only the indeterminate drawable is recolored.
        if (!progressBar.isIndeterminate()) {
            return;
        }
        int progressColor = context.getColor(isLightTheme(context) ?
                R.color.mr_cast_progressbar_progress_and_thumb_light :
                R.color.mr_cast_progressbar_progress_and_thumb_dark);
        // SRC_IN replaces the drawable's color while keeping its alpha shape.
        progressBar.getIndeterminateDrawable().setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Sums the elevation of every View ancestor. The total is stored in the shape state's offsetX
     * only when it changed, so the invalidation and redraw happen only on a real change. Nothing
     * happens when the shape has no elevation overlay or it is disabled.
     */
    public static void updateShadowElevation(View view, ShapeDrawable shape) {
        ElevationOverlay overlay = shape.state.cornerHelper;
        if (overlay == null || !overlay.enabled) {
            return;
        }
        ViewParent parent = view.getParent();
        float elevation = 0.0f;
        while (parent instanceof View) {
            elevation += ((View) parent).getElevation();
            parent = parent.getParent();
        }
        ShapeDrawableState shapeDrawableState = shape.state;
        if (shapeDrawableState.offsetX != elevation) {
            shapeDrawableState.offsetX = elevation;
            shape.invalidateShape();
        }
    }

    /**
     * Scales only the HSV value channel and then restores the original alpha, because HSVToColor
     * returns an opaque color. For example, value 0.8 with factor 0.5 becomes 0.4. A factor of
     * exactly 1 returns the input untouched.
     */
    public static int adjustColorBrightness(int color, float factor) {
        if (factor == 1.0f) {
            return color;
        }
        int alpha = Color.alpha(color);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = hsv[2] * factor;
        // The mask keeps the low 24 bits (RGB) of the converted color so the original alpha can be
        // added in the top byte.
        return (alpha << 24) + (16777215 & Color.HSVToColor(hsv));
    }

    /**
     * Duration comes first in this signature, unlike showToastRes.
     */
    public static final void showToast(int duration, Context context, String message) {
        KotlinChecks.checkNotNullParameter("<this>", context);
        KotlinChecks.checkNotNullParameter("message", message);
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Resolves the string resource, then delegates to showToast.
     */
    public static final void showToastRes(Context context, int messageRes, int duration) {
        KotlinChecks.checkNotNullParameter("<this>", context);
        String string = context.getString(messageRes);
        KotlinChecks.checkNotNullExpressionValue("getString(...)", string);
        showToast(duration, context, string);
    }

    /**
     * Looks up Context in the Koin scope. Any lookup exception is replaced by
     * MissingAndroidContextException, and the outer catch passes every throwable on unchanged
     * through rethrow.
     */
    public static final Context getAndroidContext(Scope scope) {
        try {
            KotlinChecks.checkNotNullParameter("<this>", scope);
            try {
                return (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            } catch (Exception e) {
                throw new MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets bit values from the inputs. second sets 4 and 1, third sets 2 and 8, and first also
     * sets 8. So first alone gives 8, second alone gives 5, third alone gives 10, and all three
     * give 15.
     */
    public static final int combineFlags(boolean first, boolean second, boolean third) {
        return (second ? 4 : 0) | ((third ? 2 : 0) | (second ? 1 : 0)) | (first || third ? 8 : 0);
    }

    /**
     * Walks the skeleton view tree and gives every view tagged as a bone or circle
     * bone its own mutable copy of the matching background drawable.
     */
    public static void applySkeletonBackgrounds(View view, GradientDrawable boneDrawable, GradientDrawable circleDrawable) {
        Object tag = view.getTag();
        if (KotlinChecks.areEqual(tag, "skeleton_bone_circle")) {
            Drawable.ConstantState constantState = circleDrawable.getConstantState();
            Drawable newDrawable;
            Drawable mutate;
            // Each bone receives its own mutated copy from the constant state, so changes to one
            // view's background do not reach another's. If the drawable offers no constant state
            // or copy, the shared drawable is used instead.
            if (constantState == null || (newDrawable = constantState.newDrawable()) == null
                    || (mutate = newDrawable.mutate()) == null) {
                mutate = circleDrawable;
            }
            view.setBackground(mutate);
        } else if (KotlinChecks.areEqual(tag, "skeleton_bone")) {
            Drawable.ConstantState boneState = boneDrawable.getConstantState();
            Drawable boneSource;
            Drawable boneCopy;
            if (boneState == null || (boneSource = boneState.newDrawable()) == null
                    || (boneCopy = boneSource.mutate()) == null) {
                boneCopy = boneDrawable;
            }
            view.setBackground(boneCopy);
        }
        // Recurses depth-first through every child, so bones nested at any depth get a background.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View child = viewGroup.getChildAt(index);
                KotlinChecks.checkNotNullExpressionValue("getChildAt(...)", child);
                applySkeletonBackgrounds(child, boneDrawable, circleDrawable);
            }
        }
    }

    /**
     * Locks on the scope object itself, so any other code that synchronizes on the same scope is
     * serialized with this callback.
     */
    public static void runSynchronized(Scope scope, NoArgFunction noArgFunction) {
        synchronized (scope) {
            noArgFunction.invoke();
        }
    }

    /**
     * Does nothing when the decor view is not a ViewGroup, or when an overlay with the skeleton
     * tag is already attached. This keeps repeated calls from stacking overlays.
     */
    public static void showLanguageSwitchSkeleton(Activity activity, boolean withFade) {
        View decorView = activity.getWindow().getDecorView();
        ViewGroup viewGroup = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
        if (viewGroup != null) {
            View existing = viewGroup.findViewWithTag("language_switch_skeleton");
            if (existing != null) {
                return; // Already showing.
            }
            View skeleton = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_language_switch_skeleton, viewGroup, false);
            // This tag is how the duplicate check above and handlePendingLanguageSwitch find the
            // overlay later.
            skeleton.setTag("language_switch_skeleton");
            skeleton.setBackgroundColor(MelodicViewExtensionsKt.getSurfaceColor(activity));

            View searchBar = skeleton.findViewById(R.id.skeletonSearch);
            if (searchBar != null) {
                // The search placeholder gets a 14 dp card-colored pill. collectSkeletonViews also
                // includes it, so it pulses with the bones.
                searchBar.setBackground(createRoundedDrawable(activity, MelodicViewExtensionsKt.getCardColor(activity), 14));
            }

            GradientDrawable boneFill = createRoundedDrawable(activity, MelodicViewExtensionsKt.getSelectedCardColor(activity), 8);
            // A 999 dp radius exceeds half the size of any small bone, so circle bones render
            // fully rounded.
            GradientDrawable circleFill = createRoundedDrawable(activity, MelodicViewExtensionsKt.getSelectedCardColor(activity), 999);
            applySkeletonBackgrounds(skeleton, boneFill, circleFill);

            // The overlay fills the whole decor view and sits above the existing content because
            // it is added last.
            viewGroup.addView(skeleton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (withFade) {
                skeleton.setAlpha(0.0f);
                skeleton.animate().alpha(1.0f).setDuration(160L)
                        .setInterpolator(new AccelerateDecelerateInterpolator()).start();
            } else {
                skeleton.setAlpha(1.0f);
            }

            // Stagger the shimmer pulse across all bones.
            ArrayList<View> boneViews = new ArrayList<>();
            // Bones are collected in depth-first pre-order, and that order sets each bone's
            // stagger index.
            collectSkeletonViews(skeleton, boneViews);
            int boneIndex = 0;
            for (View boneView : boneViews) {
                int nextIndex = boneIndex + 1;
                // The index check guards against int overflow on very long lists. In the normal
                // path, each bone is reset to alpha 1 so animateSkeletonFade applies the
                // index-based delay.
                if (boneIndex >= 0) {
                    boneView.setAlpha(1.0f);
                    animateSkeletonFade(boneView, boneIndex);
                    boneIndex = nextIndex;
                } else {
                    CollectionHelpersKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
    }

    /**
     * Transforms the center and every feature through one ShortcutUpdater that wraps a two-float
     * scratch point and the matrix. The result is a new polygon, and the input is left as it was.
     */
    public static final ShapePolygon transformShape(ShapePolygon polygon, Matrix matrix) {
        KotlinChecks.checkNotNullParameter("<this>", polygon);
        float[] point = new float[2];
        ShortcutUpdater shortcutUpdater = new ShortcutUpdater(point, 13, matrix);
        // The center travels as two floats packed into a long; it is unpacked only after all
        // features are transformed.
        long packedCenter = AppUtils.transformPoint(FloatPairPacking.pack(polygon.centerX, polygon.centerY), shortcutUpdater);
        ListBuilder listBuilder = new ListBuilder();
        List features = polygon.features;
        int size = features.size();
        for (int i = 0; i < size; i++) {
            listBuilder.add(((ShapeFeature) features.get(i)).transformed(shortcutUpdater));
        }
        // Sealing the builder turns it into the read-only feature list the new polygon holds.
        ListBuilder built = buildList(listBuilder);
        float x = AppUtils.unpackX(packedCenter);
        float y = AppUtils.unpackY(packedCenter);
        return new ShapePolygon(built, x, y);
    }

    /**
     * The pending flag is set first so handlePendingLanguageSwitch, in whatever activity runs
     * next, knows to look for the overlay. The callback is posted 180 ms later, just after the 160
     * ms fade-in finishes.
     */
    public static void showSkeletonThen(Activity activity, NoArgFunction noArgFunction) {
        AppPreferences.setLanguageSwitchPending(true);
        showLanguageSwitchSkeleton(activity, true);
        activity.getWindow().getDecorView().postDelayed(
                new androidx.lifecycle.DispatchRunnable(activity, noArgFunction), 180L);
    }

    /**
     * Reads interleaved x,y pairs and rounds each to one decimal, so 1.26 becomes 1.3. With an odd
     * length the last value is ignored: length 5 reads indices 0 to 3. An empty array leaves the
     * inverted infinite start rect, which sort() turns into negative-infinity to positive-infinity
     * bounds.
     */
    public static RectF boundsOfPoints(float[] points) {
        RectF rectF = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            float x = Math.round(points[i - 1] * 10.0f) / 10.0f;
            float y = Math.round(points[i] * 10.0f) / 10.0f;
            rectF.left = x < rectF.left ? x : rectF.left;
            rectF.top = y < rectF.top ? y : rectF.top;
            rectF.right = x > rectF.right ? x : rectF.right;
            rectF.bottom = y > rectF.bottom ? y : rectF.bottom;
        }
        rectF.sort();
        return rectF;
    }

    public static ListBuilder buildList(ListBuilder builder) {
        // This throws if the builder is not mutable. Otherwise the builder is sealed, and it is
        // returned only when it holds elements; else the shared empty ListBuilder is returned.
        return (ListBuilder) builder.build();
    }

    /**
     * Alpha in 0..1 is scaled to 0..255, truncated and clamped; for example, 0.18 gives 45 and 1.5
     * gives 255. The color's RGB bits are kept.
     */
    public static int withAlpha(int color, float alpha) {
        return (Math.min(255, Math.max(0, (int) (alpha * 255))) << 24) + (color & 16777215);
    }

    /**
     * Two paths can morph only when both are non-null, have the same node count, and match command
     * letter and argument count at every index. Argument values themselves may differ.
     */
    public static boolean pathsCanMorph(PathNode[] nodesA, PathNode[] nodesB) {
        if (nodesA == null || nodesB == null) {
            return false;
        }
        if (nodesA.length != nodesB.length) {
            return false;
        }
        for (int i = 0; i < nodesA.length; i++) {
            PathNode nodeA = nodesA[i];
            char c = nodeA.type;
            PathNode nodeB = nodesB[i];
            if (c != nodeB.type || nodeA.params.length != nodeB.params.length) {
                return false;
            }
        }
        return true;
    }

    /**
     * When min is greater than max, any value below min returns min.
     */
    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                // With no pending cause, a failure in close() propagates. With a cause, the
                // failure is caught and passed to AppUtils.addSuppressed together with the cause.
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeError) {
                        AppUtils.addSuppressed(cause, closeError);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any throwable from close(), checked or not, is rethrown without wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Collects the search placeholder and both bone tags in pre-order. A matching ViewGroup is
     * added before its children.
     */
    public static void collectSkeletonViews(View view, ArrayList<View> bones) {
        if (view.getId() == R.id.skeletonSearch || KotlinChecks.areEqual(view.getTag(), "skeleton_bone") || KotlinChecks.areEqual(view.getTag(), "skeleton_bone_circle")) {
            bones.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View child = viewGroup.getChildAt(index);
                KotlinChecks.checkNotNullExpressionValue("getChildAt(...)", child);
                collectSkeletonViews(child, bones);
            }
        }
    }

    /**
     * Behaves like a copy-and-resize: a negative length throws, and a longer length zero-pads. For
     * example, count 3 from a 10-slot scratch array keeps the first three floats.
     */
    public static float[] copyFloatArray(int newLength, float[] source) {
        if (newLength < 0) {
            throw new IllegalArgumentException();
        }
        int length = source.length;
        if (length < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int min = Math.min(newLength, length);
        float[] copy = new float[newLength];
        System.arraycopy(source, 0, copy, 0, min);
        return copy;
    }

    /**
     * Type 1 selects the smooth curve; 0 and every other value select linear.
     */
    public static FloatMath createInterpolator(int type) {
        return type != 0 ? type != 1 ? new LinearFloatMath() : new SmoothFloatMath() : new LinearFloatMath();
    }

    /**
     * Saturation is floored at 0.20 and every derived color reuses the seed's hue. Each surface
     * color gets a fixed lightness and a saturation scaled from the seed. The last argument is the
     * accent at 0.18 alpha.
     */
    public static final ThemeColors createPalette(MelodicColorPaletteId paletteId, int seed) {
        HslColor hsl = com.bumptech.glide.UiUtils.colorToHsl(seed);
        float hue = hsl.hue;
        float saturation = Math.max(hsl.saturation, 0.20f);
        float lightness = hsl.lightness;
        // A seed with lightness above 0.78 or below 0.25 is replaced by UiUtils.hslToColor with the same hue, a
        // clamped saturation and lightness 0.62 or 0.55. Mid-range seeds become the accent
        // unchanged.
        int accent = lightness > 0.78f ? com.bumptech.glide.UiUtils.hslToColor(hue, FloatMath.clampFloat(saturation, 0.55f, 0.95f), 0.62f) : lightness < 0.25f ? com.bumptech.glide.UiUtils.hslToColor(hue, FloatMath.clampFloat(saturation, 0.50f, 0.90f), 0.55f) : seed;
        // onAccent is a color picked by UiUtils.contrastingColor to sit on top of the accent.
        int onAccent = com.bumptech.glide.UiUtils.contrastingColor(accent);
        // With seed saturation 0.5, the background gets saturation 0.10 + 0.21 = 0.31 at lightness
        // 0.06, a very dark tinted base.
        int background = com.bumptech.glide.UiUtils.hslToColor(hue, 0.10f + (saturation * 0.42f), 0.06f);
        int surface = com.bumptech.glide.UiUtils.hslToColor(hue, 0.08f + (saturation * 0.34f), 0.11f);
        int elevatedSurface = com.bumptech.glide.UiUtils.hslToColor(hue, 0.10f + (saturation * 0.40f), 0.15f);
        int onSurface = com.bumptech.glide.UiUtils.hslToColor(hue, 0.08f + (saturation * 0.30f), 0.94f);
        int onSurfaceVariant = com.bumptech.glide.UiUtils.hslToColor(hue, (saturation * 0.26f) + 0.06f, 0.94f);
        return new ThemeColors(paletteId, accent, onAccent, background, surface, elevatedSurface, onSurface, onSurfaceVariant, com.bumptech.glide.UiUtils.hslToColor(hue, (saturation * 0.28f) + 0.08f, 0.65f), com.bumptech.glide.UiUtils.withAlpha(accent, 0.18f));
    }

    /** Splits SVG path data into nodes made of a command letter and its numeric arguments. */
    public static PathNode[] parsePathData(String pathData) {
        // Each segment runs from one command letter up to the next. Numbers inside a segment are
        // split on spaces, commas, a minus sign that does not follow an exponent, or a second
        // decimal point.
        ArrayList nodes = new ArrayList();
        int start = 0;
        int end;
        // The scan starts at index 1 so the first command letter is not treated as its own
        // boundary.
        for (end = 1; end < pathData.length(); end++) {
            // Advance to the next command letter; 'e'/'E' belong to exponents.
            for (; end < pathData.length(); end++) {
                char c = pathData.charAt(end);
                // The two products are at most zero exactly for A to Z and a to z. The e and E
                // exclusion keeps exponent markers such as 1e-3 inside their number.
                if (((c - 90) * (c - 65) <= 0 || (c - 122) * (c - 97) <= 0) && c != 'e' && c != 'E') {
                    break;
                }
            }
            String segment = pathData.substring(start, end).trim();
            if (!segment.isEmpty()) {
                float[] values;
                // z and Z close the subpath and take no arguments.
                if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
                    try {
                        // The segment length is an upper bound on how many numbers it can hold;
                        // copyFloatArray trims the array to the real count.
                        float[] results = new float[segment.length()];
                        int length = segment.length();
                        int count = 0;
                        // Position 0 is the command letter, so number scanning starts at 1.
                        int pos = 1;
                        while (pos < length) {
                            boolean prevWasExponent = false;
                            boolean seenDot = false;
                            boolean endOfNumber = false;
                            boolean nextStartsHere = false;
                            int current;
                            for (current = pos; current < segment.length(); current++) {
                                char ch = segment.charAt(current);
                                if (ch != ' ') {
                                    if (ch != 'E' && ch != 'e') {
                                        switch (ch) {
                                            case ',':
                                                prevWasExponent = false;
                                                endOfNumber = true;
                                                break;
                                            case '-':
                                                // A minus sign after the first character of a
                                                // number, and not after e or E, starts a new number.
                                                // In "M10-5", "10" ends at the minus and "-5"
                                                // follows.
                                                if (current != pos && !prevWasExponent) {
                                                    prevWasExponent = false;
                                                    endOfNumber = true;
                                                    nextStartsHere = true;
                                                    break;
                                                }
                                                prevWasExponent = false;
                                                break;
                                            case '.':
                                                if (!seenDot) {
                                                    prevWasExponent = false;
                                                    seenDot = true;
                                                    break;
                                                }
                                                prevWasExponent = false;
                                                endOfNumber = true;
                                                // A second decimal point starts a new number, so
                                                // "0.5.5" yields 0.5 and .5.
                                                nextStartsHere = true;
                                                break;
                                            default:
                                                prevWasExponent = false;
                                                break;
                                        }
                                    } else {
                                        prevWasExponent = true;
                                    }
                                } else {
                                    prevWasExponent = false;
                                    endOfNumber = true;
                                }
                                if (endOfNumber) {
                                    break;
                                }
                            }
                            if (pos < current) {
                                results[count] = Float.parseFloat(segment.substring(pos, current));
                                count++;
                            }
                            // When the delimiter begins the next number (a minus or a dot),
                            // scanning resumes on it instead of skipping it.
                            pos = nextStartsHere ? current : current + 1;
                        }
                        values = copyFloatArray(count, results);
                    } catch (NumberFormatException e) {
                        throw new RuntimeException(android.support.v4.media.DataClassHelpers.concat("error in parsing \"", segment, "\""), e);
                    }
                } else {
                    values = new float[0];
                }
                nodes.add(new PathNode(segment.charAt(0), values));
            }
            start = end;
        }
        // A command letter in the last position is never emitted by the loop, because the loop
        // exits right after start moves to it. It is added here with no arguments: "M0 0Z" ends
        // with Z, and a lone "Z" gives one node.
        if (end - start == 1 && start < pathData.length()) {
            nodes.add(new PathNode(pathData.charAt(start), new float[0]));
        }
        return (PathNode[]) nodes.toArray(new PathNode[0]);
    }

    /**
     * Only failures from PathNode.toPath are wrapped with the full path data; parse errors from
     * parsePathData propagate unwrapped.
     */
    public static Path parsePath(String pathData) {
        Path path = new Path();
        PathNode[] parsed = parsePathData(pathData);
        try {
            PathNode.toPath(parsed, path);
            return path;
        } catch (RuntimeException e) {
            throw new RuntimeException("Error in parsing ".concat(pathData), e);
        }
    }

    /**
     * Wraps the context in the alert or normal dialog theme. If that theme defines
     * mediaRouteTheme, it wraps once more with the MediaRouter style chosen for the wrapped
     * context.
     */
    public static ContextThemeWrapper createDialogThemeWrapper(Context context, boolean alert) {
        int attr = alert ? R.attr.alertDialogTheme : R.attr.dialogTheme;
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, resolveResourceIdAttr(context, attr));
        return resolveResourceIdAttr(wrapper, R.attr.mediaRouteTheme) != 0
                ? new ContextThemeWrapper(wrapper, getMediaRouterThemeId(wrapper))
                : wrapper;
    }

    /**
     * Each node goes through PathNode's copy constructor, so the returned array holds new node
     * objects.
     */
    public static PathNode[] copyPathNodes(PathNode[] nodes) {
        PathNode[] copy = new PathNode[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            copy[i] = new PathNode(nodes[i]);
        }
        return copy;
    }

    /**
     * Runs only while the pending preference is set. If the overlay is attached, removal is posted
     * 280 ms later and the flag is cleared. Otherwise a retry is posted every 40 ms through
     * RetryRunnable, until attempt reaches 8 or the activity is finishing, when the flag is
     * cleared without removing anything.
     */
    public static void handlePendingLanguageSwitch(Activity activity, int attempt) {
        if (!AppPreferences.prefs.getBoolean("language_switch_pending", false)) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        ViewGroup viewGroup = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
        if (viewGroup == null) {
            return;
        }
        View skeleton = viewGroup.findViewWithTag("language_switch_skeleton");
        if (skeleton != null) {
            // The skeleton is attached; remove it after a short delay. The switch is done.
            skeleton.postDelayed(new androidx.lifecycle.DispatchRunnable(activity, 12, skeleton), 280L);
            AppPreferences.setLanguageSwitchPending(false);
        } else if (attempt >= 8 || activity.isFinishing()) {
            // Give up after 8 attempts or when the activity is finishing.
            AppPreferences.setLanguageSwitchPending(false);
        } else {
            viewGroup.postDelayed(new RetryRunnable(attempt, 3, activity), 40L);
        }
    }

    /** Pairs each feature of f1 with the closest feature of f2, walking f2 forward in order. */
    public static final ArrayList matchClosestPoints(ListBuilder f1, ListBuilder f2) {
        // The first pass scans every f2 index for the feature closest to f1's first feature; ties
        // keep the earlier index, and an empty f2 throws NoSuchElementException. Later passes
        // search forward and wrap indices modulo f2's size.
        KotlinChecks.checkNotNullParameter("f1", f1);
        KotlinChecks.checkNotNullParameter("f2", f2);
        IntStepIterator it = (IntStepIterator) new IntStepRange(0, f2.size() - 1, 1).iterator();
        if (!it.hasNext) {
            throw new NoSuchElementException();
        }
        int best = it.nextInt();
        if (it.hasNext) {
            float bestDistance = shapeDistance(((ProgressFeature) f1.get(0)).feature, ((ProgressFeature) f2.get(best)).feature);
            do {
                int candidate = it.nextInt();
                float distance = shapeDistance(((ProgressFeature) f1.get(0)).feature, ((ProgressFeature) f2.get(candidate)).feature);
                if (Float.compare(bestDistance, distance) > 0) {
                    best = candidate;
                    bestDistance = distance;
                }
            } while (it.hasNext);
        }
        int count1 = f1.size();
        int count2 = f2.size();
        ArrayList matches = CollectionHelpersKt.asMutableList(new ProgressFeature[]{(ProgressFeature) f2.get(best)});
        int matched = best;
        for (int featureIndex = 1; featureIndex < count1; featureIndex++) {
            // The upper bound leaves room before wrapping back to the first match. With 3 features
            // in f1, 5 in f2 and best 2, feature 1 searches 3..5 (indices 3, 4, 0); if 3 is
            // chosen, feature 2 searches 4..6 (indices 4, 0, 1).
            int upper = best - (count1 - featureIndex);
            if (upper <= matched) {
                upper += count2;
            }
            // An empty candidate range throws; for example, 3 features against 2 with best 0 gives
            // the range 1..0.
            IntStepIterator candidates = (IntStepIterator) new IntStepRange(++matched, upper, 1).iterator();
            if (!candidates.hasNext) {
                throw new NoSuchElementException();
            }
            matched = candidates.nextInt();
            if (candidates.hasNext) {
                float bestDistance = shapeDistance(((ProgressFeature) f1.get(featureIndex)).feature, ((ProgressFeature) f2.get(matched % count2)).feature);
                do {
                    int candidate = candidates.nextInt();
                    float distance = shapeDistance(((ProgressFeature) f1.get(featureIndex)).feature, ((ProgressFeature) f2.get(candidate % count2)).feature);
                    if (Float.compare(bestDistance, distance) > 0) {
                        matched = candidate;
                        bestDistance = distance;
                    }
                } while (candidates.hasNext);
            }
            matches.add(f2.get(matched % count2));
        }
        return matches;
    }

    /**
     * Corners of opposite convexity get Float.MAX_VALUE so they are never chosen as closest.
     * Otherwise the result is the squared distance between the midpoints of each feature's first
     * start point and last end point. Midpoints (1,0) and (4,4) give 9 + 16 = 25. Each feature
     * needs at least one cubic.
     */
    public static final float shapeDistance(ShapeFeature f1, ShapeFeature f2) {
        KotlinChecks.checkNotNullParameter("f1", f1);
        List list = f1.cubics;
        KotlinChecks.checkNotNullParameter("f2", f2);
        List list2 = f2.cubics;
        if ((f1 instanceof CornerFeature) && (f2 instanceof CornerFeature) && ((CornerFeature) f1).convex != ((CornerFeature) f2).convex) {
            return Float.MAX_VALUE;
        }
        float centerX1 = (((CubicSegment) CollectionSortingKt.first(list)).points[0] + ((CubicSegment) CollectionSortingKt.last(list)).endX()) / 2.0f;
        float centerY1 = (((CubicSegment) CollectionSortingKt.first(list)).points[1] + ((CubicSegment) CollectionSortingKt.last(list)).endY()) / 2.0f;
        float centerX2 = (((CubicSegment) CollectionSortingKt.last(list2)).endX() + ((CubicSegment) CollectionSortingKt.first(list2)).points[0]) / 2.0f;
        float centerY2 = (((CubicSegment) CollectionSortingKt.last(list2)).endY() + ((CubicSegment) CollectionSortingKt.first(list2)).points[1]) / 2.0f;
        float dx = centerX1 - centerX2;
        float dy = centerY1 - centerY2;
        return (dy * dy) + (dx * dx);
    }

    /**
     * With no songs, or a single song without art, the result is the default art at 200×200. For
     * more songs, album ids are deduplicated in order and loaded until 9 bitmaps exist; albums
     * whose art fails to load are skipped.
     */
    public static Bitmap buildCollageBitmap(Context context, ArrayList songs) {
        if (songs.isEmpty()) {
            return com.bumptech.glide.ViewUtils.toBitmap(MelodicViewExtensionsKt.defaultAlbumArtDrawable(context), 200, 200, Bitmap.Config.ARGB_8888);
        }
        if (songs.size() == 1) {
            Bitmap albumBitmap = loadAlbumBitmap(context, ((Song) songs.get(0)).getAlbumId());
            return albumBitmap == null
                    ? com.bumptech.glide.ViewUtils.toBitmap(MelodicViewExtensionsKt.defaultAlbumArtDrawable(context), 200, 200, Bitmap.Config.ARGB_8888)
                    : albumBitmap;
        }
        ArrayList albumIds = new ArrayList();
        Iterator it = songs.iterator();
        while (it.hasNext()) {
            Song song = (Song) it.next();
            if (!albumIds.contains(Long.valueOf(song.getAlbumId()))) {
                albumIds.add(Long.valueOf(song.getAlbumId()));
            }
        }
        ArrayList bitmaps = new ArrayList();
        Iterator albumIdIterator = albumIds.iterator();
        while (albumIdIterator.hasNext()) {
            Bitmap albumBitmap = loadAlbumBitmap(context, ((Number) albumIdIterator.next()).longValue());
            if (albumBitmap != null) {
                bitmaps.add(albumBitmap);
            }
            if (bitmaps.size() == 9) {
                break;
            }
        }
        if (bitmaps.isEmpty()) {
            return com.bumptech.glide.ViewUtils.toBitmap(MelodicViewExtensionsKt.defaultAlbumArtDrawable(context), 200, 200, Bitmap.Config.ARGB_8888);
        }
        int backgroundColor = FloatMath.getThemeColors(context).backgroundColor;
        // The background-thread check runs before any drawing; this path has already blocked on
        // album loads.
        if (!ThreadChecks.isOnBackgroundThread()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        List tiles = bitmaps;
        // Fewer than nine bitmaps are repeated in fixed patterns to fill the 3×3 grid. Counts 5 to
        // 8 use only the first five, and exactly nine are used in order.
        if (bitmaps.size() == 1) {
            Bitmap only = (Bitmap) bitmaps.get(0);
            tiles = CollectionHelpersKt.asList(new Bitmap[]{only, only, only, only, only, only, only, only, only});
        } else if (bitmaps.size() == 2) {
            Bitmap first = (Bitmap) bitmaps.get(0);
            Bitmap second = (Bitmap) bitmaps.get(1);
            tiles = CollectionHelpersKt.asList(new Bitmap[]{first, second, first, second, first, second, first, second, first});
        } else if (bitmaps.size() == 3) {
            Bitmap first = (Bitmap) bitmaps.get(0);
            Bitmap second = (Bitmap) bitmaps.get(1);
            Bitmap third = (Bitmap) bitmaps.get(2);
            tiles = CollectionHelpersKt.asList(new Bitmap[]{first, second, third, third, first, second, second, third, first});
        } else if (bitmaps.size() == 4) {
            Bitmap first = (Bitmap) bitmaps.get(0);
            Bitmap second = (Bitmap) bitmaps.get(1);
            Bitmap third = (Bitmap) bitmaps.get(2);
            Bitmap fourth = (Bitmap) bitmaps.get(3);
            tiles = CollectionHelpersKt.asList(new Bitmap[]{first, second, third, fourth, first, second, third, fourth, first});
        } else if (bitmaps.size() < 9) {
            Bitmap first = (Bitmap) bitmaps.get(0);
            Bitmap second = (Bitmap) bitmaps.get(1);
            Bitmap third = (Bitmap) bitmaps.get(2);
            Bitmap fourth = (Bitmap) bitmaps.get(3);
            tiles = CollectionHelpersKt.asList(new Bitmap[]{first, second, third, fourth, (Bitmap) bitmaps.get(4), second, third, fourth, first});
        }
        Bitmap grid = Bitmap.createBitmap(1600, 1600, Bitmap.Config.ARGB_8888);
        KotlinChecks.checkNotNullExpressionValue("createBitmap(...)", grid);
        Canvas canvas = new Canvas(grid);
        canvas.drawColor(backgroundColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int index = 0;
        for (Object tileObject : tiles) {
            int nextIndex = index + 1;
            if (index >= 0) {
                Bitmap tile = (Bitmap) tileObject;
                int gap = 50;
                int tileSize = 533;
                int columns = 3;
                Bitmap scaledTile = Bitmap.createScaledBitmap(tile, tileSize, tileSize, true);
                // Tiles are 533 px with a 583 px step, so columns and rows start at 0, 583 and
                // 1166. The third reaches 1699, past the 1600 canvas, and its overflow falls
                // outside the bitmap.
                canvas.drawBitmap(scaledTile, (index % columns) * (tileSize + gap), (index / columns) * (tileSize + gap), paint);
                scaledTile.recycle();
                index = nextIndex;
            } else {
                CollectionHelpersKt.throwIndexOverflow();
                throw null;
            }
        }
        Matrix matrix = new Matrix();
        // The 9° rotation with filtering makes the rotated bitmap larger than 1600 to hold the
        // turned grid.
        matrix.postRotate(9.0f);
        Bitmap rotated = Bitmap.createBitmap(grid, 0, 0, 1600, 1600, matrix, true);
        KotlinChecks.checkNotNullExpressionValue("createBitmap(...)", rotated);
        grid.recycle();
        // 1600 - 600 gives a 1000×1000 crop taken from offset (400, 400) of the rotated image.
        int cropSize = 1600 - ((int) 600.0f);
        Bitmap cropped = Bitmap.createBitmap(rotated, 400, 400, cropSize, cropSize);
        KotlinChecks.checkNotNullExpressionValue("createBitmap(...)", cropped);
        rotated.recycle();
        Bitmap result = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        KotlinChecks.checkNotNullExpressionValue("createBitmap(...)", result);
        Canvas outputCanvas = new Canvas(result);
        // The crop is drawn over the theme background so any transparent pixels from rotation show
        // that color.
        outputCanvas.drawColor(backgroundColor);
        outputCanvas.drawBitmap(cropped, 0.0f, 0.0f, (Paint) null);
        cropped.recycle();
        grid.recycle();
        return result;
    }

    /**
     * Blocks the calling thread until Glide delivers the 200×200 transformed album art. Any
     * failure returns null, which buildCollageBitmap treats as missing art.
     */
    public static Bitmap loadAlbumBitmap(Context context, long albumId) {
        try {
            com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(context).asBitmap()
                    .transform(new ArtworkTransformation()).load(AlbumArtUris.albumArtUri(albumId));
            com.bumptech.glide.request.FutureTarget<Bitmap> target = request.submit(200, 200);
            return target.get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Immersive mode always gives 0. Otherwise it uses the bottom of the inset type from the
     * insets when given, then the platform navigation_bar_height dimension, and 0 if that
     * dimension does not exist.
     */
    public static final int getNavigationBarHeight(WindowInsetsCompat insets) {
        if (!AppPreferences.isImmersiveMode()) {
            if (insets != null) {
                EdgeInsets navInsets = new EdgeInsets(insets.getInsets(519));
                if (navInsets != null) {
                    return navInsets.bottom;
                }
            }
            Context context = App.appContext;
            KotlinChecks.checkNotNull(context);
            int identifier = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (identifier > 0) {
                Context context2 = App.appContext;
                KotlinChecks.checkNotNull(context2);
                return context2.getResources().getDimensionPixelSize(identifier);
            }
        }
        return 0;
    }

    /**
     * Returns white when white reaches a contrast ratio of at least 3.0 against colorPrimary, and
     * the dark constant otherwise; getMediaRouterThemeId compares against that constant.
     */
    public static int getContrastingScrimColor(Context context) {
        return ColorTools.calculateContrast(Color.WHITE, resolveColorAttr(context, R.attr.colorPrimary)) >= 3.0d ? Color.WHITE : -570425344;
    }

    /**
     * Falls back to 0.5 when the theme does not define disabledAlpha.
     */
    public static float getDisabledAlpha(Context context) {
        TypedValue typedValue = new TypedValue();
        return context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true) ? typedValue.getFloat() : 0.5f;
    }

    /**
     * Calls the platform EmojiConsistency API by reflection. When the class or method is missing,
     * the call throws, the result is null, or any element is not an int array, the result is an
     * empty set.
     */
    public static Set loadEmojiConsistencySet() {
        try {
            Object result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet", new Class[0]).invoke(null, new Object[0]);
            if (result == null) return Collections.EMPTY_SET;
            Set set = (Set) result;
            Iterator it = set.iterator();
            while (it.hasNext()) {
                if (!(it.next() instanceof int[])) {
                    return Collections.EMPTY_SET;
                }
            }
            return set;
        } catch (Throwable e) {
            return Collections.EMPTY_SET;
        }
    }

    /**
     * Subclasses supply how a float progress value is read from and written to a target object.
     */
    public abstract float getProgressValue(Object target);

    public abstract void setProgressValue(Object target, float value);

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable, checked or not, is thrown as it
        // is. The RuntimeException return type lets callers write throw rethrow(...) so the
        // compiler sees that branch end.
        throw (T) thrown;
    }
}
