/*
 * Wraps a card layout's views as a MelodicPlaylistNameBinding and adds nothing of its own.
 */
package bindings;

import android.view.View;

import app.ui.bindings.MelodicPlaylistNameBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** A MelodicPlaylistNameBinding built from a card layout, such as the licence card. */
public final class PlaylistNameBinding extends MelodicPlaylistNameBinding {
  public PlaylistNameBinding(MaterialCardView rootCard, MaterialTextView firstTextView,
      MaterialTextView secondTextView, View firstChild, View secondChild,
      MaterialTextView thirdTextView, View thirdChild, int variant) {
    // The order must match the superclass constructor: several parameters share a type, so a swap
    // would still compile.
    super(rootCard, firstTextView, secondTextView, firstChild, secondChild, thirdTextView, thirdChild, variant);
  }
}
