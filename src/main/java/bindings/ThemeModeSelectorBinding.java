/*
 * Holds a theme mode selector's card and its dark, light and system buttons, plus the variant the
 * caller passes.
 */
package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** The theme mode selector (include_melodic_theme_mode_selector): a card of three mode buttons. */
public final class ThemeModeSelectorBinding implements ViewBinding {
  public final int variant;
  public final MaterialCardView root;
  public final MaterialCardView card;
  public final MaterialButton darkButton;
  public final MaterialButton lightButton;
  public final MaterialButton systemButton;

  public ThemeModeSelectorBinding(MaterialCardView card, MaterialButton darkButton, MaterialButton lightButton,
      MaterialButton systemButton, int variant) {
    this.variant = variant;
    // root and card are one object, so getRoot returns the card itself.
    this.root = this.card = card;
    this.darkButton = darkButton;
    this.lightButton = lightButton;
    this.systemButton = systemButton;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
