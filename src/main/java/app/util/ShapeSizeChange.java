/*
 * An immutable pair of a size-change type and its float amount, both fixed when it is constructed.
 */
package app.util;

import com.google.android.material.shape.StateListSizeChange;

public final class ShapeSizeChange {
  public final StateListSizeChange.SizeChangeType sizeChangeType;
  public final float value;

  public ShapeSizeChange(StateListSizeChange.SizeChangeType sizeChangeType, float value) {
    this.sizeChangeType = sizeChangeType;
    this.value = value;
  }
}
