/*
 * Runs one of many short jobs on its target, chosen by taskId in run; each case casts target to
 * the type it needs, so the id and target must be paired correctly. Most cases are single UI
 * updates such as recolouring a toolbar or removing an overlay view. Case 0 is the per-frame
 * spring step: it advances each registered SpringMotion, retires finished ones and reposts the
 * registry's frame runnable through the Choreographer while any remain. Case 4 loads emoji font
 * metadata and reports success or failure to the loader's callback under the loader's lock.
 */
package app.tasks;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.activity.FullyDrawnReportExecutor;
import androidx.activity.FullyDrawnReporter;
import androidx.emoji2.text.FontRequestMetadataLoader;
import androidx.emoji2.text.MetadataRepo;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleTracker;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;
import com.obdafen.app.dialogs.CreateAutoPlaylistDialog;
import com.obdafen.app.fragments.home.LibraryStatsFragment;
import com.obdafen.app.fragments.player.CoverLyricsFragment;
import com.obdafen.app.fragments.player.color.ColorFragment;
import com.obdafen.app.lyrics.CoverLrcView;

import app.ui.bindings.SettingsBinding;
import app.ui.bindings.ToolbarHostBinding;
import androidx.emoji2.text.EmojiCompat;
import androidx.collection.SimpleArrayMap;
import androidx.customview.widget.ViewDragHelper;
import endicon.ClearIconDelegate;
import endicon.DropdownIconDelegate;
import fontprovider.FontResult;
import functions.Action;
import graphics.TypefaceHelper;
import overlay.OverlayEntry;
import pager.PagerState;
import pager.PagerTask;
import progress.ProgressEndListener;
import progress.ProgressView;
import sheet.SettleTracker;
import tint.ToolbarTintHelper;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;

/**
 * Both fields are final, so one instance always runs the same case on the same target; case 0
 * reposts the registry's stored frameRunnable instead of creating a new instance.
 */
public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public TaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any id above 21, or a negative id, falls to the default case, which treats target as a
        // CoverLyricsFragment.
        switch (this.taskId) {
            case 0:
                // Frame tick: advance every registered spring by one frame and drop the finished ones.
                AnimationRegistry animationRegistry = (AnimationRegistry) ((AnimationRegistry) this.target).dispatcher.delegate;
                // frameTime stamps each spring's step, while now, read just after, is compared
                // with the delayed start times.
                long frameTime = SystemClock.uptimeMillis();
                ArrayList springs = animationRegistry.callbacks;
                long now = SystemClock.uptimeMillis();
                // Size is reread on every pass, and finished springs are nulled rather than
                // removed, so indices stay stable while looping.
                for (int springIndex = 0; springIndex < springs.size(); springIndex++) {
                    SpringMotion springMotion = (SpringMotion) springs.get(springIndex);
                    // Null slots are springs that already finished and are waiting for the
                    // compaction after the loop.
                    if (springMotion != null) {
                        SimpleArrayMap delayedStartTimes = animationRegistry.delayedStartTimes;
                        Long delayedStart = (Long) delayedStartTimes.get(springMotion);
                        if (delayedStart != null) {
                            // Still waiting for its delayed start.
                            if (delayedStart.longValue() >= now) {
                                continue;
                            }
                            // Once the delay has passed the entry is dropped, so later frames skip
                            // the check for this spring.
                            delayedStartTimes.remove(springMotion);
                        }
                        long lastFrameTime = springMotion.lastFrameTime;
                        // A zero lastFrameTime marks the first frame: it only records the time and
                        // writes the current value, with no physics step.
                        if (lastFrameTime == 0) {
                            springMotion.lastFrameTime = frameTime;
                            springMotion.setPropertyValue(springMotion.value);
                        } else {
                            springMotion.lastFrameTime = frameTime;
                            float durationScale = SpringMotion.getRegistry().durationScale;
                            // Elapsed milliseconds are divided by the duration scale; e.g. 16 ms
                            // at scale 0.5 gives a 32 ms step, and scale 0 gives a step of
                            // Integer.MAX_VALUE.
                            long step = durationScale == 0.0f ? Integer.MAX_VALUE : (long) ((frameTime - lastFrameTime) / durationScale);
                            boolean finished = false;
                            // An end request applies any pending target, snaps the value to the
                            // final position with zero velocity and finishes the spring on this
                            // frame.
                            if (springMotion.endRequested) {
                                float pendingPosition = springMotion.pendingPosition;
                                // Float.MAX_VALUE in pendingPosition means no retarget is waiting.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    springMotion.spring.finalPosition = pendingPosition;
                                    springMotion.pendingPosition = Float.MAX_VALUE;
                                }
                                springMotion.value = (float) springMotion.spring.finalPosition;
                                springMotion.velocity = 0.0f;
                                finished = true;
                                springMotion.endRequested = false;
                            } else {
                                // A pending retarget splits the step: half toward the old target,
                                // then the other half toward the new one from the half-way state;
                                // e.g. a 33 ms step runs as two 16 ms halves, because integer
                                // division drops the odd millisecond.
                                if (springMotion.pendingPosition != Float.MAX_VALUE) {
                                    SpringModel springModel = springMotion.spring;
                                    double value = springMotion.value;
                                    double velocity = springMotion.velocity;
                                    long halfStep = step / 2;
                                    SpringState firstHalf = springModel.updateValues(value, velocity, halfStep);
                                    SpringModel retargetedSpring = springMotion.spring;
                                    retargetedSpring.finalPosition = springMotion.pendingPosition;
                                    springMotion.pendingPosition = Float.MAX_VALUE;
                                    SpringState secondHalf = retargetedSpring.updateValues(firstHalf.value, firstHalf.velocity, halfStep);
                                    springMotion.value = secondHalf.value;
                                    springMotion.velocity = secondHalf.velocity;
                                } else {
                                    SpringState state = springMotion.spring.updateValues(springMotion.value, springMotion.velocity, step);
                                    springMotion.value = state.value;
                                    springMotion.velocity = state.velocity;
                                }
                                // Keeps the value within -Float.MAX_VALUE to Float.MAX_VALUE after
                                // the physics update.
                                float max = Math.max(springMotion.value, -Float.MAX_VALUE);
                                springMotion.value = max;
                                float min = Math.min(max, Float.MAX_VALUE);
                                springMotion.value = min;
                                float velocity = springMotion.velocity;
                                SpringModel settledSpring = springMotion.spring;
                                // Settled only when both speed and distance to the final position
                                // are under the spring's thresholds; e.g. thresholds 0.5 and 0.01
                                // with velocity 0.2 and distance 0.005 finish the spring.
                                if (Math.abs(velocity) < settledSpring.velocityThreshold && Math.abs(min - ((float) settledSpring.finalPosition)) < settledSpring.valueThreshold) {
                                    springMotion.value = (float) springMotion.spring.finalPosition;
                                    springMotion.velocity = 0.0f;
                                    finished = true;
                                }
                            }
                            // Clamped again so the end-request path also stays in range before the
                            // property is written.
                            float clampedHigh = Math.min(springMotion.value, Float.MAX_VALUE);
                            springMotion.value = clampedHigh;
                            float clampedValue = Math.max(clampedHigh, -Float.MAX_VALUE);
                            springMotion.value = clampedValue;
                            springMotion.setPropertyValue(clampedValue);
                            // A finished spring is marked not running, dropped from its registry's
                            // delayed starts and list slot, and reset so that a restart takes the
                            // first-frame path.
                            if (finished) {
                                ArrayList endListeners = springMotion.endListeners;
                                springMotion.running = false;
                                AnimationRegistry registry = SpringMotion.getRegistry();
                                registry.delayedStartTimes.remove(springMotion);
                                ArrayList registeredSprings = registry.callbacks;
                                int indexOf = registeredSprings.indexOf(springMotion);
                                if (indexOf >= 0) {
                                    // Set to null rather than removed, since the outer loop may be
                                    // walking this same list; listDirty triggers compaction after
                                    // the loop.
                                    registeredSprings.set(indexOf, null);
                                    registry.listDirty = true;
                                }
                                springMotion.lastFrameTime = 0L;
                                springMotion.startValueSet = false;
                                // Each end listener finishes its ProgressView only when the view
                                // has a progress drawable at level 10000.
                                for (int listenerIndex = 0; listenerIndex < endListeners.size(); listenerIndex++) {
                                    if (endListeners.get(listenerIndex) != null) {
                                        ProgressView progressView = ((ProgressEndListener) endListeners.get(listenerIndex)).view;
                                        if (progressView.getProgressDrawable() != null
                                                && progressView.getProgressDrawable().getLevel() == 10000) {
                                            progressView.finishProgress();
                                        }
                                    }
                                }
                                // Null listeners are pruned from the back, so each removal leaves
                                // the indices still to be visited unchanged.
                                for (int size = endListeners.size() - 1; size >= 0; size--) {
                                    if (endListeners.get(size) == null) {
                                        endListeners.remove(size);
                                    }
                                }
                            }
                        }
                    }
                }
                // Compaction also walks backwards, for the same reason as the listener pruning.
                if (animationRegistry.listDirty) {
                    for (int springSlot = springs.size() - 1; springSlot >= 0; springSlot--) {
                        if (springs.get(springSlot) == null) {
                            springs.remove(springSlot);
                        }
                    }
                    // With no springs left on API 33 or later, the duration-scale listener is
                    // unregistered and its holder cleared.
                    if (springs.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        DelegateHolder durationScaleHolder = animationRegistry.durationScaleHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) durationScaleHolder.delegate);
                        durationScaleHolder.delegate = null;
                    }
                    animationRegistry.listDirty = false;
                }
                // Another frame is requested only while springs remain, so the frame loop stops by
                // itself once every spring has finished.
                if (springs.size() > 0) {
                    DelegateHolder frameScheduler = animationRegistry.frameScheduler;
                    TaskRunnable taskRunnable = animationRegistry.frameRunnable;
                    ((Choreographer) frameScheduler.delegate).postFrameCallback(new FrameCallback(taskRunnable));
                    return;
                }
                return;
            case 1:
                ((FragmentActivity) this.target).invalidateOptionsMenu();
                return;
            case 2:
                // Runs the stored runnable at most once and clears it afterwards; if the runnable
                // throws, currentRunnable stays set.
                FullyDrawnReportExecutor runner = (FullyDrawnReportExecutor) this.target;
                Runnable runnable = runner.currentRunnable;
                if (runnable != null) {
                    runnable.run();
                    runner.currentRunnable = null;
                    return;
                }
                return;
            case 3:
                // A static call through PrivateAccess, with the target passed as the single
                // FullyDrawnReporter argument.
                PrivateAccess.call(null, FullyDrawnReporter.class, "reportRunnable$lambda$2", new Class<?>[]{FullyDrawnReporter.class}, this.target);
                return;
            case 4:
                FontRequestMetadataLoader loader = (FontRequestMetadataLoader) this.target;
                // Returns early without any loading when no callback is registered.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    // Any exception from here on, including the non-zero result code below,
                    // reaches the catch and is reported through onFailed.
                    FontResult fontResult = loader.retrieveFontInfo();
                    int resultCode = fontResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Only result code 0 proceeds; e.g. code 1 throws with the message ending in
                    // (1).
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        // Each trace section is closed in a finally block, so a failure while
                        // building the typeface or repo still ends them.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.context;
                        FontResult[] fonts = new FontResult[]{fontResult};
                        com.bumptech.glide.UiUtils.beginTraceSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceHelper.impl.createFromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = com.bumptech.glide.ViewUtils.mapFile(loader.context, fontResult.uri);
                        // A missing mapped buffer or typeface fails the load with the message
                        // Unable to open file.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = MetadataRepo.create(typeface, buffer);
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read and invoked under loader.lock, the same lock used for the
                    // early check.
                    synchronized (loader.lock) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    // cleanUp runs on both the success and the failure path.
                    loader.cleanUp();
                    return;
                } catch (Throwable th) {
                    synchronized (loader.lock) {
                        EmojiCompat.MetadataRepoLoaderCallback failedCallback = loader.callback;
                        if (failedCallback != null) {
                            failedCallback.onFailed(th);
                        }
                    }
                    loader.cleanUp();
                    return;
                }
            case 5:
                ProcessLifecycleTracker processOwner = (ProcessLifecycleTracker) this.target;
                androidx.lifecycle.LifecycleRegistry registry = processOwner.registry;
                // ON_PAUSE is sent only while resumedCounter is zero. ON_STOP also needs pauseSent,
                // which is set just before pause, so in this run stop never comes before pause.
                if (processOwner.resumedCounter == 0) {
                    processOwner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processOwner.startedCounter == 0 && processOwner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    // stopSent is set only after ON_STOP has been dispatched.
                    processOwner.stopSent = true;
                    return;
                }
                return;
            case 6:
                // Recolours the toolbar with the fragment's current color each time this runs.
                ColorFragment colorFragment = (ColorFragment) this.target;
                ToolbarHostBinding toolbarHostBinding = colorFragment.binding;
                ToolbarTintHelper.colorizeToolbar(toolbarHostBinding.toolbar, colorFragment.color, colorFragment.requireActivity());
                return;
            case 7:
                CoverLrcView coverLrcView = (CoverLrcView) this.target;
                // Applies a line update that was held back while pendingUpdate was set, and only
                // once lyrics exist; otherwise the flag stays set for a later run.
                if (coverLrcView.hasLyrics() && coverLrcView.pendingUpdate) {
                    coverLrcView.pendingUpdate = false;
                    coverLrcView.updateLine(coverLrcView.pendingLine, coverLrcView.animationDuration);
                    return;
                }
                return;
            case 8:
                SettleTracker tracker = (SettleTracker) this.target;
                // posted is cleared before any further settling is requested for this tracker.
                tracker.posted = false;
                SideSheetBehavior sideSheetBehavior = tracker.behavior;
                ViewDragHelper dragHelper = (ViewDragHelper) PrivateAccess.get(sideSheetBehavior, SideSheetBehavior.class, "viewDragHelper");
                // While the drag helper is still moving the sheet, settling continues toward the
                // same target state.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.continueSettlingToState(tracker.targetState);
                    return;
                } else {
                    // targetState is committed only if the state is still 2 (settling). Any other
                    // state is left untouched.
                    if (sideSheetBehavior.getState() == SideSheetBehavior.STATE_SETTLING) {
                        PrivateAccess.call(sideSheetBehavior, SideSheetBehavior.class, "setStateInternal", new Class<?>[]{int.class}, tracker.targetState);
                        return;
                    }
                    return;
                }
            case 9:
                CreateAutoPlaylistDialog createAutoPlaylistDialog = (CreateAutoPlaylistDialog) this.target;
                // Cap the dialog's container at 38% of the screen height.
                int maxHeight = (int) (createAutoPlaylistDialog.getResources().getDisplayMetrics().heightPixels * 0.38f);
                SettingsBinding settingsBinding = createAutoPlaylistDialog.binding;
                ViewParent parent = ((LinearLayout) settingsBinding.fieldsContainer).getParent();
                View view = parent instanceof View ? (View) parent : null;
                if (view != null) {
                    // Only shrinks, never grows: e.g. on a 2000 px screen the limit is 760 px, so
                    // a 900 px parent is set to 760 and a 600 px parent is left alone.
                    if (view.getHeight() > maxHeight) {
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        layoutParams.height = maxHeight;
                        view.setLayoutParams(layoutParams);
                        view.requestLayout();
                        return;
                    }
                    return;
                }
                return;
            case 10:
                PrivateAccess.call(this.target, MaterialButton.class, "lambda$setOpticalCenterEnabled$1", new Class<?>[0]);
                return;
            case 11:
                Slider slider = (Slider) this.target;
                // The method is looked up on Slider's superclass and given -1 as the active thumb
                // index; the slider is then redrawn.
                PrivateAccess.call(slider, Slider.class.getSuperclass(), "setActiveThumbIndex", new Class<?>[]{int.class}, -1);
                slider.invalidate();
                return;
            case 12:
                Action action = (Action) this.target;
                action.invoke();
                return;
            case 13:
                PrivateAccess.call(this.target, CarouselLayoutManager.class, "refreshKeylineState", new Class<?>[0]);
                return;
            case 14:
                ((ClearIconDelegate) this.target).animateIcon(true);
                return;
            case 15:
                DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) this.target;
                // Both the icon's checked state and popupDirty copy whether the dropdown popup is
                // showing at this moment.
                boolean isPopupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.setIconChecked(isPopupShowing);
                dropdownDelegate.popupDirty = isPopupShowing;
                return;
            case 16:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
            case 17:
                ((PagerState) this.target).pendingIndex = -1;
                return;
            case 18:
                ((PagerTask) this.target).execute();
                return;
            case 19:
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.target;
                // A transparent colour hides the expanded title.
                collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
                return;
            case 20:
                LibraryStatsFragment libraryStatsFragment = (LibraryStatsFragment) this.target;
                LibraryStatsFragment.applyThemeColors(libraryStatsFragment);
                return;
            case 21:
                // Detaches the overlay entry's view from the ViewGroup holding it; a view with no
                // parent, or with a parent that is not a ViewGroup, is left alone.
                View overlayView = ((OverlayEntry) this.target).view;
                ViewParent overlayParent = overlayView.getParent();
                if (overlayParent instanceof ViewGroup) {
                    ((ViewGroup) overlayParent).removeView(overlayView);
                    return;
                }
                return;
            default:
                CoverLyricsFragment coverLyricsFragment = (CoverLyricsFragment) this.target;
                // When binding is null the run does nothing; otherwise the lyrics view is hidden
                // and both line texts are cleared.
                if (coverLyricsFragment.binding != null) {
                    coverLyricsFragment.getLyricsView().setVisibility(View.GONE);
                    coverLyricsFragment.getLineText().setText((CharSequence) null);
                    coverLyricsFragment.getNextLineText().setText((CharSequence) null);
                    return;
                }
                return;
        }
    }
}
