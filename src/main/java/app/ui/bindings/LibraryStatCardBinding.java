package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** A library stats card: the metric card and the top-spotlight card share these views. */
public final class LibraryStatCardBinding implements ViewBinding {
  public final MaterialCardView root;
  public final FrameLayout frame;
  public final AppCompatImageView icon;
  public final MaterialTextView label;
  public final MaterialTextView subtitle;
  public final MaterialTextView valueView;

  /** The spotlight card: cover image, label, subtitle, title and the card background. */
  public LibraryStatCardBinding(MaterialCardView root, AppCompatImageView icon, MaterialTextView label,
      MaterialTextView subtitle, MaterialTextView valueView, FrameLayout frame) {
    this.root = root;
    this.frame = frame;
    this.icon = icon;
    this.label = label;
    this.subtitle = subtitle;
    this.valueView = valueView;
  }

  /** The metric card, its views in id order: background, icon, label, subtitle, value. */
  public LibraryStatCardBinding(MaterialCardView root, FrameLayout frame, AppCompatImageView icon,
      MaterialTextView label, MaterialTextView subtitle, MaterialTextView valueView) {
    this(root, icon, label, subtitle, valueView, frame);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
