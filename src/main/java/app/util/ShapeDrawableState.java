/*
 * Holds the drawing settings that ShapeDrawable instances share, such as shape, colours, tint,
 * alpha, scale, offsets and padding. The copy constructor gives each new state the same field
 * values. newDrawable builds a ShapeDrawable from this state and marks its shape and stroke dirty,
 * so the first draw rebuilds them.
 */
package app.util;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import corner.CornerHelper;

public class ShapeDrawableState extends Drawable.ConstantState {

  public ShapeModel shapeModel;

  public CornerHelper cornerHelper;

  public Rect padding = null;

  public ColorStateList fillColor = null;
  public ColorStateList strokeColor = null;
  public ColorStateList rippleColor = null;
  public ColorStateList tintList = null;
  public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

  public float radius;
  public float scaleX = 1f;
  public float scaleY = 1f;
  public int alpha = 255;
  public float offsetX = 0f;
  public float offsetY = 0f;
  public float translationZ = 0f;
  public int layerType = 0;
  public int gravity = 0;

  public int flags = 0;

  public Paint.Style style = Paint.Style.FILL_AND_STROKE;

  public ShapeDrawableState(ShapeModel shapeModel) {
    this.shapeModel = shapeModel;
    this.cornerHelper = null;
  }

  /**
   * Shape, corner helper and colour lists are shared by reference, but padding is copied into a
   * new Rect, so changing one state's padding does not change the other's.
   */
  public ShapeDrawableState(ShapeDrawableState orig) {
    this.shapeModel = orig.shapeModel;
    this.cornerHelper = orig.cornerHelper;
    this.radius = orig.radius;
    this.fillColor = orig.fillColor;
    this.strokeColor = orig.strokeColor;
    this.tintMode = orig.tintMode;
    this.tintList = orig.tintList;
    this.alpha = orig.alpha;
    this.flags = orig.flags;
    this.layerType = orig.layerType;
    this.scaleX = orig.scaleX;
    this.scaleY = orig.scaleY;
    this.offsetX = orig.offsetX;
    this.offsetY = orig.offsetY;
    this.translationZ = orig.translationZ;
    this.gravity = orig.gravity;
    this.rippleColor = orig.rippleColor;
    this.style = orig.style;

    if (orig.padding != null) {
      this.padding = new Rect(orig.padding);
    }
  }

  @Override
  public Drawable newDrawable() {
    ShapeDrawable shapeDrawable = new ShapeDrawable(this);
    // Setting both dirty flags makes the new drawable rebuild its shape and stroke instead of
    // reusing stale geometry.
    shapeDrawable.shapeDirty = true;
    shapeDrawable.strokeDirty = true;
    return shapeDrawable;
  }

  @Override
  public final int getChangingConfigurations() {
    return 0;
  }
}
