/*
 * Wraps one delegate object and adapts it to whichever callback or helper role its integer kind
 * selects, so one class serves as many small adapters. The typed constructors each fix a kind and
 * build or store the matching delegate, while the two plain constructors accept any pairing. Most
 * methods simply cast delegate to the type they need, so calling one on a wrapper holding another
 * type fails at that cast. create, onApplyWindowInsets and toString switch on kind instead. The
 * inset callbacks compare incoming insets with the last ones stored on the layout and request a
 * new layout only when they differ.
 */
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
import androidx.core.view.ShowKeyboardOrRemoveRunnable;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.emoji2.text.DefaultEmojiCompatConfig;

import com.bumptech.glide.manager.RequestManagerTreeNodeStub;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.obdafen.app.views.TintedNavigationRailView;

import accessibility.CommandArguments;
import accessibility.ViewCommand;
import actionbar.DecorActionBar;
import cache.DiskCacheSupplier;
import androidx.collection.SimpleArrayMap;
import coordinator.BehaviorLayoutParams;
import coordinator.LayoutBehavior;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;
import engine.JobFactory;
import executor.TaskExecutor;
import graphics.EdgeInsets;
import insets.InsetsHolder;
import insets.InsetsListener;
import pool.ObjectFactory;
import widget.EngineJobParts;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

/**
 * Implements several unrelated callback interfaces; which of them make sense for an instance
 * depends on its kind and on the runtime type of its delegate.
 */
public class CompatWrapper implements InsetsListener, RequestManagerTreeNodeStub, OnApplyWindowInsetsListener, ObjectFactory, ViewPropertyAnimatorUpdateListener, ViewCommand {

    /**
     * Read only by the switches in create, onApplyWindowInsets and toString; every other method
     * ignores it and relies on the delegate's runtime type alone.
     */
    public final int kind;
    /**
     * Public and mutable; the expected type follows from kind, e.g. a Bundle for kind 2, a
     * ContentInfo.Builder for kind 3 or a ContentInfo for kind 4.
     */
    public Object delegate;

    /**
     * Leaves delegate null, so hideSoftInput and showSoftInput return without acting, while any
     * method that dereferences the delegate throws NullPointerException.
     */
    public CompatWrapper(int kind) {
        this.kind = kind;
    }
    /**
     * Pairs any kind with any delegate without checking that they match; the caller must keep the
     * two consistent, as the kind-6 wrapper built for keyboard control does.
     */
    public CompatWrapper(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * getClip, getWrapped, getFlags and getSource need a ContentInfo delegate (kind 4).
     */
    public ClipData getClip() {
        return ((ContentInfo) delegate).getClip();
    }

    /**
     * Returns the stored ContentInfo reference itself, so changes seen through it are shared with
     * this wrapper.
     */
    public ContentInfo getWrapped() {
        return (ContentInfo) delegate;
    }

    /**
     * Needs a ContentInfo.Builder delegate, and the built ContentInfo is wrapped in a ContentInfoCompat.
     */
    public androidx.core.view.ContentInfoCompat build() {
        return androidx.core.view.ContentInfoCompat.toContentInfoCompat(((ContentInfo.Builder) delegate).build());
    }

    public int getFlags() {
        return ((ContentInfo) delegate).getFlags();
    }

    /**
     * Needs a ContentInfo.Builder delegate (kind 3); the link URI takes effect in the ContentInfo
     * produced by the next build call.
     */
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) delegate).setLinkUri(uri);
    }

    public int getSource() {
        return ((ContentInfo) delegate).getSource();
    }

    @Override
    public Object create() {
        switch (kind) {
            case 19:
                JobFactory jobFactory = (JobFactory) delegate;
                return new com.bumptech.glide.load.engine.DecodeJobStub((DiskCacheSupplier) jobFactory.cacheProvider, (androidx.core.view.KindTriple) jobFactory.pool);
            default:
                EngineJobParts parts = (EngineJobParts) delegate;
                return new com.bumptech.glide.load.engine.EngineJobStub((TaskExecutor) parts.diskCacheExecutor, (TaskExecutor) parts.sourceExecutor, (TaskExecutor) parts.unlimitedExecutor, (TaskExecutor) parts.animationExecutor, (com.bumptech.glide.load.engine.EngineJobListenerStub) parts.jobListener, (com.bumptech.glide.load.engine.EngineJobListenerStub) parts.resourceListener, (androidx.core.view.KindTriple) parts.pool);
        }
    }

    @Override
    public void onAnimationUpdate(View view) {
        ((View) ((DecorActionBar) delegate).containerView.getParent()).invalidate();
    }

    public void setFlags(int flags) {
        ((ContentInfo.Builder) delegate).setFlags(flags);
    }

    /**
     * A null delegate does nothing; otherwise the input method manager from the view's context
     * hides the keyboard for the view's window token, with flags 0.
     */
    public void hideSoftInput() {
        View view = (View) delegate;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Needs a Bundle delegate (kind 2); the type check runs before the put, so a rejected key
     * leaves the Bundle unchanged.
     */
    public void putBitmap(String key, Bitmap bitmap) {
        SimpleArrayMap keyTypes = (SimpleArrayMap) PrivateAccess.get(null, MediaMetadataCompat.class, "METADATA_KEYS_TYPE");
        // Only keys registered in MediaMetadataCompat's key types with a different type code are rejected;
        // unknown keys are accepted. Code 2 is the one allowed for Bitmaps.
        if (keyTypes.containsKey(key) && ((Integer) keyTypes.get(key)).intValue() != 2) {
            throw new IllegalArgumentException(android.support.v4.media.DataClassHelpers.concat("The ", key, " key cannot be used to put a Bitmap"));
        }
        ((Bundle) delegate).putParcelable(key, bitmap);
    }

    /**
     * Same check as putBitmap but with type code 0, so a key registered with code 1 or 2 throws;
     * note the value comes before the key in the parameters.
     */
    public void putLong(long value, String key) {
        SimpleArrayMap keyTypes = (SimpleArrayMap) PrivateAccess.get(null, MediaMetadataCompat.class, "METADATA_KEYS_TYPE");
        if (keyTypes.containsKey(key) && ((Integer) keyTypes.get(key)).intValue() != 0) {
            throw new IllegalArgumentException(android.support.v4.media.DataClassHelpers.concat("The ", key, " key cannot be used to put a long"));
        }
        ((Bundle) delegate).putLong(key, value);
    }

    /**
     * Same check with type code 1; the value is stored with putCharSequence rather than putString.
     */
    public void putString(String key, String value) {
        SimpleArrayMap keyTypes = (SimpleArrayMap) PrivateAccess.get(null, MediaMetadataCompat.class, "METADATA_KEYS_TYPE");
        if (keyTypes.containsKey(key) && ((Integer) keyTypes.get(key)).intValue() != 1) {
            throw new IllegalArgumentException(android.support.v4.media.DataClassHelpers.concat("The ", key, " key cannot be used to put a String"));
        }
        ((Bundle) delegate).putCharSequence(key, value);
    }

    /**
     * Picks a view to receive the keyboard: the delegate itself when it is a text editor or in
     * edit mode, else the focused view in its window, else the root's android.R.id.content view. A
     * null delegate does nothing.
     */
    public void showSoftInput() {
        View focusTarget;
        View view = (View) delegate;
        if (view != null) {
            View focusedView = null;
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                focusedView = view;
            } else {
                View rootFocus = view.getRootView().findFocus();
                if (rootFocus != null) {
                    focusedView = rootFocus;
                }
            }
            // Fall back to the content root when nothing has focus.
            if (focusedView != null || (focusTarget = view.getRootView().findViewById(android.R.id.content)) == null) {
                // Reached when some view has focus, or when none does and no content view exists,
                // in which case the target stays null and nothing is shown.
                focusTarget = focusedView;
            }
            if (focusTarget != null && focusTarget.hasWindowFocus()) {
                // Posted to the target's queue rather than run directly, and only when the
                // target's window has focus.
                focusTarget.post(new ShowKeyboardOrRemoveRunnable(focusTarget, 0));
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        boolean drawsStatusBar;
        switch (kind) {
            case 16:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) delegate;
                // Identical repeated insets are skipped entirely, so layout is requested only when
                // the insets change.
                if (!Objects.equals(PrivateAccess.get(coordinatorLayout, CoordinatorLayout.class, "mLastInsets"), insets)) {
                    PrivateAccess.set(coordinatorLayout, CoordinatorLayout.class, "mLastInsets", insets);
                    // A positive top system window inset, e.g. 24 px, turns on the status bar
                    // background; a top inset of 0 turns it off.
                    boolean drawStatusBarBackground = insets.getSystemWindowInsetTop() > 0;
                    PrivateAccess.set(coordinatorLayout, CoordinatorLayout.class, "mDrawStatusBarBackground", drawStatusBarBackground);
                    // The layout skips drawing only when mDrawStatusBarBackground is false and there is no background.
                    coordinatorLayout.setWillNotDraw(!drawStatusBarBackground && coordinatorLayout.getBackground() == null);
                    if (!insets.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        // Each fitsSystemWindows child's behavior gets the insets in turn.
                        // Dispatch stops as soon as a behavior returns consumed insets.
                        for (int index = 0; index < childCount; index++) {
                            View child = coordinatorLayout.getChildAt(index);
                            if (child.getFitsSystemWindows()) {
                                LayoutBehavior behavior = ((BehaviorLayoutParams) child.getLayoutParams()).behavior;
                                if (behavior != null) {
                                    insets = behavior.onApplyWindowInsets(coordinatorLayout, child, insets);
                                    if (insets.isConsumed()) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Runs after dispatch whenever the insets changed, even when they arrived
                    // already consumed and no behavior was called.
                    coordinatorLayout.requestLayout();
                }
                // Returns the insets left by the last behavior called, or the incoming insets when
                // unchanged or already consumed.
                return insets;
            case 21:
                AppBarLayout appBarLayout = (AppBarLayout) delegate;
                WindowInsetsCompat appliedInsets;
                // A bar that does not fit system windows records null instead, so toggling
                // fitsSystemWindows also counts as a change.
                if (appBarLayout.getFitsSystemWindows()) {
                    appliedInsets = insets;
                } else {
                    appliedInsets = null;
                }
                if (!Objects.equals(PrivateAccess.get(appBarLayout, AppBarLayout.class, "lastInsets"), appliedInsets)) {
                    PrivateAccess.set(appBarLayout, AppBarLayout.class, "lastInsets", appliedInsets);
                    // The bar draws only when a status bar foreground is set and there is a
                    // positive top inset.
                    if (appBarLayout.getStatusBarForeground() == null || (int) PrivateAccess.call(appBarLayout, AppBarLayout.class, "getTopInset", new Class<?>[0]) <= 0) {
                        drawsStatusBar = false;
                    } else {
                        drawsStatusBar = true;
                    }
                    appBarLayout.setWillNotDraw(!drawsStatusBar);
                    appBarLayout.requestLayout();
                }
                // Never consumes; the incoming insets are returned unchanged whether or not
                // anything was updated.
                return insets;
            default:
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) delegate;
                WindowInsetsCompat toolbarInsets = insets;
                // As in the AppBarLayout branch, null is stored when the layout does not fit
                // system windows, so the comparison also notices that toggle.
                if (!collapsingToolbarLayout.getFitsSystemWindows()) {
                    toolbarInsets = null;
                }
                if (!Objects.equals(PrivateAccess.get(collapsingToolbarLayout, CollapsingToolbarLayout.class, "lastInsets"), toolbarInsets)) {
                    PrivateAccess.set(collapsingToolbarLayout, CollapsingToolbarLayout.class, "lastInsets", toolbarInsets);
                    collapsingToolbarLayout.requestLayout();
                }
                // Unlike the other kinds, this returns the consumed insets rather than the incoming
                // insets.
                return insets.consumeSystemWindowInsets();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, InsetsHolder insetsHolder) {
        EdgeInsets barInsets = new EdgeInsets(insets.getInsets(519));
        // Used only for the start edge, where the larger of bar and cutout inset wins; e.g. a bar
        // left of 0 and a cutout left of 80 adds 80.
        EdgeInsets cutoutInsets = new EdgeInsets(insets.getInsets(128));
        TintedNavigationRailView tintedNavigationRailView = (TintedNavigationRailView) delegate;
        // The paddingTop/Bottom/StartSystemWindowInsets fields are optional per-edge overrides. When one is null, that edge follows
        // getFitsSystemWindows().
        Boolean topOverride = tintedNavigationRailView.paddingTopSystemWindowInsets;
        boolean fitsTop = topOverride != null ? topOverride.booleanValue() : tintedNavigationRailView.getFitsSystemWindows();
        int topInset = barInsets.top;
        if (fitsTop) {
            // Top and bottom take only the bar insets; cutout insets are never added to them.
            insetsHolder.top += topInset;
        }
        Boolean bottomOverride = tintedNavigationRailView.paddingBottomSystemWindowInsets;
        boolean fitsBottom = bottomOverride != null ? bottomOverride.booleanValue() : tintedNavigationRailView.getFitsSystemWindows();
        int bottomInset = barInsets.bottom;
        if (fitsBottom) {
            insetsHolder.bottom += bottomInset;
        }
        Boolean startOverride = tintedNavigationRailView.paddingStartSystemWindowInsets;
        boolean fitsStart = startOverride != null ? startOverride.booleanValue() : tintedNavigationRailView.getFitsSystemWindows();
        if (fitsStart) {
            // In RTL the start edge is the right edge.
            if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                insetsHolder.start += Math.max(barInsets.right, cutoutInsets.right);
            } else {
                insetsHolder.start += Math.max(barInsets.left, cutoutInsets.left);
            }
        }
        // Applied even when no edge fits, so the padding is set to the holder's values on every
        // call.
        view.setPaddingRelative(insetsHolder.start, insetsHolder.top, insetsHolder.end, insetsHolder.bottom);
        // The insets are returned unconsumed, so later listeners still receive them.
        return insets;
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        boolean isRtl = false;
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) delegate;
        // Returns false without touching the view when canSwipeDismissView rejects it.
        if (!swipeDismissBehavior.canSwipeDismissView(view)) {
            return false;
        }
        if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            isRtl = true;
        }
        int swipeDirection = (int) PrivateAccess.get(swipeDismissBehavior, SwipeDismissBehavior.class, "swipeDirection");
        // Direction 0 in RTL or 1 in LTR slides the view left, and every other case slides it
        // right. For example, a 300 px wide view moves by -300 or +300.
        int width = ((swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl) || (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl)) ? -view.getWidth() : view.getWidth();
        // The shift is immediate, not animated, and moves the view by its whole width so it no
        // longer overlaps its old position.
        view.offsetLeftAndRight(width);
        view.setAlpha(0.0f);
        SwipeDismissBehavior.OnDismissListener dismissListener = (SwipeDismissBehavior.OnDismissListener) PrivateAccess.get(swipeDismissBehavior, SwipeDismissBehavior.class, "listener");
        // The dismiss listener is optional; with none set the view is still moved and hidden.
        if (dismissListener != null) {
            dismissListener.onDismiss(view);
        }
        return true;
    }

    /**
     * Needs a ContentInfo.Builder delegate; the extras are carried into the ContentInfo made by
     * the next build call.
     */
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) delegate).setExtras(bundle);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 4:
                return "ContentInfoCompat{" + ((ContentInfo) delegate) + "}";
            case 15:
                return super.toString() + "{fragment=" + ((com.bumptech.glide.manager.SupportRequestManagerFragment) delegate) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Kind 14; builder.experiments must not be null, since the HashMap copy constructor throws
     * NullPointerException on null.
     */
    public CompatWrapper(com.bumptech.glide.ExperimentsBuilder builder) {
        kind = 14;
        // Copies the entries, so later changes to builder.experiments do not show through this read-only map.
        delegate = Collections.unmodifiableMap(new HashMap(builder.experiments));
    }


    public CompatWrapper(Context context) {
        kind = 27;
        delegate = DefaultEmojiCompatConfig.create(context);
    }

    /**
     * The kind-6 wrapper keeps the view as its delegate, which is the type hideSoftInput and
     * showSoftInput cast to.
     */
    public CompatWrapper(View view) {
        kind = 7;
        // API 30 and later uses SoftwareKeyboardControllerCompat. Older releases wrap the view in a kind-6 CompatWrapper.
        if (Build.VERSION.SDK_INT >= 30) {
            delegate = new SoftwareKeyboardControllerCompat(view);
        } else {
            delegate = new CompatWrapper(6, view);
        }
    }

    public CompatWrapper(Context context, GestureDetector.OnGestureListener onGestureListener) {
        kind = 5;
        // Passing a null Handler lets GestureDetector use the looper of the thread that creates
        // it.
        delegate = new GestureDetector(context, onGestureListener, null);
    }

    public CompatWrapper(TextView textView) {
        kind = 11;
        delegate = new EmojiTextViewHelper(textView);
    }

    public CompatWrapper(EditText editText) {
        kind = 10;
        delegate = new DelegateHolder(editText);
    }

    public CompatWrapper(ContentInfo contentInfo) {
        kind = 4;
        // getClass throws NullPointerException for a null ContentInfo, so no wrapper is built
        // around null.
        contentInfo.getClass();
        delegate = contentInfo;
    }

    /**
     * Kind 3 starts a ContentInfo.Builder from the clip and source; setFlags, setLinkUri,
     * setExtras and build then act on it.
     */
    public CompatWrapper(ClipData clipData, int source) {
        kind = 3;
        delegate = new ContentInfo.Builder(clipData, source);
    }

    /**
     * Kind 2 holds an empty Bundle that putBitmap, putLong and putString fill.
     */
    public CompatWrapper() {
        kind = 2;
        delegate = new Bundle();
    }
}
