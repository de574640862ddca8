package app.ui.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.views.BaselineGridTextView;
import com.obdafen.app.views.RetroShapeableImageView;
import com.obdafen.app.views.insets.InsetsRecyclerView;

import contracts.BindingContract;

/**
 * Holds up to nine views per layout, but the root has no fixed slot. getRoot() reads thirdPart for
 * variants 4, 6 and 8 and above, and firstView otherwise. Constructors scatter their arguments
 * across slots, so slot names say nothing about which widget a slot holds.
 */
public final class MelodicScreenBinding implements BindingContract {
  // Which layout this binding wraps; getRoot() picks and casts the root by it.
  public final int variant;
  public final View firstView;
  public final Object secondPart;
  public final Object thirdPart;
  public final View fourthView;
  public final View fifthView;
  public final Object sixthPart;
  public final Object seventhPart;
  public final View eighthView;
  public final View ninthView;

  /**
   * Variant 8. The root goes to thirdPart, and frameLayout, the last argument, goes to firstView.
   */
  public MelodicScreenBinding(LinearLayout rootLayout, MaterialTextView firstTextView, MaterialTextView secondTextView, MaterialTextView thirdTextView, LinearLayout innerLayout, MaterialTextView fourthTextView, AppCompatImageView imageView, MaterialTextView fifthTextView, FrameLayout frameLayout) {
    this.variant = 8;
    this.thirdPart = rootLayout;
    this.seventhPart = firstTextView;
    this.ninthView = secondTextView;
    this.fourthView = thirdTextView;
    this.fifthView = innerLayout;
    this.sixthPart = fourthTextView;
    this.eighthView = imageView;
    this.secondPart = fifthTextView;
    this.firstView = frameLayout;
  }

  /**
   * The root goes to thirdPart, which getRoot() reads only for variants 4, 6 and 8 and above. With
   * any other variant, getRoot() returns frameLayout from firstView instead. nestedBinding and
   * part are kept in the Object slots.
   */
  public MelodicScreenBinding(CoordinatorLayout rootLayout, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, BindingContract nestedBinding, Object part, ViewGroup contentGroup, MaterialToolbar toolbar, MaterialTextView titleView, int variant) {
    this.variant = variant;
    this.thirdPart = rootLayout;
    this.fourthView = appBarLayout;
    this.fifthView = coordinatorLayout;
    this.firstView = frameLayout;
    this.sixthPart = nestedBinding;
    this.secondPart = part;
    this.eighthView = contentGroup;
    this.ninthView = toolbar;
    this.seventhPart = titleView;
  }

  /**
   * Variant 5. The root goes to firstView, and getRoot() casts it to ConstraintLayout.
   */
  public MelodicScreenBinding(ConstraintLayout rootLayout, AppCompatImageButton firstButton, AppCompatImageButton secondButton, AppCompatImageButton thirdButton, Slider slider, AppCompatImageButton fourthButton, AppCompatImageButton fifthButton, MaterialTextView firstTextView, MaterialTextView secondTextView) {
    this.variant = 5;
    this.firstView = rootLayout;
    this.thirdPart = firstButton;
    this.fourthView = secondButton;
    this.fifthView = thirdButton;
    this.sixthPart = slider;
    this.secondPart = fourthButton;
    this.eighthView = fifthButton;
    this.seventhPart = firstTextView;
    this.ninthView = secondTextView;
  }

  public MelodicScreenBinding(FrameLayout rootLayout, MaterialButton firstButton, MaterialCardView cardView, AppCompatImageView imageView, FrameLayout firstFrame, FrameLayout secondFrame, MaterialTextView firstTextView, MaterialTextView secondTextView, MaterialButton secondButton) {
    this.variant = 0;
    this.firstView = rootLayout;
    this.fifthView = firstButton;
    this.secondPart = cardView;
    this.eighthView = imageView;
    this.thirdPart = firstFrame;
    this.fourthView = secondFrame;
    this.seventhPart = firstTextView;
    this.ninthView = secondTextView;
    this.sixthPart = secondButton;
  }

  /**
   * Variant 3. The nested ErrorDetailsBinding sits in thirdPart.
   */
  public MelodicScreenBinding(LinearLayout rootLayout, AppCompatImageView imageView, ErrorDetailsBinding detailsBinding, AppCompatSeekBar seekBar, MaterialTextView firstTextView, MaterialTextView secondTextView, MaterialTextView thirdTextView, MaterialTextView fourthTextView, MaterialTextView fifthTextView) {
    this.variant = 3;
    this.firstView = rootLayout;
    this.eighthView = imageView;
    this.thirdPart = detailsBinding;
    this.fourthView = seekBar;
    this.seventhPart = firstTextView;
    this.ninthView = secondTextView;
    this.fifthView = thirdTextView;
    this.sixthPart = fourthTextView;
    this.secondPart = fifthTextView;
  }

  public MelodicScreenBinding(LinearLayout rootLayout, LinearLayout firstLayout, LinearLayout secondLayout, ChipGroup chipGroup, MaterialTextView firstTextView, LinearLayout thirdLayout, RecyclerView recyclerView, MaterialTextView secondTextView, MaterialTextView thirdTextView) {
    this.variant = 7;
    this.firstView = rootLayout;
    this.thirdPart = firstLayout;
    this.fourthView = secondLayout;
    this.fifthView = chipGroup;
    this.seventhPart = firstTextView;
    this.sixthPart = thirdLayout;
    this.secondPart = recyclerView;
    this.ninthView = secondTextView;
    this.eighthView = thirdTextView;
  }

  public MelodicScreenBinding(LinearLayout rootLayout, TextInputEditText editText, MaterialButton firstButton, MaterialCheckBox firstCheckBox, MaterialCheckBox secondCheckBox, MaterialCheckBox thirdCheckBox, MaterialCheckBox fourthCheckBox, MaterialTextView textView, MaterialButton secondButton) {
    this.variant = 1;
    this.firstView = rootLayout;
    this.thirdPart = editText;
    this.fifthView = firstButton;
    this.fourthView = firstCheckBox;
    this.secondPart = secondCheckBox;
    this.eighthView = thirdCheckBox;
    this.ninthView = fourthCheckBox;
    this.seventhPart = textView;
    this.sixthPart = secondButton;
  }

  /**
   * Variant 2. The root is a plain View, and getRoot() returns it without a cast. nestedBinding
   * sits in seventhPart.
   */
  public MelodicScreenBinding(View rootView, MaterialCardView cardView, BaselineGridTextView firstTextView, BaselineGridTextView secondTextView, AppBarLayout appBarLayout, RetroShapeableImageView imageView, MelodicPlaylistNameBinding nestedBinding, AppCompatImageView iconView, MaterialToolbar toolbar) {
    this.variant = 2;
    this.firstView = rootView;
    this.secondPart = cardView;
    this.thirdPart = firstTextView;
    this.fourthView = secondTextView;
    this.fifthView = appBarLayout;
    this.sixthPart = imageView;
    this.seventhPart = nestedBinding;
    this.eighthView = iconView;
    this.ninthView = toolbar;
  }

  /**
   * Binds the list screen as variant 6. Throws NullPointerException naming the first id, in lookup
   * order, that is not found.
   */
  public static MelodicScreenBinding bindListScreen(View view) {
    int missingId = R.id.appBarLayout;
    AppBarLayout appBarLayout = (AppBarLayout)e_2.q(view, R.id.appBarLayout);
    if(appBarLayout != null) {
      // This cast runs only after appBarLayout is found. A view lacking that id therefore reports
      // the missing id, even if it is not a CoordinatorLayout.
      CoordinatorLayout rootLayout = (CoordinatorLayout)view;
      // android.R.id.empty is a framework id, so the message shows its android-package entry name.
      missingId = android.R.id.empty;
      FrameLayout emptyFrame = (FrameLayout)e_2.q(view, android.R.id.empty);
      if(emptyFrame != null) {
        missingId = R.id.melodicEmpty;
        View emptyView = e_2.q(view, R.id.melodicEmpty);
        if(emptyView != null) {
          // The nested binding is built as soon as melodicEmpty is found, before progressIndicator
          // and the later ids are checked.
          ErrorDetailsBinding emptyBinding = ErrorDetailsBinding.bind(emptyView);
          int nextId = R.id.progressIndicator;
          CircularProgressIndicator progressIndicator = (CircularProgressIndicator)e_2.q(view, R.id.progressIndicator);
          if(progressIndicator == null) {
            missingId = nextId;
          }
          else {
            missingId = R.id.recyclerView;
            InsetsRecyclerView recyclerView = (InsetsRecyclerView)e_2.q(view, R.id.recyclerView);
            if(recyclerView != null) {
              missingId = R.id.toolbar;
              MaterialToolbar toolbar = (MaterialToolbar)e_2.q(view, R.id.toolbar);
              if(toolbar != null) {
                missingId = R.id.toolbarTitle;
                MaterialTextView toolbarTitle = (MaterialTextView)e_2.q(view, R.id.toolbarTitle);
                if(toolbarTitle != null) {
                  // rootLayout fills both thirdPart and fifthView. progressIndicator goes into the
                  // Object slot secondPart, and the recycler into eighthView.
                  return new MelodicScreenBinding(rootLayout, appBarLayout, rootLayout, emptyFrame, emptyBinding, progressIndicator, recyclerView, toolbar, toolbarTitle, 6);
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
  }

  @Override
  public View getRoot() {
    // Each cast has to match the stored root type. Variant 8 and anything outside 0–7 use the
    // LinearLayout cast on thirdPart.
    switch(this.variant) {
      case 0:
        return (FrameLayout)this.firstView;
      case 1:
        return (LinearLayout)this.firstView;
      case 2:
        return this.firstView;
      case 3:
        return (LinearLayout)this.firstView;
      case 4:
        return (CoordinatorLayout)this.thirdPart;
      case 5:
        return (ConstraintLayout)this.firstView;
      case 6:
        return (CoordinatorLayout)this.thirdPart;
      case 7:
        return (LinearLayout)this.firstView;
      default:
        return (LinearLayout)this.thirdPart;
    }
  }
}
