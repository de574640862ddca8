package app.ui.bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a root and three child views for several small layouts, told apart by variant. Each slot
 * answers to the names its layouts' callers use: the song details sheet (detailsContainer,
 * okButton, sheetTitle), the palette swatch (image, view, text), the onboarding language page
 * (languageList, subtitleView, titleView) and the playing queue (appBarLayout, clearQueue,
 * recyclerView). Callers cast each slot to the view their layout puts there.
 */
public final class ChipBinding implements ViewBinding {
  // Which layout this binding wraps.
  public final int variant;
  public final View root;
  // First slot.
  public final View detailsContainer, image, languageList, appBarLayout;
  // Second slot.
  public final View okButton, view, subtitleView, clearQueue;
  // Third slot.
  public final View sheetTitle, text, titleView, recyclerView;

  public ChipBinding(View root, View first, View second, View third, int variant) {
    this.variant = variant;
    this.root = root;
    detailsContainer = image = languageList = appBarLayout = first;
    okButton = view = subtitleView = clearQueue = second;
    sheetTitle = text = titleView = recyclerView = third;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
