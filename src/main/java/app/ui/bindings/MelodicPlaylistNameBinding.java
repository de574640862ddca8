/*
 * Gives many layouts one binding type by storing each one's root and seven children in shared
 * slots, with an int variant recording which layout was stored. Each constructor either fixes the
 * variant or takes it from the caller, and it spreads its arguments over the slots in its own
 * order. As a result, the same slot holds different widgets from one layout to the next.
 * inflatePlaylistName is the one factory: it inflates the playlist-name sheet, checks six child
 * ids in sequence and hands the views to the fixed variant-4 constructor. getRoot() only works
 * when the variant fits the constructor that was used.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.UiUtils;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.views.BaselineGridTextView;
import com.obdafen.app.views.RetroShapeableImageView;
import com.obdafen.app.views.VerticalTextView;
import com.obdafen.app.views.insets.InsetsConstraintLayout;

import contracts.BindingContract;

/**
 * The root slot depends on variant: getRoot() reads actionRow for variants 1–5 and root for
 * all others. A constructor that takes a variant needs one whose slot matches where it stores the
 * root.
 */
public class MelodicPlaylistNameBinding implements BindingContract {
  // Which layout this binding wraps; getRoot() picks and casts the root by it.
  public final int variant;
  /**
   * Despite its name, this slot holds a child for the variant 2, 4 and 5 constructors, e.g. the
   * text field in variant 4.
   */
  public final View root;
  /**
   * Typed Object so that it can carry a nested binding, as variant 5 does, as well as views;
   * callers must know the variant before casting.
   */
  public final Object inputContainer;
  /**
   * Other layouts put a child here, e.g. the ProgressBar in variant 8 or the second recycler in
   * variant 7.
   */
  public final View actionRow;
  public final View confirmButton;
  public final View subtitleView;
  public final View titleView;
  public final View listView;

  /**
   * Variant 4. The root goes to actionRow, editText to root and inputLayout to inputContainer.
   */
  public MelodicPlaylistNameBinding(LinearLayout rootLayout, TextInputEditText editText, TextInputLayout inputLayout, MaterialButton firstButton, MaterialButton secondButton, MaterialTextView firstTextView, MaterialTextView secondTextView) {
    this.variant = 4;
    this.actionRow = rootLayout;
    this.root = editText;
    this.inputContainer = inputLayout;
    this.confirmButton = firstButton;
    this.listView = secondButton;
    this.subtitleView = firstTextView;
    this.titleView = secondTextView;
  }

  /**
   * The root goes to actionRow, so variant has to be 1–5 for getRoot() to return it. Any other
   * value makes getRoot() cast firstChild instead.
   */
  public MelodicPlaylistNameBinding(LinearLayout rootLayout, MaterialButton button, View firstChild, MaterialTextView firstTextView, MaterialTextView secondTextView, MaterialTextView thirdTextView, View secondChild, int variant) {
    this.variant = variant;
    this.actionRow = rootLayout;
    this.confirmButton = button;
    this.root = firstChild;
    this.subtitleView = firstTextView;
    this.titleView = secondTextView;
    this.inputContainer = thirdTextView;
    this.listView = secondChild;
  }

  /**
   * Variant 2. recyclerView goes to listView, and the three buttons go to confirmButton, root
   * and inputContainer.
   */
  public MelodicPlaylistNameBinding(LinearLayout rootLayout, MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton, RecyclerView recyclerView, MaterialTextView firstTextView, MaterialTextView secondTextView) {
    // Variant 2 falls in the actionRow range, so getRoot() returns rootLayout as a LinearLayout.
    this.variant = 2;
    this.actionRow = rootLayout;
    this.confirmButton = firstButton;
    this.root = secondButton;
    this.inputContainer = thirdButton;
    this.listView = recyclerView;
    this.subtitleView = firstTextView;
    this.titleView = secondTextView;
  }

  /**
   * Variant 5. The nested MelodicLayoutBinding is kept in inputContainer, the slot typed Object.
   */
  public MelodicPlaylistNameBinding(LinearLayout rootLayout, MaterialButton firstButton, MaterialButton secondButton, MelodicLayoutBinding nestedBinding, MaterialTextView firstTextView, Slider slider, MaterialTextView secondTextView) {
    // Variant 5 also reads actionRow, so the LinearLayout root comes back from getRoot(); the
    // slider sits in listView.
    this.variant = 5;
    this.actionRow = rootLayout;
    this.confirmButton = firstButton;
    this.root = secondButton;
    this.inputContainer = nestedBinding;
    this.subtitleView = firstTextView;
    this.listView = slider;
    this.titleView = secondTextView;
  }

  /**
   * The root goes to root, so variant has to be 0 or 6 and above. getRoot() then casts it to
   * that variant's type, e.g. 9 to CoordinatorLayout.
   */
  public MelodicPlaylistNameBinding(ViewGroup rootGroup, View firstChild, ViewGroup firstGroup, View secondChild, View thirdChild, View fourthChild, ViewGroup secondGroup, int variant) {
    this.variant = variant;
    this.root = rootGroup;
    this.inputContainer = firstChild;
    // Here actionRow holds a child group, which getRoot() does not read for the variants this
    // constructor needs.
    this.actionRow = firstGroup;
    this.confirmButton = secondChild;
    this.subtitleView = thirdChild;
    this.titleView = fourthChild;
    this.listView = secondGroup;
  }

  /**
   * Variant 8. The root goes to root and is cast to ConstraintLayout. toolbar goes to
   * listView.
   */
  public MelodicPlaylistNameBinding(ConstraintLayout rootLayout, View view, VerticalTextView firstTextView, MaterialToolbar toolbar, ProgressBar progressBar, VerticalTextView secondTextView, VerticalTextView thirdTextView, VerticalTextView fourthTextView) {
    this.variant = 8;
    this.root = rootLayout;
    this.inputContainer = firstTextView;
    this.listView = toolbar;
    this.actionRow = progressBar;
    this.confirmButton = secondTextView;
    this.subtitleView = thirdTextView;
    this.titleView = fourthTextView;
  }

  /**
   * Variant 7 has its own getRoot() case, which casts to InsetsConstraintLayout, the root's
   * declared type; the two recyclers go to inputContainer and actionRow.
   */
  public MelodicPlaylistNameBinding(InsetsConstraintLayout rootLayout, RecyclerView firstRecycler, MaterialTextView firstTextView, MaterialButton firstButton, RecyclerView secondRecycler, MaterialButton secondButton, MaterialTextView secondTextView) {
    this.variant = 7;
    this.root = rootLayout;
    this.inputContainer = firstRecycler;
    this.subtitleView = firstTextView;
    this.confirmButton = firstButton;
    this.actionRow = secondRecycler;
    this.listView = secondButton;
    this.titleView = secondTextView;
  }

  /**
   * Variant 12 has no case of its own and reaches the default branch, whose MaterialCardView cast
   * matches rootCard.
   */
  public MelodicPlaylistNameBinding(MaterialCardView rootCard, MaterialButton button, AppCompatImageView firstImage, AppCompatImageView secondImage, MaterialTextView firstTextView, BaselineGridTextView gridTextView, MaterialTextView secondTextView) {
    this.variant = 12;
    this.root = rootCard;
    this.confirmButton = button;
    this.inputContainer = firstImage;
    this.actionRow = secondImage;
    this.subtitleView = firstTextView;
    this.listView = gridTextView;
    this.titleView = secondTextView;
  }

  /**
   * The card root goes to root. Variant has to be 10, 11 or 12 and above, the cases that cast
   * to MaterialCardView.
   */
  public MelodicPlaylistNameBinding(MaterialCardView rootCard, MaterialTextView firstTextView, MaterialTextView secondTextView, View firstChild, View secondChild, MaterialTextView thirdTextView, View thirdChild, int variant) {
    this.variant = variant;
    this.root = rootCard;
    this.subtitleView = firstTextView;
    this.titleView = secondTextView;
    this.inputContainer = firstChild;
    this.actionRow = secondChild;
    this.confirmButton = thirdTextView;
    this.listView = thirdChild;
  }

  /**
   * Variant 9. toolbar goes to listView and retroImageView to titleView.
   */
  public MelodicPlaylistNameBinding(CoordinatorLayout rootLayout, ShapeableImageView imageView, TextInputEditText editText, TextInputLayout inputLayout, FloatingActionButton actionButton, MaterialToolbar toolbar, RetroShapeableImageView retroImageView) {
    this.variant = 9;
    this.root = rootLayout;
    this.inputContainer = imageView;
    this.actionRow = editText;
    this.confirmButton = inputLayout;
    this.subtitleView = actionButton;
    this.listView = toolbar;
    this.titleView = retroImageView;
  }

  public static MelodicPlaylistNameBinding inflatePlaylistName(LayoutInflater inflater, ViewGroup parent) {
    // The sheet is inflated with attachToRoot false, so the parent only lends layout params and
    // the caller attaches the returned root.
    View root = inflater.inflate(R.layout.bottom_sheet_melodic_playlist_name, parent, false);
    // missingId is updated just before each lookup, so when a lookup returns null the throw names
    // exactly that id. For example, a missing cancelButton reports cancelButton even though two
    // earlier lookups succeeded.
    int missingId = R.id.actionNewPlaylist;
    TextInputEditText playlistNameInput = (TextInputEditText)UiUtils.findChildViewById(root, R.id.actionNewPlaylist);
    if(playlistNameInput != null) {
      missingId = R.id.actionNewPlaylistContainer;
      TextInputLayout playlistNameContainer = (TextInputLayout)UiUtils.findChildViewById(root, R.id.actionNewPlaylistContainer);
      if(playlistNameContainer != null) {
        missingId = R.id.cancelButton;
        MaterialButton cancelButton = (MaterialButton)UiUtils.findChildViewById(root, R.id.cancelButton);
        if(cancelButton != null) {
          missingId = R.id.confirmButton;
          MaterialButton confirmButton = (MaterialButton)UiUtils.findChildViewById(root, R.id.confirmButton);
          if(confirmButton != null) {
            missingId = R.id.sheetSubtitle;
            MaterialTextView sheetSubtitle = (MaterialTextView)UiUtils.findChildViewById(root, R.id.sheetSubtitle);
            if(sheetSubtitle != null) {
              missingId = R.id.sheetTitle;
              MaterialTextView sheetTitle = (MaterialTextView)UiUtils.findChildViewById(root, R.id.sheetTitle);
              if(sheetTitle != null) {
                // Argument types select the variant-4 constructor. The input goes to root, its
                // container to inputContainer, cancel to confirmButton and confirm to listView,
                // while subtitle and title keep their own slots. The LinearLayout root lands in
                // actionRow.
                return new MelodicPlaylistNameBinding(((LinearLayout)root), playlistNameInput, playlistNameContainer, cancelButton, confirmButton, sheetSubtitle, sheetTitle);
              }
            }
          }
        }
      }
    }
    // Reached only after a null lookup; getResourceName gives the full package:type/entry name of
    // the id.
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
  }

  @Override
  public View getRoot() {
    // Each case must cast the slot its constructor filled with the root. A variant that does not
    // fit only shows up here, as a ClassCastException, and not at construction.
    switch(this.variant) {
      case 0:
        return (CoordinatorLayout)this.root;
      case 1:
        return (LinearLayout)this.actionRow;
      case 2:
        return (LinearLayout)this.actionRow;
      case 3:
        return (LinearLayout)this.actionRow;
      case 4:
        return (LinearLayout)this.actionRow;
      case 5:
        return (LinearLayout)this.actionRow;
      case 6:
        return (ConstraintLayout)this.root;
      case 7:
        return (InsetsConstraintLayout)this.root;
      case 8:
        return (ConstraintLayout)this.root;
      case 9:
        return (CoordinatorLayout)this.root;
      case 10:
        return (MaterialCardView)this.root;
      case 11:
        return (MaterialCardView)this.root;
      default:
        // Variant 12, anything above 11 and negative values all end here with the MaterialCardView
        // cast.
        return (MaterialCardView)this.root;
    }
  }
}
