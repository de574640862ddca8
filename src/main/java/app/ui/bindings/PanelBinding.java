package app.ui.bindings;

import android.view.View;

/**
 * The empty-state panel a detail screen holds in MainBinding.tabs: the same card as the
 * ErrorDetailsBinding empty state (icon, subtitle, title), so readers may treat it as one.
 */
public final class PanelBinding extends ErrorDetailsBinding {
  private PanelBinding(ErrorDetailsBinding b) {
    super(b.root, b.icon, b.subtitle, null, null, b.title, b.variant);
  }

  public static PanelBinding bind(View view) {
    return new PanelBinding(ErrorDetailsBinding.bind(view));
  }
}
