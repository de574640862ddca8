/*
 * Bundles a card layout's views, passed in by the caller and stored unchanged: a MaterialCardView
 * root with cover and icon images and title and subtitle text views.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardBinding implements ViewBinding {
  // Selects which layout this binding holds
  public final int variant;

  /**
   * The card is the layout's root and is what getRoot returns for every variant.
   */
  public final MaterialCardView card;

  public final AppCompatImageView coverImage;

  public final AppCompatImageView iconImage;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public CardBinding(MaterialCardView card, AppCompatImageView coverImage,
      AppCompatImageView iconImage, MaterialTextView titleText, MaterialTextView subtitleText,
      int variant) {
    this.variant = variant;
    this.card = card;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public final View getRoot() {
    // Both branches return card, so the variant value never changes which view is the root.
    switch (variant) {
      case 0:
        return card;
      default:
        return card;
    }
  }
}
