/*
 * Binds an already inflated item_permission_list view: it looks up the three PermissionItem rows
 * by id, throws if any is missing, and keeps them with the root. There is no inflate, so the
 * caller inflates or includes the layout first.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdafen.app.R;
import com.obdafen.app.views.PermissionItem;

/** The onboarding permission list (item_permission_list): notification, settings and bluetooth rows. */
public final class ItemPermissionListBinding implements ViewBinding {
  public final LinearLayout root;
  public final PermissionItem layoutNotification;
  public final PermissionItem layoutSettings;
  public final PermissionItem layoutBluetooth;

  public ItemPermissionListBinding(LinearLayout root, PermissionItem layoutNotification,
      PermissionItem layoutSettings, PermissionItem layoutBluetooth) {
    this.root = root;
    this.layoutNotification = layoutNotification;
    this.layoutSettings = layoutSettings;
    this.layoutBluetooth = layoutBluetooth;
  }

  public static ItemPermissionListBinding bind(View view) {
    // The index order here matches the casts v[0] to v[2] in the constructor call below.
    int[] ids = {R.id.layoutNotification, R.id.layoutSettings, R.id.layoutBluetooth};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      if (v[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
      }
    }
    // The view passed in must itself be a LinearLayout, and each row a PermissionItem, or the
    // casts throw ClassCastException.
    return new ItemPermissionListBinding((LinearLayout) view, (PermissionItem) v[0], (PermissionItem) v[1],
        (PermissionItem) v[2]);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
