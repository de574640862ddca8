/*
 * During a drag, moves a selected RecyclerView item along the list axis in step with how far the
 * holder's view has travelled. onDraw measures the selected view's full slot, that is its size
 * plus margins plus decoration insets. It turns the holder view's offset from offsetX/offsetY into
 * a progress value from 0 to 1, smooths it against the previous frame, and passes it to
 * applyTranslation. applyTranslation turns progress into pixels using the fixed ItemSizes.
 * selectHolder swaps the selected item, snaps the old one back to zero, and marks the next frame
 * to take raw progress.
 */
package app.ui.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ViewUtils;

import app.util.NoOpAnimatorListener;

public final class ScrollTranslateDecoration extends DecorationBase {

  public static final NoOpAnimatorListener ANIMATOR_LISTENER = new NoOpAnimatorListener();

  public final Rect parentRect = new Rect();
  public final Rect childMargins = new Rect();
  public final Rect decorPadding = new Rect();
  public ItemSizes sizes;
  /**
   * Left and top positions at which progress counts as zero; calculateProgress measures the holder
   * view's movement from these.
   */
  public int offsetX, offsetY;

  /**
   * Progress used on the last frame, blended with each new reading.
   */
  public float smoothedProgress = 0f;
  /**
   * Set by selectHolder so that the next frame adopts raw progress instead of blending from the
   * previous selection.
   */
  public boolean resetPending   = false;
  public boolean isDragging = false;

  public RecyclerView.ViewHolder selectedHolder;

  public ScrollInterpolator scrollInterpolator;

  public ScrollTranslateDecoration(
    RecyclerView recyclerView,
    RecyclerView.ViewHolder holder,
    ItemSizes sizes
  ) {
    super(recyclerView, holder);
    this.sizes = sizes;
    ViewUtils.getDecorationInsets(
      recyclerView.getLayoutManager(),
      this.holder.itemView,
      decorPadding
    );
  }

  // =====================================================
  // PROGRESS
  // =====================================================

  private float calculateProgress(
    int position,
    int selectPos,
    View draggedView,
    int width,
    int height
  ) {

    // Example, vertical list with slot height 100. A top 40 below offsetY with position after the
    // selection gives 0.4. A top 40 above offsetY with position at or before it gives -0.4 + 1 =
    // 0.6. A zero size gives 0 on that axis, and the result is clamped to the range 0 to 1.
    int offX =
      draggedView.getLeft() - offsetX;

    float progressX =
      (width != 0)
        ? (float) offX / width
        : 0f;

    int offY =
      draggedView.getTop() - offsetY;

    float progressY =
      (height != 0)
        ? (float) offY / height
        : 0f;

    float progress;

    int orientation = ViewUtils.getOrientation(recyclerView);

    if (orientation == RecyclerView.VERTICAL) {
      if (position > selectPos) {
        progress = progressY;
      } else {
        progress = progressY + 1;
      }
    } else if (orientation == RecyclerView.HORIZONTAL) {
      if (position > selectPos) {
        progress = progressX;
      } else {
        progress = progressX + 1;
      }
    } else {
      progress = 0f;
    }

    progress =
      Math.min(
        Math.max(progress, 0f),
        1f
      );

    return progress;
  }

  // =====================================================
  // DRAW
  // =====================================================

  @Override
  public void onDraw(
    Canvas canvas,
    RecyclerView parent
  ) {

    if (holder == null) return;
    if (selectedHolder == null) return;
    // sizes describes one view type, so holders of any other type are never translated.
    if (holder.getItemViewType() != sizes.itemViewType) return;

    View selectedView =
      selectedHolder.itemView;

    int position =
      holder.getLayoutPosition();

    int selectPos =
      selectedHolder.getLayoutPosition();

    RecyclerView.LayoutManager layoutManager =
      recyclerView.getLayoutManager();

    ViewUtils.getDecorationInsets(
      layoutManager,
      selectedView,
      parentRect
    );

    int height =
      selectedView.getHeight();

    int width =
      selectedView.getWidth();

    Rect margins = childMargins;

    ViewUtils.getMargins(
      margins,
      selectedView
    );

    // The full slot is the distance that maps to a progress of 1.
    height +=
      margins.top
      + margins.bottom
      + parentRect.top
      + parentRect.bottom;

    width +=
      margins.left
      + margins.right
      + parentRect.left
      + parentRect.right;

    // Raw progress from visual travel
    float rawProgress =
      calculateProgress(
        position,
        selectPos,
        holder.itemView,
        width,
        height
      );
    // Smooth state management
    if (resetPending) {
        resetPending = false;
        smoothedProgress = rawProgress;
    } else {
        // Moves 30% of the way toward the raw value each frame: from 0.2 toward 1.0 gives 0.14 +
        // 0.3 = 0.44. A gap under 0.01 snaps to the raw value, so the progress settles exactly.
        float smoothed =
            smoothedProgress * 0.7f
            + rawProgress * 0.3f;
        if (Math.abs(smoothed - rawProgress) < 0.01f) {
            smoothed = rawProgress;
        }
        smoothedProgress = smoothed;
    }

    applyTranslation(
      holder,
      selectedHolder,
      smoothedProgress
    );
  }

  // =====================================================
  // SELECTION
  // =====================================================

  public void selectHolder(
    RecyclerView.ViewHolder holder
  ) {

    if (selectedHolder == holder) return;

    if (selectedHolder != null) {

      ViewPropertyAnimatorCompat anim =
        ViewCompat.animate(
          selectedHolder.itemView
        );

      // The old selection eases back to zero translation over 10 ms. setListener puts in the
      // shared no-op listener, replacing any listener left on this animator.
      anim.cancel();
      anim.setDuration(10L);
      anim.translationX(0f);
      anim.translationY(0f);

      anim.setListener(ANIMATOR_LISTENER);

      anim.start();
    }

    selectedHolder = holder;

    if (selectedHolder != null) {

      // Any running animation on the new selection is cancelled so that it does not fight the
      // translation onDraw sets.
      ViewCompat.animate(
        selectedHolder.itemView
      ).cancel();
    }
    resetPending = true;
  }

  // =====================================================
  // TRANSLATION
  // =====================================================

  public void applyTranslation(
    RecyclerView.ViewHolder dragged,
    RecyclerView.ViewHolder selected,
    float progress
  ) {

    View selectedView =
    selected.itemView;

    int droppedPos = dragged.getLayoutPosition();
    int selPos =
    selected.getLayoutPosition();

    ItemSizes sizes = this.sizes;
    Rect itemMargins = sizes.margins;

    // Built from the fixed ItemSizes plus the insets captured at construction, not from the sizes
    // measured in onDraw.
    int height =
    sizes.height
    + itemMargins.top
    + itemMargins.bottom;

    height += decorPadding.top + decorPadding.bottom;

    int width =
    sizes.width
    + itemMargins.left
    + itemMargins.right
    + decorPadding.left
    + decorPadding.right;

    if (scrollInterpolator != null) {
        progress = scrollInterpolator.getInterpolation(progress);
    }

    int orientation = ViewUtils.getOrientation(recyclerView);

    switch (orientation) {

      case RecyclerView.HORIZONTAL:

        if (droppedPos > selPos) {

          selectedView.setTranslationX(
            progress * width
          );

        } else {

          selectedView.setTranslationX(
            (progress - 1f) * width
          );
        }

        break;

      case RecyclerView.VERTICAL:

        // Example, height 120 and progress 0.5. A dragged position after the selection moves it
        // down 60; at or before it, (0.5 - 1) * 120 = -60 moves it up. Progress 0 in the first
        // case and 1 in the second leave it in place.
        if (droppedPos > selPos) {

          selectedView.setTranslationY(
            progress * height
          );

        } else {

          selectedView.setTranslationY(
            (progress - 1f) * height
          );
        }

        break;
    }
  }
}
