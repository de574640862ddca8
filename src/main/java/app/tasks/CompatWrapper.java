package app.tasks;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.a1_2;
import androidx.core.view.e0_2;
import androidx.core.view.h0;
import androidx.core.view.j1_2;
import androidx.core.view.k2_2;
import androidx.core.view.y_2;
import androidx.emoji2.text.n_2;

import com.bumptech.glide.manager.o_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.obdafen.app.views.TintedNavigationRailView;

import accessibility.CommandArguments;
import accessibility.ViewCommand;
import actionbar.DecorActionBar;
import cache.DiskCacheSupplier;
import collection.SimpleMap;
import coordinator.BehaviorLayoutParams;
import coordinator.LayoutBehavior;
import emoji.TextViewHelper;
import engine.JobFactory;
import executor.TaskExecutor;
import graphics.InsetValues;
import insets.InsetsHolder;
import insets.InsetsListener;
import pool.ObjectFactory;
import swipe.DismissListener;
import widget.EngineJobParts;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * kind records which role this wrapper plays and what delegate holds. Methods cast delegate
 * without checking kind, so calling another role's method throws ClassCastException.
 */
public class CompatWrapper implements androidx.core.view.e_2, androidx.core.view.g_2, InsetsListener, o_2, y_2, ObjectFactory, j1_2, ViewCommand {

    public final int kind;
    public Object delegate;

    public CompatWrapper(int i) {
        kind = i;
    }
    public CompatWrapper(int i, Object o) {
        kind = i;
        delegate = o;
    }

    /**
     * a, b, c and e need a ContentInfo delegate (kind 4).
     */
    @Override
    public ClipData a() {
        return ((ContentInfo) delegate).getClip();
    }

    @Override
    public ContentInfo b() {
        return (ContentInfo) delegate;
    }

    /**
     * Needs a ContentInfo.Builder delegate, and the built ContentInfo is wrapped as kind 4.
     */
    @Override
    public androidx.core.view.h build() {
        return new androidx.core.view.h(new CompatWrapper(((ContentInfo.Builder) delegate).build()));
    }

    @Override
    public int c() {
        return ((ContentInfo) delegate).getFlags();
    }

    @Override
    public void d(Uri uri) {
        androidx.core.view.d_2.l((ContentInfo.Builder) delegate, uri);
    }

    @Override
    public int e() {
        return ((ContentInfo) delegate).getSource();
    }

    @Override
    public Object create() {
        // Kind 19 builds from a JobFactory. Every other kind expects EngineJobParts.
        switch (kind) {
            case 19:
                JobFactory jobFactory = (JobFactory) delegate;
                return new com.bumptech.glide.load.engine.b_2((DiskCacheSupplier) jobFactory.cacheProvider, (androidx.core.view.q) jobFactory.pool);
            default:
                EngineJobParts parts = (EngineJobParts) delegate;
                return new com.bumptech.glide.load.engine.e_2((TaskExecutor) parts.diskCacheExecutor, (TaskExecutor) parts.sourceExecutor, (TaskExecutor) parts.unlimitedExecutor, (TaskExecutor) parts.animationExecutor, (com.bumptech.glide.load.engine.c_2) parts.jobListener, (com.bumptech.glide.load.engine.c_2) parts.resourceListener, (androidx.core.view.q) parts.pool);
        }
    }

    @Override
    public void g(View view) {
        ((View) ((DecorActionBar) delegate).containerView.getParent()).invalidate();
    }

    @Override
    public void h(int i) {
        androidx.core.view.d_2.k((ContentInfo.Builder) delegate, i);
    }

    /**
     * A null delegate makes this a no-op.
     */
    public void hideSoftInput() {
        View view = (View) delegate;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void putBitmap(String str, Bitmap bitmap) {
        SimpleMap keyTypes = MediaMetadataCompat.i;
        // Only keys registered in MediaMetadataCompat.i with a different type code are rejected;
        // unknown keys are accepted. Code 2 is the one allowed for Bitmaps.
        if (keyTypes.containsKey(str) && ((Integer) keyTypes.get(str)).intValue() != 2) {
            throw new IllegalArgumentException(android.support.v4.media.f_2.m("The ", str, " key cannot be used to put a Bitmap"));
        }
        ((Bundle) delegate).putParcelable(str, bitmap);
    }

    public void putLong(long value, String str) {
        SimpleMap keyTypes = MediaMetadataCompat.i;
        // Same check as putBitmap, except type code 0 is the one allowed for longs.
        if (keyTypes.containsKey(str) && ((Integer) keyTypes.get(str)).intValue() != 0) {
            throw new IllegalArgumentException(android.support.v4.media.f_2.m("The ", str, " key cannot be used to put a long"));
        }
        ((Bundle) delegate).putLong(str, value);
    }

    public void putString(String str, String str2) {
        SimpleMap keyTypes = MediaMetadataCompat.i;
        // Same check, with type code 1 for text. The value is stored as a CharSequence.
        if (keyTypes.containsKey(str) && ((Integer) keyTypes.get(str)).intValue() != 1) {
            throw new IllegalArgumentException(android.support.v4.media.f_2.m("The ", str, " key cannot be used to put a String"));
        }
        ((Bundle) delegate).putCharSequence(str, str2);
    }

    public void showSoftInput() {
        View findViewById;
        View view = (View) delegate;
        if (view != null) {
            View view2 = null;
            // A text editor, or any view in edit mode, takes focus itself. Otherwise the currently
            // focused view in the hierarchy is used.
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                view2 = view;
            } else {
                View findFocus = view.getRootView().findFocus();
                if (findFocus != null) {
                    view2 = findFocus;
                }
            }
            // Fall back to the content root when nothing has focus.
            if (view2 != null || (findViewById = view.getRootView().findViewById(android.R.id.content)) == null) {
                findViewById = view2;
            }
            // The request is posted only when the chosen view's window has focus. Otherwise
            // nothing is shown.
            if (findViewById != null && findViewById.hasWindowFocus()) {
                findViewById.post(new e0_2(findViewById, 0));
            }
        }
    }

    @Override
    public k2_2 onApplyWindowInsets(View view, k2_2 insets) {
        boolean d5;
        switch (kind) {
            case 16:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) delegate;
                // Equal insets are ignored, so repeat dispatches cause no relayout.
                if (!Objects.equals(coordinatorLayout.t, insets)) {
                    coordinatorLayout.t = insets;
                    boolean z = insets.d() > 0;
                    coordinatorLayout.u = z;
                    // The layout skips drawing only when u is false and there is no background.
                    coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
                    if (!insets.a.o()) {
                        int childCount = coordinatorLayout.getChildCount();
                        // Each fitsSystemWindows child's behavior gets the insets in turn.
                        // Dispatch stops as soon as a behavior returns insets for which o() is
                        // true.
                        for (int i2 = 0; i2 < childCount; i2++) {
                            View childAt = coordinatorLayout.getChildAt(i2);
                            WeakHashMap weakHashMap = a1_2.a;
                            if (childAt.getFitsSystemWindows()) {
                                LayoutBehavior behavior = ((BehaviorLayoutParams) childAt.getLayoutParams()).behavior;
                                if (behavior != null) {
                                    insets = behavior.onApplyWindowInsets(coordinatorLayout, childAt, insets);
                                    if (insets.a.o()) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    coordinatorLayout.requestLayout();
                }
                return insets;
            case 21:
                AppBarLayout appBarLayout = (AppBarLayout) delegate;
                k2_2 appliedInsets;
                // Insets are stored only when the bar fits system windows; otherwise null is
                // stored. The caller always gets the incoming insets back.
                if (appBarLayout.getFitsSystemWindows()) {
                    appliedInsets = insets;
                } else {
                    appliedInsets = null;
                }
                if (!Objects.equals(appBarLayout.l, appliedInsets)) {
                    appBarLayout.l = appliedInsets;
                    // The bar draws only when C is set and there is a positive top inset.
                    if (appBarLayout.C == null || appBarLayout.getTopInset() <= 0) {
                        d5 = false;
                    } else {
                        d5 = true;
                    }
                    appBarLayout.setWillNotDraw(!d5);
                    appBarLayout.requestLayout();
                }
                return insets;
            default:
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) delegate;
                k2_2 toolbarInsets = insets;
                if (!collapsingToolbarLayout.getFitsSystemWindows()) {
                    toolbarInsets = null;
                }
                if (!Objects.equals(collapsingToolbarLayout.J, toolbarInsets)) {
                    collapsingToolbarLayout.J = toolbarInsets;
                    collapsingToolbarLayout.requestLayout();
                }
                // Unlike the other kinds, this returns insets.a.c() rather than the incoming
                // insets.
                return insets.a.c();
        }
    }

    @Override
    public k2_2 onApplyWindowInsets(View view, k2_2 insets, InsetsHolder insetsHolder) {
        InsetValues barInsets = insets.a.g(519);
        InsetValues cutoutInsets = insets.a.g(128);
        TintedNavigationRailView tintedNavigationRailView = (TintedNavigationRailView) delegate;
        // p, q and r are optional per-edge overrides. When one is null, that edge follows
        // getFitsSystemWindows().
        Boolean bool = tintedNavigationRailView.p;
        boolean booleanValue = bool != null ? bool.booleanValue() : tintedNavigationRailView.getFitsSystemWindows();
        int i = barInsets.top;
        if (booleanValue) {
            insetsHolder.top += i;
        }
        Boolean bool2 = tintedNavigationRailView.q;
        boolean booleanValue2 = bool2 != null ? bool2.booleanValue() : tintedNavigationRailView.getFitsSystemWindows();
        int i2 = barInsets.bottom;
        if (booleanValue2) {
            insetsHolder.bottom += i2;
        }
        Boolean bool3 = tintedNavigationRailView.r;
        boolean booleanValue3 = bool3 != null ? bool3.booleanValue() : tintedNavigationRailView.getFitsSystemWindows();
        // The start edge takes the larger of the bar and cutout insets on that side. For example,
        // bar left 0 and cutout left 80 add 80.
        if (booleanValue3) {
            // In RTL the start edge is the right edge.
            if (view.getLayoutDirection() == 1) {
                insetsHolder.start += Math.max(barInsets.right, cutoutInsets.right);
            } else {
                insetsHolder.start += Math.max(barInsets.left, cutoutInsets.left);
            }
        }
        // The end padding comes straight from insetsHolder and is never adjusted here.
        view.setPaddingRelative(insetsHolder.start, insetsHolder.top, insetsHolder.end, insetsHolder.bottom);
        return insets;
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        boolean z = false;
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) delegate;
        // Returns false without touching the view when a(view) rejects it.
        if (!swipeDismissBehavior.a(view)) {
            return false;
        }
        if (view.getLayoutDirection() == 1) {
            z = true;
        }
        int i3 = swipeDismissBehavior.e;
        // e == 0 in RTL or e == 1 in LTR slides the view left, and every other case slides it
        // right. For example, a 300 px wide view moves by -300 or +300.
        int width = ((i3 == 0 && z) || (i3 == 1 && !z)) ? -view.getWidth() : view.getWidth();
        WeakHashMap weakHashMap = a1_2.a;
        view.offsetLeftAndRight(width);
        view.setAlpha(0.0f);
        DismissListener dismissListener = swipeDismissBehavior.b;
        if (dismissListener != null) {
            dismissListener.onDismiss(view);
        }
        return true;
    }

    @Override
    public void setExtras(Bundle bundle) {
        androidx.core.view.d_2.m((ContentInfo.Builder) delegate, bundle);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 4:
                return "ContentInfoCompat{" + ((ContentInfo) delegate) + "}";
            case 15:
                return super.toString() + "{fragment=" + ((com.bumptech.glide.manager.m_2) delegate) + "}";
            default:
                return super.toString();
        }
    }

    public CompatWrapper(com.bumptech.glide.h hVar) {
        kind = 14;
        // Copies the entries, so later changes to hVar.a do not show through this read-only map.
        delegate = Collections.unmodifiableMap(new HashMap(hVar.a));
    }


    public CompatWrapper(Context context) {
        kind = 27;
        delegate = new n_2(context, 2);
    }

    public CompatWrapper(View view) {
        kind = 7;
        // API 30 and later uses h0. Older releases wrap the view in a kind-6 CompatWrapper.
        if (Build.VERSION.SDK_INT >= 30) {
            h0 h0Var = new h0(6, view);
            h0Var.h = view;
            delegate = h0Var;
        } else {
            delegate = new CompatWrapper(6, view);
        }
    }

    public CompatWrapper(Context context, GestureDetector.OnGestureListener onGestureListener) {
        kind = 5;
        delegate = new GestureDetector(context, onGestureListener, null);
    }

    public CompatWrapper(TextView textView) {
        kind = 11;
        delegate = new TextViewHelper(textView);
    }

    public CompatWrapper(EditText editText) {
        kind = 10;
        delegate = new DelegateHolder(editText);
    }

    public CompatWrapper(ContentInfo contentInfo) {
        kind = 4;
        // getClass() throws on a null contentInfo before anything is stored.
        contentInfo.getClass();
        delegate = contentInfo;
    }

    public CompatWrapper(ClipData clipData, int i) {
        kind = 3;
        delegate = androidx.core.view.d_2.e(clipData, i);
    }

    public CompatWrapper() {
        kind = 2;
        // The put methods write into this fresh Bundle.
        delegate = new Bundle();
    }
}
