/*
 * Wraps a section header row whose only view is a MaterialTextView, exposed as root, titleView and
 * title.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;

/** A one-line header row whose root is its text view (item_melodic_section_header). */
public final class HeaderBinding implements ViewBinding {
  public final int variant;
  public final MaterialTextView root;
  public final MaterialTextView titleView;
  public final MaterialTextView title;

  public HeaderBinding(MaterialTextView root, MaterialTextView titleView, int variant) {
    this.variant = variant;
    this.root = root;
    this.titleView = this.title = titleView;
  }

  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_melodic_section_header, parent, false);
    // The inflated view is both root and title, since the layout is a single text view; it is not
    // attached to parent here, and inflate always passes variant 0.
    return new HeaderBinding((MaterialTextView) view, (MaterialTextView) view, 0);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
