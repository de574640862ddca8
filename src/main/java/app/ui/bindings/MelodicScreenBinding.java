/*
 * Binds screens and rows with very different widgets to one class with nine shared slots. Four of
 * the slots are typed Object, so nested bindings and plain values fit beside views. Each
 * constructor stores the layout root in emptyState or appBarLayout; all but one fix the variant,
 * and that one takes it from its caller. bindListScreen is the entry point shown here. It looks up
 * the list screen's children by id in a fixed order, builds a nested ErrorDetailsBinding from the
 * empty-state view, and passes everything on with variant 6.
 */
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

import com.bumptech.glide.UiUtils;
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
 * Holds up to nine views per layout, but the root has no fixed slot. The slots are named after the
 * list screen the onboarding pages and detail screens read; other layouts store other views there. getRoot() reads appBarLayout for
 * variants 4, 6 and 8 and above, and emptyState otherwise. Constructors scatter their arguments
 * across slots, so slot names say nothing about which widget a slot holds.
 */
public final class MelodicScreenBinding implements BindingContract {
  // Which layout this binding wraps; getRoot() picks and casts the root by it.
  public final int variant;
  /**
   * In bindListScreen's binding this holds the android.R.id.empty frame, not the root; variant 8
   * also puts a FrameLayout child here.
   */
  public final View emptyState;
  public final Object recyclerView;
  /**
   * Object-typed because variant 3 keeps an ErrorDetailsBinding here. For the variants that read
   * it as the root, it must hold a CoordinatorLayout for 4 and 6 or a LinearLayout for 8 and
   * above.
   */
  public final Object appBarLayout;
  public final View toolbarLayout;
  public final View toolbar;
  /**
   * In the list-screen binding this holds the nested ErrorDetailsBinding, not the progress
   * indicator, which sits in recyclerView.
   */
  public final Object progressIndicator;
  /**
   * Variant 2 keeps a MelodicPlaylistNameBinding here, which is why the slot is typed Object.
   */
  public final Object titleView;
  public final View contentView;
  public final View subtitleView;

  /**
   * Variant 8. The root goes to appBarLayout, and frameLayout, the last argument, goes to emptyState.
   */
  public MelodicScreenBinding(LinearLayout rootLayout, MaterialTextView firstTextView, MaterialTextView secondTextView, MaterialTextView thirdTextView, LinearLayout innerLayout, MaterialTextView fourthTextView, AppCompatImageView imageView, MaterialTextView fifthTextView, FrameLayout frameLayout) {
    // Variant 8 reaches getRoot()'s default branch, whose LinearLayout cast fits rootLayout.
    this.variant = 8;
    this.appBarLayout = rootLayout;
    this.titleView = firstTextView;
    this.subtitleView = secondTextView;
    this.toolbarLayout = thirdTextView;
    this.toolbar = innerLayout;
    this.progressIndicator = fourthTextView;
    this.contentView = imageView;
    this.recyclerView = fifthTextView;
    this.emptyState = frameLayout;
  }

  /**
   * The root goes to appBarLayout, which getRoot() reads only for variants 4, 6 and 8 and above. With
   * any other variant, getRoot() returns frameLayout from emptyState instead. nestedBinding and
   * part are kept in the Object slots.
   */
  public MelodicScreenBinding(CoordinatorLayout rootLayout, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, BindingContract nestedBinding, Object part, ViewGroup contentGroup, MaterialToolbar toolbar, MaterialTextView titleView, int variant) {
    // The variant must be 4 or 6 for the CoordinatorLayout cast to fit, and bindListScreen passes
    // 6. With 8 or above, getRoot() would cast this CoordinatorLayout to LinearLayout.
    this.variant = variant;
    this.appBarLayout = rootLayout;
    this.toolbarLayout = appBarLayout;
    this.toolbar = coordinatorLayout;
    this.emptyState = frameLayout;
    this.progressIndicator = nestedBinding;
    this.recyclerView = part;
    this.contentView = contentGroup;
    this.subtitleView = toolbar;
    this.titleView = titleView;
  }

  /**
   * Variant 5. The root goes to emptyState, and getRoot() casts it to ConstraintLayout.
   */
  public MelodicScreenBinding(ConstraintLayout rootLayout, AppCompatImageButton firstButton, AppCompatImageButton secondButton, AppCompatImageButton thirdButton, Slider slider, AppCompatImageButton fourthButton, AppCompatImageButton fifthButton, MaterialTextView firstTextView, MaterialTextView secondTextView) {
    this.variant = 5;
    this.emptyState = rootLayout;
    this.appBarLayout = firstButton;
    this.toolbarLayout = secondButton;
    this.toolbar = thirdButton;
    this.progressIndicator = slider;
    this.recyclerView = fourthButton;
    this.contentView = fifthButton;
    this.titleView = firstTextView;
    this.subtitleView = secondTextView;
  }

  public MelodicScreenBinding(FrameLayout rootLayout, MaterialButton firstButton, MaterialCardView cardView, AppCompatImageView imageView, FrameLayout firstFrame, FrameLayout secondFrame, MaterialTextView firstTextView, MaterialTextView secondTextView, MaterialButton secondButton) {
    // Variant 0 reads emptyState as a FrameLayout, matching rootLayout; the two inner frames go to
    // appBarLayout and toolbarLayout.
    this.variant = 0;
    this.emptyState = rootLayout;
    this.toolbar = firstButton;
    this.recyclerView = cardView;
    this.contentView = imageView;
    this.appBarLayout = firstFrame;
    this.toolbarLayout = secondFrame;
    this.titleView = firstTextView;
    this.subtitleView = secondTextView;
    this.progressIndicator = secondButton;
  }

  /**
   * Variant 3. The nested ErrorDetailsBinding sits in appBarLayout.
   */
  public MelodicScreenBinding(LinearLayout rootLayout, AppCompatImageView imageView, ErrorDetailsBinding detailsBinding, AppCompatSeekBar seekBar, MaterialTextView firstTextView, MaterialTextView secondTextView, MaterialTextView thirdTextView, MaterialTextView fourthTextView, MaterialTextView fifthTextView) {
    this.variant = 3;
    this.emptyState = rootLayout;
    this.contentView = imageView;
    this.appBarLayout = detailsBinding;
    this.toolbarLayout = seekBar;
    this.titleView = firstTextView;
    this.subtitleView = secondTextView;
    this.toolbar = thirdTextView;
    this.progressIndicator = fourthTextView;
    this.recyclerView = fifthTextView;
  }

  public MelodicScreenBinding(LinearLayout rootLayout, LinearLayout firstLayout, LinearLayout secondLayout, ChipGroup chipGroup, MaterialTextView firstTextView, LinearLayout thirdLayout, RecyclerView recyclerView, MaterialTextView secondTextView, MaterialTextView thirdTextView) {
    // Variant 7 reads emptyState as a LinearLayout; the RecyclerView goes to the Object slot
    // recyclerView and the chip group to toolbar.
    this.variant = 7;
    this.emptyState = rootLayout;
    this.appBarLayout = firstLayout;
    this.toolbarLayout = secondLayout;
    this.toolbar = chipGroup;
    this.titleView = firstTextView;
    this.progressIndicator = thirdLayout;
    this.recyclerView = recyclerView;
    this.subtitleView = secondTextView;
    this.contentView = thirdTextView;
  }

  public MelodicScreenBinding(LinearLayout rootLayout, TextInputEditText editText, MaterialButton firstButton, MaterialCheckBox firstCheckBox, MaterialCheckBox secondCheckBox, MaterialCheckBox thirdCheckBox, MaterialCheckBox fourthCheckBox, MaterialTextView textView, MaterialButton secondButton) {
    // Variant 1 reads emptyState as a LinearLayout. The text field sits in appBarLayout, and the
    // four check boxes go, in argument order, to toolbarLayout, recyclerView, contentView and
    // subtitleView.
    this.variant = 1;
    this.emptyState = rootLayout;
    this.appBarLayout = editText;
    this.toolbar = firstButton;
    this.toolbarLayout = firstCheckBox;
    this.recyclerView = secondCheckBox;
    this.contentView = thirdCheckBox;
    this.subtitleView = fourthCheckBox;
    this.titleView = textView;
    this.progressIndicator = secondButton;
  }

  /**
   * Variant 2. The root is a plain View, and getRoot() returns it without a cast. nestedBinding
   * sits in titleView.
   */
  public MelodicScreenBinding(View rootView, MaterialCardView cardView, BaselineGridTextView firstTextView, BaselineGridTextView secondTextView, AppBarLayout appBarLayout, RetroShapeableImageView imageView, MelodicPlaylistNameBinding nestedBinding, AppCompatImageView iconView, MaterialToolbar toolbar) {
    this.variant = 2;
    this.emptyState = rootView;
    this.recyclerView = cardView;
    this.appBarLayout = firstTextView;
    this.toolbarLayout = secondTextView;
    this.toolbar = appBarLayout;
    this.progressIndicator = imageView;
    this.titleView = nestedBinding;
    this.contentView = iconView;
    this.subtitleView = toolbar;
  }

  public static MelodicScreenBinding bindListScreen(View view) {
    // missingId is set before each lookup, so the error names the first id that came back null,
    // e.g. android.R.id.empty when the app bar is found but the frame is not.
    int missingId = R.id.appBarLayout;
    AppBarLayout appBarLayout = (AppBarLayout)UiUtils.findChildViewById(view, R.id.appBarLayout);
    if(appBarLayout != null) {
      // The cast comes after the app bar lookup, so a view without that child reports the missing
      // id before its class is checked.
      CoordinatorLayout rootLayout = (CoordinatorLayout)view;
      // android.R.id.empty is the platform's id, not the app's, so getResourceName reports it
      // under the android package.
      missingId = android.R.id.empty;
      FrameLayout emptyFrame = (FrameLayout)UiUtils.findChildViewById(view, android.R.id.empty);
      if(emptyFrame != null) {
        missingId = R.id.melodicEmpty;
        View emptyView = UiUtils.findChildViewById(view, R.id.melodicEmpty);
        if(emptyView != null) {
          // The nested binding is built from the empty view as soon as that view is found, before
          // the remaining lookups.
          ErrorDetailsBinding emptyBinding = ErrorDetailsBinding.bind(emptyView);
          // This branch uses the nextId form of the other factories; the effect is the same,
          // naming progressIndicator when it is absent.
          int nextId = R.id.progressIndicator;
          CircularProgressIndicator progressIndicator = (CircularProgressIndicator)UiUtils.findChildViewById(view, R.id.progressIndicator);
          if(progressIndicator == null) {
            missingId = nextId;
          }
          else {
            missingId = R.id.recyclerView;
            InsetsRecyclerView recyclerView = (InsetsRecyclerView)UiUtils.findChildViewById(view, R.id.recyclerView);
            if(recyclerView != null) {
              missingId = R.id.toolbar;
              MaterialToolbar toolbar = (MaterialToolbar)UiUtils.findChildViewById(view, R.id.toolbar);
              if(toolbar != null) {
                missingId = R.id.toolbarTitle;
                MaterialTextView toolbarTitle = (MaterialTextView)UiUtils.findChildViewById(view, R.id.toolbarTitle);
                // The remaining slots get emptyFrame in emptyState, the ErrorDetailsBinding in
                // progressIndicator, the toolbar in subtitleView and its title in titleView.
                // Variant 6 makes getRoot() return the CoordinatorLayout from appBarLayout.
                if(toolbarTitle != null) {
                  // rootLayout fills both appBarLayout and toolbar. progressIndicator goes into the
                  // Object slot recyclerView, and the recycler into contentView.
                  return new MelodicScreenBinding(rootLayout, appBarLayout, rootLayout, emptyFrame, emptyBinding, progressIndicator, recyclerView, toolbar, toolbarTitle, 6);
                }
              }
            }
          }
        }
      }
    }
    // Reached after any null lookup; the message carries the full resource name of missingId.
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
  }

  @Override
  public View getRoot() {
    // Each cast has to match the stored root type. Variant 8 and anything outside 0–7 use the
    // LinearLayout cast on appBarLayout.
    switch(this.variant) {
      case 0:
        return (FrameLayout)this.emptyState;
      case 1:
        return (LinearLayout)this.emptyState;
      // Variant 2 returns emptyState uncast because its constructor accepts any View as the root.
      case 2:
        return this.emptyState;
      case 3:
        return (LinearLayout)this.emptyState;
      // Variant 4 has no constructor of its own; only the constructor that takes a variant can
      // produce it, and then with a CoordinatorLayout root.
      case 4:
        return (CoordinatorLayout)this.appBarLayout;
      case 5:
        return (ConstraintLayout)this.emptyState;
      case 6:
        return (CoordinatorLayout)this.appBarLayout;
      case 7:
        return (LinearLayout)this.emptyState;
      // Negative variants also land here.
      default:
        return (LinearLayout)this.appBarLayout;
    }
  }
}
