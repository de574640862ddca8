/*
 * Gives several layouts one type with a root and four child fields. The static factories build an
 * instance either from a freshly inflated layout or from a view the caller already has, and the
 * public constructors let other code build one directly. Every path stores a variant number.
 * getRoot() later trusts that number alone to choose its cast, so whoever constructs an instance
 * must pass the number whose case fits the root's real class. A failed lookup surfaces as a
 * NullPointerException carrying the resource name of the missing id.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.UiUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;

import contracts.BindingContract;

/**
 * Holds a root and four child views for several layouts, told apart by variant. The slots are
 * named after the confirm sheet (cancelButton, confirmButton, messageView, titleView); other layouts
 * put their own views in the same slots, so callers cast them. Each factory looks
 * its views up in a fixed order and stops at the first one not found.
 */
public final class MelodicLayoutBinding implements BindingContract {
  // Which layout this binding wraps; getRoot() casts the root by it.
  public final int variant;
  /**
   * Typed ViewGroup, so every constructor must pass a container; getRoot() narrows it again by
   * variant.
   */
  public final ViewGroup root;
  public final View cancelButton;
  public final View confirmButton;
  public final View messageView;
  public final View titleView;

  /**
   * General form used by the factories: the arguments land in the fields in order. The variant
   * must name a getRoot() case whose cast fits root, e.g. 2 for a LinearLayout or 8 for a
   * MaterialCardView; any number outside 0 to 9 falls to the CoordinatorLayout cast.
   */
  public MelodicLayoutBinding(ViewGroup root, View cancelButton, View confirmButton, View messageView, View titleView, int variant) {
    this.variant = variant;
    this.root = root;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  /**
   * Variant 0. Fields do not follow parameter order: cancelButton gets coordinatorLayout and
   * confirmButton gets appBarLayout.
   */
  public MelodicLayoutBinding(CoordinatorLayout rootLayout, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, WebView webView, MaterialToolbar toolbar) {
    this.variant = 0;
    this.root = rootLayout;
    this.cancelButton = coordinatorLayout;
    this.confirmButton = appBarLayout;
    this.messageView = webView;
    this.titleView = toolbar;
  }

  /**
   * Variant 4. toolbar goes to titleView, after both text views, though it is passed before them.
   */
  public MelodicLayoutBinding(FrameLayout rootLayout, AppCompatImageView imageView, MaterialToolbar toolbar, MaterialTextView firstTextView, MaterialTextView secondTextView) {
    this.variant = 4;
    this.root = rootLayout;
    this.cancelButton = imageView;
    this.confirmButton = firstTextView;
    this.messageView = secondTextView;
    this.titleView = toolbar;
  }

  /**
   * The card is both the root and cancelButton, so the label, subtitle and switch land in confirmButton
   * through titleView.
   */
  public static MelodicLayoutBinding bind(View view) {
    // missingId starts at the first id, so a missing label reports toggleLabel. Each deeper branch
    // moves it forward before the throw, e.g. when the label and subtitle are found but the switch
    // is absent, the message names toggleSwitch.
    int missingId = R.id.toggleLabel;
    // The cast runs before any lookup, so a view that is not a MaterialCardView fails with
    // ClassCastException rather than with the missing-view message.
    MaterialCardView card = (MaterialCardView)view;
    MaterialTextView toggleLabel = (MaterialTextView)UiUtils.findChildViewById(view, R.id.toggleLabel);
    if(toggleLabel != null) {
      int nextId = R.id.toggleSubtitle;
      MaterialTextView toggleSubtitle = (MaterialTextView)UiUtils.findChildViewById(view, R.id.toggleSubtitle);
      if(toggleSubtitle != null) {
        nextId = R.id.toggleSwitch;
        MaterialSwitch toggleSwitch = (MaterialSwitch)UiUtils.findChildViewById(view, R.id.toggleSwitch);
        if(toggleSwitch != null) {
          return new MelodicLayoutBinding(card, card, toggleLabel, toggleSubtitle, toggleSwitch, 9);
        }
        missingId = nextId;
      }
      else {
        missingId = nextId;
      }
    }
    // Reached only when a lookup returned null; getResourceName gives the id's full
    // package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
  }

  public static MelodicLayoutBinding inflateConfirm(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false: the parent only supplies layout params, and the inflated root is
    // returned unattached for the caller to add.
    View root = inflater.inflate(R.layout.bottom_sheet_melodic_confirm, parent, false);
    int missingId = R.id.cancelButton;
    // Lookups run cancel, confirm, message, title in that order; the first null ends the chain and
    // decides which id the error names.
    MaterialButton cancelButton = (MaterialButton)UiUtils.findChildViewById(root, R.id.cancelButton);
    if(cancelButton != null) {
      int nextId = R.id.confirmButton;
      MaterialButton confirmButton = (MaterialButton)UiUtils.findChildViewById(root, R.id.confirmButton);
      if(confirmButton != null) {
        nextId = R.id.sheetMessage;
        MaterialTextView sheetMessage = (MaterialTextView)UiUtils.findChildViewById(root, R.id.sheetMessage);
        if(sheetMessage != null) {
          nextId = R.id.sheetTitle;
          MaterialTextView sheetTitle = (MaterialTextView)UiUtils.findChildViewById(root, R.id.sheetTitle);
          if(sheetTitle != null) {
            // Variant 2 matches the LinearLayout cast in getRoot(); the four views fill the slots
            // they are named after.
            return new MelodicLayoutBinding(((LinearLayout)root), cancelButton, confirmButton, sheetMessage, sheetTitle, 2);
          }
        }
        missingId = nextId;
      }
      else {
        missingId = nextId;
      }
    }
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
  }

  public static MelodicLayoutBinding inflateLanguage(LayoutInflater inflater, ViewGroup parent) {
    // Same inflate-then-check flow as inflateConfirm; the slots receive badge, check, code and
    // name in that order, so callers cast them out of the confirm-sheet names.
    View root = inflater.inflate(R.layout.item_melodic_language, parent, false);
    int missingId = R.id.languageBadge;
    MaterialTextView languageBadge = (MaterialTextView)UiUtils.findChildViewById(root, R.id.languageBadge);
    if(languageBadge != null) {
      int nextId = R.id.languageCheck;
      AppCompatImageView languageCheck = (AppCompatImageView)UiUtils.findChildViewById(root, R.id.languageCheck);
      if(languageCheck != null) {
        nextId = R.id.languageCode;
        MaterialTextView languageCode = (MaterialTextView)UiUtils.findChildViewById(root, R.id.languageCode);
        if(languageCode != null) {
          nextId = R.id.languageName;
          MaterialTextView languageName = (MaterialTextView)UiUtils.findChildViewById(root, R.id.languageName);
          if(languageName != null) {
            // Variant 8 pairs with the MaterialCardView cast, the root's own type.
            return new MelodicLayoutBinding(((MaterialCardView)root), languageBadge, languageCheck, languageCode, languageName, 8);
          }
        }
        missingId = nextId;
      }
      else {
        missingId = nextId;
      }
    }
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
  }

  @Override
  public View getRoot() {
    // Variants 1 and 2 share a cast, as do 4 and 5 and 6 to 9; only the root's type matters, so a
    // layout can use any case whose cast fits its root.
    switch(this.variant) {
      case 0:
        return (CoordinatorLayout)this.root;
      case 1:
        return (LinearLayout)this.root;
      case 2:
        return (LinearLayout)this.root;
      case 3:
        return (ConstraintLayout)this.root;
      case 4:
        return (FrameLayout)this.root;
      case 5:
        return (FrameLayout)this.root;
      case 6:
        return (MaterialCardView)this.root;
      case 7:
        return (MaterialCardView)this.root;
      case 8:
        return (MaterialCardView)this.root;
      case 9:
        return (MaterialCardView)this.root;
      default:
        return (CoordinatorLayout)this.root;
    }
  }
}
