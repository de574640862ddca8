package app.util;

import com.google.android.material.button.MaterialButton;

import app.ui.ViewHelpers;

/**
 * Animatable property over one entry of a {@link ShapeDrawable}'s spring values.
 */
public final class FloatIndexProperty extends ViewHelpers {
  public final int index;

  public FloatIndexProperty(int index) {
    this.index = index;
  }

  /**
   * Returns 0 while spring values are not set up.
   */
  @Override
  public final float getProgressValue(Object target) {
    final ShapeDrawable shapeDrawable = (ShapeDrawable) target;
    return shapeDrawable.springValues != null ? shapeDrawable.springValues[index] : 0;
  }

  @Override
  public final void setProgressValue(Object target, float value) {
    final ShapeDrawable shapeDrawable = (ShapeDrawable) target;
    // Writing an unchanged value returns early, which avoids needless relayout and invalidation.
    if (shapeDrawable.springValues != null && shapeDrawable.springValues[index] != value) {
      shapeDrawable.springValues[index] = value;
      final androidx.fragment.app.ResultAndChangeListener listener = shapeDrawable.changeListener;
      if (listener != null) {
        float cornerRadius = shapeDrawable.getCornerRadius();
        // Example: a corner radius of 20 gives (int)(0.11 × 20) = 2. The button is updated only
        // when this offset changes.
        int centerShift = (int) (0.11f * cornerRadius);
        final MaterialButton button = (MaterialButton) listener.target;
        // The button's optical centre shift and its padding update are private, so they are
        // reached by reflection; without them the button is only redrawn.
        try {
          java.lang.reflect.Field shift = MaterialButton.class.getDeclaredField("opticalCenterShift");
          shift.setAccessible(true);
          if (shift.getInt(button) != centerShift) {
            shift.setInt(button, centerShift);
            java.lang.reflect.Method update = MaterialButton.class.getDeclaredMethod("updatePaddingsAndSizeForWidthAnimation");
            update.setAccessible(true);
            update.invoke(button);
          }
        } catch (ReflectiveOperationException e) {
          // Left as it is.
        }
        button.invalidate();
      }
      shapeDrawable.invalidateSelf();
    }
  }
}
