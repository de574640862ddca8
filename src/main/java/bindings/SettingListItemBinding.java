/*
 * Turns a settings row layout into a binding. inflate creates the view detached and adds it to
 * parent only on request, then bind finds the icon, title and subtitle under it and wraps them
 * with the root.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;

/** A settings row (item_setting_list): an icon beside a title over a subtitle. */
public final class SettingListItemBinding implements ViewBinding {
  public final LinearLayout root;
  public final AppCompatImageView iconView;
  public final MaterialTextView titleView;
  public final MaterialTextView subtitleView;

  public SettingListItemBinding(LinearLayout root, AppCompatImageView iconView, MaterialTextView titleView,
      MaterialTextView subtitleView) {
    this.root = root;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /** Inflates the row into parent, which becomes the row's root's parent. */
  public static SettingListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the row as the returned view; inflate with
    // attach true would return parent, and bind would then search from the wrong root.
    View view = inflater.inflate(R.layout.item_setting_list, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static SettingListItemBinding bind(View view) {
    // Array order fixes the v indices the constructor call casts: 0 icon, 1 title, 2 subtitle;
    // reordering one side alone breaks the casts.
    int[] ids = {R.id.settingIcon, R.id.settingTitle, R.id.settingSubtitle};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      if (v[i] == null) {
        // Only the first absent id in array order is reported.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
      }
    }
    return new SettingListItemBinding((LinearLayout) view, (AppCompatImageView) v[0], (MaterialTextView) v[1],
        (MaterialTextView) v[2]);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
