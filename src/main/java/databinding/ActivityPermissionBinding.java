/*
 * Inflates activity_permission without a parent and looks up its four required child views,
 * failing fast when one is absent, then exposes them as typed fields with the root LinearLayout as
 * getRoot().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.obdafen.app.R;

/** The onboarding screen (activity_permission): the page pager, its dots and two buttons. */
public final class ActivityPermissionBinding implements ViewBinding {
  public final LinearLayout root;
  public final ViewPager2 pager;
  public final LinearLayout dotsRow;
  public final MaterialButton skipButton;
  public final MaterialButton primaryButton;

  public ActivityPermissionBinding(LinearLayout root, ViewPager2 pager, LinearLayout dotsRow,
      MaterialButton skipButton, MaterialButton primaryButton) {
    this.root = root;
    this.pager = pager;
    this.dotsRow = dotsRow;
    this.skipButton = skipButton;
    this.primaryButton = primaryButton;
  }

  public static ActivityPermissionBinding inflate(LayoutInflater inflater) {
    // With no parent given, the root's layout params are left to whoever adds it, and the root
    // must be a LinearLayout for the cast below.
    View view = inflater.inflate(R.layout.activity_permission, null, false);
    // This order fixes the indexes v[0] to v[3] used in the constructor call, so reordering one
    // means reordering both.
    int[] ids = {R.id.pager, R.id.dotsRow, R.id.skipButton, R.id.primaryButton};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      if (v[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
      }
    }
    return new ActivityPermissionBinding((LinearLayout) view, (ViewPager2) v[0], (LinearLayout) v[1],
        (MaterialButton) v[2], (MaterialButton) v[3]);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
