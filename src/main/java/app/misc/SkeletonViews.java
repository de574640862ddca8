package app.misc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.view.ShowKeyboardOrRemoveRunnable;

import checks.KotlinChecks;
import collections.IndexChecks;
import graphics.ColorTools;

import com.obdafen.app.R;
import com.obdafen.app.extensions.ViewExtensionsKt;

import java.util.ArrayList;

public final class SkeletonViews {
    /**
     * Used for both the dim half (fadeInBone) and the brighten half (AnimationStep) of each cycle.
     */
    public static final long BONE_FADE_MS = 480;
    public static final float BONE_CARD_RADIUS_DP = 20f;
    /**
     * Far larger than half of any bone's side. GradientDrawable clamps the radius, so the corners
     * become a full circle or pill.
     */
    public static final float BONE_CIRCLE_RADIUS_DP = 999f;

    /** Walks the skeleton tree and gives each tagged bone a fresh copy of the matching background. */
    public static void applySkeletonBackgrounds(
            View view,
            GradientDrawable bone,
            GradientDrawable boneThumb,
            GradientDrawable boneCard,
            GradientDrawable boneCircle) {
        Object tag = view.getTag();
        // Tags are compared with areEqual, so untagged views (null tag) simply fall through.
        if (KotlinChecks.areEqual(tag, "skeleton_bone")) {
            // Each bone gets its own mutated copy, so changing one bone's drawable does not alter
            // its siblings through shared state. Falls back to the shared drawable when no
            // constant state exists.
            Drawable.ConstantState cs = bone.getConstantState();
            Drawable d = cs != null ? cs.newDrawable() : null;
            Drawable m = d != null ? d.mutate() : null;
            view.setBackground(m != null ? m : bone);
        } else if (KotlinChecks.areEqual(tag, "skeleton_bone_thumb")) {
            Drawable.ConstantState cs = boneThumb.getConstantState();
            Drawable d = cs != null ? cs.newDrawable() : null;
            Drawable m = d != null ? d.mutate() : null;
            view.setBackground(m != null ? m : boneThumb);
        } else if (KotlinChecks.areEqual(tag, "skeleton_bone_card")) {
            Drawable.ConstantState cs = boneCard.getConstantState();
            Drawable d = cs != null ? cs.newDrawable() : null;
            Drawable m = d != null ? d.mutate() : null;
            view.setBackground(m != null ? m : boneCard);
        } else if (KotlinChecks.areEqual(tag, "skeleton_bone_circle")) {
            Drawable.ConstantState cs = boneCircle.getConstantState();
            Drawable d = cs != null ? cs.newDrawable() : null;
            Drawable m = d != null ? d.mutate() : null;
            view.setBackground(m != null ? m : boneCircle);
        }
        // The whole subtree is walked, so children of a tagged ViewGroup are visited as well.
        if (view instanceof ViewGroup vg) {
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                KotlinChecks.requireNonNullValue("getChildAt(...)", child);
                applySkeletonBackgrounds(child, bone, boneThumb, boneCard, boneCircle);
            }
        }
    }

    /**
     * Inflates the header skeleton, paints its background with {@code bgColor}, adds it to the
     * container filling the parent and starts its bone animation.
     */
    public static View addSkeleton(ViewGroup container, int bgColor) {
        KotlinChecks.requireNonNullParam("container", container);
        // Inflated unattached (false) so it can be added below with explicit fill-parent params.
        View skeleton = LayoutInflater.from(container.getContext())
                .inflate(R.layout.include_detail_header_skeleton, container, false);
        skeleton.setBackgroundColor(bgColor);
        // -1, -1 are MATCH_PARENT for width and height.
        container.addView(skeleton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs after addView, so bones are attached whenever the container is. Otherwise
        // fadeInBone's attach check would stop the animation at once.
        setupSkeleton(skeleton);
        return skeleton;
    }

    /**
     * Gives every skeleton bone a rounded background in a tone blended from the theme colors
     * (8dp slabs, 14dp thumbs, {@link #BONE_CARD_RADIUS_DP} cards, {@link #BONE_CIRCLE_RADIUS_DP}
     * circles) and restarts each bone's staggered fade.
     */
    public static void setupSkeleton(View itemView) {
        KotlinChecks.requireNonNullParam("itemView", itemView);
        Context ctx = itemView.getContext();
        KotlinChecks.requireNonNull(ctx);
        int bone = ColorTools.mixWith(ViewExtensionsKt.getCardColor(ctx), 0.14F, ViewExtensionsKt.getTextColorPrimary(ctx));
        int cardGradient = ViewExtensionsKt.getCardColor(ctx);

        // Round the wrapper's own background when it has one.
        if (itemView.getBackground() != null) {
            // Only a view that already has a background is rounded (16dp, card color). Otherwise
            // the wrapper stays transparent.
            itemView.setBackground(roundedBackground(ctx, cardGradient, 16f));
        }
        // Recolor every tagged bone with the blended tone.
        GradientDrawable slabDrawable = roundedBackground(ctx, bone, 8f);
        GradientDrawable thumbDrawable = roundedBackground(ctx, bone, 14f);
        GradientDrawable cardDrawable = roundedBackground(ctx, bone, BONE_CARD_RADIUS_DP);
        GradientDrawable circleDrawable = roundedBackground(ctx, bone, BONE_CIRCLE_RADIUS_DP);
        applySkeletonBackgrounds(itemView, slabDrawable, thumbDrawable, cardDrawable, circleDrawable);

        // Restart each bone's fade, staggered by its position in the tree.
        ArrayList<View> bones = new ArrayList();
        // Gathered in tree order, so the index, and with it the stagger delay, grows from top to
        // bottom.
        collectBones(itemView, bones);
        int counter = 0;
        for (Object item : bones) {
            int index = counter;
            counter = counter + 1;
            // index goes negative only if the counter overflows int.
            if (index < 0) {
                IndexChecks.throwIndexOverflow();
                throw null;
            }
            View boneView = (View) item;
            // Cancelling drops the pending end action of a running cycle, so a restarted bone does
            // not end up with two competing loops.
            boneView.animate().cancel();
            // Reset to full opacity so fadeInBone applies the index-based stagger, which needs
            // alpha of at least 0.9.
            boneView.setAlpha(1.0f);
            fadeInBone(boneView, index);
        }
    }

    /**
     * Depth-first gather of every view tagged as a skeleton bone, in tree order.
     */
    public static void collectBones(View v, ArrayList<View> out) {
        // These four tags must match the ones applySkeletonBackgrounds recognizes, or a bone is
        // recolored but never animated, or the reverse.
        if (KotlinChecks.areEqual(v.getTag(), "skeleton_bone")
                || KotlinChecks.areEqual(v.getTag(), "skeleton_bone_thumb")
                || KotlinChecks.areEqual(v.getTag(), "skeleton_bone_card")
                || KotlinChecks.areEqual(v.getTag(), "skeleton_bone_circle")) {
            out.add(v);
        }
        if (v instanceof ViewGroup vg) {
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                KotlinChecks.requireNonNullValue("getChildAt(...)", child);
                collectBones(child, out);
            }
        }
    }

    /** Fades the overlay out over 200 ms, then runs its end action. */
    public static void fadeOutOverlay(View overlay) {
        KotlinChecks.requireNonNullParam("overlay", overlay);
        overlay.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction(new ShowKeyboardOrRemoveRunnable(overlay, 4))
                .start();
    }


    /** Rectangle in the given color with corners of {@code dp} density-independent pixels. */
    public static GradientDrawable roundedBackground(Context context, int color, float dp) {
        // Converts dp to pixels, e.g. 8dp at density 2.75 gives a 22px radius.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(dp * density);
        gd.setColor(color);
        return gd;
    }

    /**
     * Dims one bone to 0.42 alpha, delayed by 30 ms per index when the bone starts near full
     * opacity, then fades it back up through {@link AnimationStep}. Stops once the view is
     * detached.
     */
    public static void fadeInBone(View view, int index) {
        // Detached views are skipped, which ends the loop for bones removed from the window.
        if (!view.isAttachedToWindow()) return;
        view.animate()
                .alpha(0.42F)
                .setStartDelay(view.getAlpha() >= 0.9F ? index * 30L : 0L)
                .setDuration(BONE_FADE_MS)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new AnimationStep(view, index, 2))
                .start();
    }

}
