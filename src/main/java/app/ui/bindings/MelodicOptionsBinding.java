package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.UiUtils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.views.TopAppBarLayout;

import contracts.BindingContract;

/**
 * Holds a root plus two child slots. hintView is typed Object, so it can hold a non-View.
 */
public final class MelodicOptionsBinding implements BindingContract {
  // Which layout this binding wraps; getRoot() casts the root by it.
  public final int variant;
  public final View root;
  public final Object hintView;
  public final View titleView;

  public MelodicOptionsBinding(View root, View firstView, View titleView, int variant) {
    this.variant = variant;
    this.root = root;
    this.hintView = firstView;
    this.titleView = titleView;
  }

  /**
   * textView goes to titleView and part goes to hintView, the reverse of argument order. This
   * overload is chosen when the third argument is typed Object.
   */
  public MelodicOptionsBinding(ViewGroup rootGroup, MaterialTextView textView, Object part, int variant) {
    this.variant = variant;
    this.root = rootGroup;
    this.titleView = textView;
    this.hintView = part;
  }

  public static MelodicOptionsBinding bindSection(View view) {
    int missingId = R.id.sectionHint;
    MaterialTextView sectionHint = (MaterialTextView)UiUtils.findChildViewById(view, R.id.sectionHint);
    if(sectionHint != null) {
      int nextId = R.id.sectionTitle;
      MaterialTextView sectionTitle = (MaterialTextView)UiUtils.findChildViewById(view, R.id.sectionTitle);
      if(sectionTitle != null) {
        // The cast to Object selects the ViewGroup constructor, so sectionHint lands in titleView
        // and sectionTitle in hintView.
        return new MelodicOptionsBinding(((ViewGroup)((LinearLayout)view)), sectionHint, ((Object)sectionTitle), 7);
      }
      missingId = nextId;
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
  }

  /**
   * Binds the settings host: its app bar goes to hintView and the settings content frame to
   * titleView. Variant 4 returns the root uncast.
   */
  public static MelodicOptionsBinding bind(View view) {
    int missingId = R.id.appBarLayout;
    TopAppBarLayout appBarLayout = (TopAppBarLayout)UiUtils.findChildViewById(view, R.id.appBarLayout);
    if(appBarLayout != null) {
      missingId = R.id.contentFrame;
      View contentFrame = UiUtils.findChildViewById(view, R.id.contentFrame);
      if(contentFrame != null) {
        return new MelodicOptionsBinding(view, appBarLayout, contentFrame, 4);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
  }

  public static MelodicOptionsBinding inflateOptions(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.bottom_sheet_melodic_options, parent, false);
    int missingId = R.id.optionsRecycler;
    RecyclerView optionsRecycler = (RecyclerView)UiUtils.findChildViewById(root, R.id.optionsRecycler);
    if(optionsRecycler != null) {
      int nextId = R.id.sheetTitle;
      MaterialTextView sheetTitle = (MaterialTextView)UiUtils.findChildViewById(root, R.id.sheetTitle);
      if(sheetTitle != null) {
        // This resolves to the View constructor: hintView gets the recycler and titleView the
        // title. Variant 1 casts the root back to LinearLayout.
        return new MelodicOptionsBinding(((LinearLayout)root), optionsRecycler, sheetTitle, 1);
      }
      missingId = nextId;
    }
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
  }

  public static MelodicOptionsBinding inflateOption(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_melodic_option, parent, false);
    int missingId = R.id.optionCheck;
    AppCompatImageView optionCheck = (AppCompatImageView)UiUtils.findChildViewById(root, R.id.optionCheck);
    if(optionCheck != null) {
      int nextId = R.id.optionLabel;
      MaterialTextView optionLabel = (MaterialTextView)UiUtils.findChildViewById(root, R.id.optionLabel);
      if(optionLabel != null) {
        // optionCheck goes to hintView and optionLabel to titleView. Variant 8 casts the root
        // back to MaterialCardView.
        return new MelodicOptionsBinding(((MaterialCardView)root), optionCheck, optionLabel, 8);
      }
      missingId = nextId;
    }
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
  }

  @Override
  public View getRoot() {
    // Variant 4 returns the root uncast, so any View works there. Values outside 0–9 cast to
    // ConstraintLayout.
    switch(this.variant) {
      case 0:
        return (RelativeLayout)this.root;
      case 1:
        return (LinearLayout)this.root;
      case 2:
        return (LinearLayout)this.root;
      case 3:
        return (CollapsingToolbarLayout)this.root;
      case 4:
        return this.root;
      case 5:
        return (CoordinatorLayout)this.root;
      case 6:
        return (LinearLayout)this.root;
      case 7:
        return (LinearLayout)this.root;
      case 8:
        return (MaterialCardView)this.root;
      case 9:
        return (LinearLayout)this.root;
      default:
        return (ConstraintLayout)this.root;
    }
  }
}
