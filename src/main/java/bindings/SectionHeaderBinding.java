/*
 * Binds a section header layout: bind finds the title and hint text views under the given root,
 * and getRoot returns that root.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;

/** A settings section header (include_melodic_section_header): a title over a hint. */
public final class SectionHeaderBinding implements ViewBinding {
  public final LinearLayout root;
  public final MaterialTextView titleView;
  public final MaterialTextView hintView;

  public SectionHeaderBinding(LinearLayout root, MaterialTextView titleView, MaterialTextView hintView) {
    this.root = root;
    this.titleView = titleView;
    this.hintView = hintView;
  }

  public static SectionHeaderBinding bind(View view) {
    // missingId follows the lookup so the exception names the first absent view; a missing title
    // means the hint is never searched.
    int missingId = R.id.sectionTitle;
    MaterialTextView title = ViewBindings.findChildViewById(view, R.id.sectionTitle);
    if (title != null) {
      missingId = R.id.sectionHint;
      MaterialTextView hint = ViewBindings.findChildViewById(view, R.id.sectionHint);
      if (hint != null) {
        // The cast requires the layout root to be a LinearLayout.
        return new SectionHeaderBinding((LinearLayout) view, title, hint);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
