package app.ui.bindings;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.obdafen.app.R;

import contracts.BindingContract;

/**
 * Holds a root and five child views for several layouts, told apart by variant. Each slot answers
 * to the names its layouts' callers use (the error sheet, the lyrics editor, the onboarding
 * permissions page, the stats cards, the language settings screen, the suggestion card and the
 * empty-state card), so callers cast each slot to the view their layout puts there.
 */
public class ErrorDetailsBinding implements BindingContract {
  // Which layout this binding wraps.
  public final int variant;
  // The root.
  public final ViewGroup root, cardRoot, layoutRoot, rootCard, card;
  // First slot.
  public final Object closeButton, cancelButton, audioPermission, actionButton, container, artist,
      icon, iconView;
  // Second slot.
  public final View copyButton, confirmButton, bluetoothPermission, countView, emptyText,
      messageView, cover, subtitle, subtitleText;
  // Third slot.
  public final Object sheetHandle, lyricsInput, subtitleView, list, listView, coverCard;
  // Fourth slot.
  public final Object sheetMessage, inputLayout, titleView, searchInput, playButton;
  // Fifth slot.
  public final View sheetTitle, lyricsInputContainer, storagePermission, barContainer,
      searchLayout, title, titleText;

  public ErrorDetailsBinding(ViewGroup root, Object first, View second, Object third, Object fourth,
      View fifth, int variant) {
    this.variant = variant;
    this.root = cardRoot = layoutRoot = rootCard = card = root;
    closeButton = cancelButton = audioPermission = actionButton = container = artist = icon =
        iconView = first;
    copyButton = confirmButton = bluetoothPermission = countView = emptyText = messageView = cover =
        subtitle = subtitleText = second;
    sheetHandle = lyricsInput = subtitleView = list = listView = coverCard = third;
    sheetMessage = inputLayout = titleView = searchInput = playButton = fourth;
    sheetTitle = lyricsInputContainer = storagePermission = barContainer = searchLayout = title =
        titleText = fifth;
  }

  /** The suggestion card: artist, cover, cover card, play button and title, in that order. */
  public ErrorDetailsBinding(ViewGroup root, View artist, View cover, View coverCard, View playButton,
      View title) {
    this(root, artist, cover, coverCard, playButton, title, 4);
  }

  /**
   * Binds the empty-state card included as melodicEmpty: the card is the root, its icon the first
   * slot, its subtitle the second and its title the fifth.
   */
  public static ErrorDetailsBinding bind(View view) {
    int[] ids = {R.id.emptyIcon, R.id.emptySubtitle, R.id.emptyTitle};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      if (v[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
      }
    }
    return new ErrorDetailsBinding((ViewGroup) view, v[0], v[1], null, null, v[2], 10);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
