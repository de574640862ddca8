/*
 * Adds multi-select to an adapter: rows are toggled in and out of a selection list, and the first
 * change opens an activity action mode that shows an animated count and is recolored to the app's
 * surface and accent colors. The action mode holds only an overflow item; tapping it lists the
 * visible entries of menuResId in a bottom sheet whose result comes back under requestKey. A
 * chosen action receives a copy of the selection, and then the mode closes. Closing the mode
 * clears the selection, redraws the list, resets the status bar and unregisters the back callback.
 */
package app.ui.adapter2;

import androidx.core.os.BundleKt;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.media.DataClassHelpers;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ResultAndChangeListener;
import androidx.fragment.app.AppBackCallback;

import com.bumptech.glide.UiUtils;
import com.obdafen.app.R;
import com.obdafen.app.dialogs.MelodicOptionsBottomSheet;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;
import com.obdafen.app.views.NumberRollView;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Pair;

import menu.InflatableMenu;

import adapter.ItemAdapter;

public abstract class MelodicSelectionCallback extends ItemAdapter implements ActionMode.Callback {

    /**
     * Non-null exactly while an action mode is open; onDestroyActionMode sets it back to null so
     * the next updateActionMode starts a fresh mode.
     */
    public ActionMode actionMode;
    /**
     * Ensures the fragment result listener is registered at most once per instance.
     */
    public boolean optionsShown;
    /**
     * Built from a fixed prefix and this instance's identity hash code, so the bottom sheet's
     * result is routed back to this callback's listener.
     */
    public final String requestKey = DataClassHelpers.concat("melodic_selection_", System.identityHashCode(this));
    /**
     * Membership uses equals, so an item counts as selected when an equal object is already in the
     * list, and toggling it again removes it.
     */
    public final ArrayList selectedItems = new ArrayList<>();
    /**
     * Menu resource whose visible items become the bottom sheet options; it is inflated again on
     * each overflow tap.
     */
    public int menuResId;
    public final AppBackCallback backCallback;

    public MelodicSelectionCallback(FragmentActivity activity, int menuResId) {
        super();
        this.menuResId = menuResId;
        // Added to the back dispatcher when action mode starts; onDestroyActionMode calls remove() on
        // it.
        backCallback = new AppBackCallback(7, this, true);
    }

    /**
     * Finds the NumberRollView inside the given action-mode view and restyles its up and down
     * digit views at size 22; a null view, or one without the roll view or a digit view, is
     * skipped without error.
     */
    public static void setNumberTextSize(View view) {
        View numberRollView = null;
        if (view != null) {
            numberRollView = (NumberRollView) view.findViewById(R.id.selection_mode_number);
        }
        if (numberRollView != null) {
            float fontSize = 22;
            NumberRollView nv = (NumberRollView) numberRollView;
            TextView upView = (TextView) nv.findViewById(R.id.up);
            if (upView != null) {
                MelodicViewExtensionsKt.applyMelodicTextStyle(upView, fontSize);
            }
            TextView downView = (TextView) nv.findViewById(R.id.down);
            if (downView != null) {
                MelodicViewExtensionsKt.applyMelodicTextStyle(downView, fontSize);
            }
        }
    }

    /**
     * Walks the tree depth-first: the view with id action_mode_bar gets the background color, a
     * close-button ImageView gets the tint, and every ViewGroup's children are visited in the same
     * way, whatever their ids.
     */
    public static void tintViewTree(View view, int color, int tintColor) { //Атрибуты root + дочерние
        int id = view.getId();
        if (id != R.id.action_mode_bar) {
            if (id == R.id.action_mode_close_button && (view instanceof ImageView)) {
                ((ImageView) view).setImageTintList(ColorStateList.valueOf(tintColor));
            }
        } else {
            view.setBackgroundColor(color);
        }
        if (view instanceof ViewGroup) {
            int childCount = ((ViewGroup) view).getChildCount();
            for (int childIndex = 0; childIndex < childCount; ++childIndex) {
                View childAt = ((ViewGroup) view).getChildAt(childIndex);
                tintViewTree(childAt, color, tintColor);
            }
        }
    }

    /**
     * Does nothing unless an action mode is open; it rebuilds the selection from every position
     * whose getSelectableItem is non-null. If no position qualifies, the list ends up empty and
     * updateActionMode finishes the mode.
     */
    public final void refreshSelection() {
        if (this.actionMode != null) {
            ArrayList selectedItems = this.selectedItems;
            selectedItems.clear();
            int count = getAdapterItemCount();
            for (int i = 0; i < count; i++) {
                Object item = getSelectableItem(i);
                if (item != null) {
                    selectedItems.add(item);
                }
            }
            notifyAdapterDataSetChanged();
            updateActionMode();
        }
    }

    public final boolean isActionModeActive() {
        return actionMode != null;
    }

    /**
     * Menu icons take the accent color, while the custom view, the action mode bar and the status
     * bar take the surface color; onDestroyActionMode restores the status bar to transparent.
     */
    public final void applyActionModeColors(ActionMode mode, Menu menu) {
        int tintColor = MelodicViewExtensionsKt.getAccentColor(getActivity());
        int backgroundColor = MelodicViewExtensionsKt.getSurfaceColor(getActivity());
        if (menu != null) {
            int size = menu.size();
            for (int i = 0; i < size; i++) {
                Drawable icon = menu.getItem(i).getIcon();
                if (icon != null) {
                    // mutate gives this icon its own drawable state, so tinting it does not change
                    // other users of the same drawable resource.
                    Drawable drawable = icon.mutate();
                    if (drawable != null) {
                        drawable.setTint(tintColor);
                    }
                }
            }
        }
        if (mode != null) {
            View customView = mode.getCustomView();
            if (customView != null) {
                customView.setBackgroundColor(backgroundColor);
            }
        }
        ViewGroup group = null;
        // Reapplied here as well because onPrepareActionMode may run again after the roll view was
        // styled.
        setNumberTextSize(mode != null ? mode.getCustomView() : null);
        View decorView = getActivity().getWindow().getDecorView();
        if (decorView instanceof ViewGroup) {
            group = (ViewGroup) decorView;
        }
        if (group != null) {
            // The action mode bar is only in the hierarchy after layout.
            group.post(new ColorApplier(this, group, backgroundColor, tintColor));
        }
        // The status bar takes the same surface color as the bar so the two look continuous.
        getActivity().getWindow().setStatusBarColor(backgroundColor);
    }

    /**
     * Returns false and changes nothing when the position has no selectable item. Otherwise it
     * flips membership: remove returns false for an absent item, which is then added. For example,
     * with [A] selected, toggling A gives [], and updateActionMode then finishes the mode.
     */
    public final boolean toggleSelection(int position) {
        Object item = getSelectableItem(position);
        if (item == null) {
            return false;
        }
        ArrayList selectedItems = this.selectedItems;
        if (!selectedItems.remove(item)) {
            selectedItems.add(item);
        }
        notifyAdapterItemChanged(position);
        updateActionMode();
        return true;
    }

    /**
     * Starts the action mode on the first call; then it either finishes the mode when the
     * selection is empty or animates the count to the current selection size.
     */
    public final void updateActionMode() {
        ActionMode actionMode = this.actionMode;
        if (actionMode == null) {
            ActionMode mode = getActivity().startActionMode(this);
            // The labeled block lets a complete roll view skip the exception thrown below.
            attach: {
                if (mode != null) {
                    View rollView = getActivity().getLayoutInflater().inflate(R.layout.number_roll_view, null, false);
                    // Records which required child is missing: down is checked first, then up, and
                    // the first one absent names the resource in the exception.
                    int missingId = R.id.down;
                    if ((TextView) UiUtils.findChildViewById(rollView, R.id.down) != null) {
                        NumberRollView numberRollView = (NumberRollView) rollView;
                        if ((TextView) UiUtils.findChildViewById(rollView, R.id.up) != null) {
                            mode.setCustomView(numberRollView);
                            View customView = mode.getCustomView();
                            if (customView != null) {
                                customView.setBackgroundColor(MelodicViewExtensionsKt.getSurfaceColor(getActivity()));
                            }
                            break attach;
                        }
                        missingId = R.id.up;
                    }
                    String resourceName = rollView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
            // A null mode from startActionMode is stored as is, so a later call will try to start
            // a mode again.
            this.actionMode = mode;
            OnBackPressedDispatcher dispatcher = getActivity().getOnBackPressedDispatcher();
            // Registered only when a new mode starts; onDestroyActionMode removes it, so each open
            // mode holds one registration.
            dispatcher.addCallback(backCallback);
            ActionMode started = this.actionMode;
            applyActionModeColors(started, started != null ? started.getMenu() : null);
        }
        int size = selectedItems.size();
        if (size <= 0) {
            ActionMode current = this.actionMode;
            if (current != null) {
                // Finishing leads to onDestroyActionMode, which clears state and nulls actionMode.
                current.finish();
                return;
            }
        } else {
            ActionMode current = this.actionMode;
            View customView;
            NumberRollView numberRollView;
            if (current != null && (customView = current.getCustomView()) != null) {
                numberRollView = (NumberRollView) customView.findViewById(R.id.selection_mode_number);
            } else {
                numberRollView = null;
            }
            ActionMode latest = this.actionMode;
            setNumberTextSize(latest != null ? latest.getCustomView() : null);
            if (numberRollView != null) {
                // Cancels any running count animation first, so quick successive toggles don't
                // leave two animators driving the same property.
                Animator running = numberRollView.currentAnimator;
                if (running != null) {
                    running.cancel();
                }
                // With a single value, the animator runs from the view's current number to the new
                // size, for example from 2 to 3 after one more item is selected.
                ObjectAnimator animator = ObjectAnimator.ofFloat(numberRollView, NumberRollView.NUMBER_PROPERTY, new float[]{size});
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                numberRollView.currentAnimator = animator;
            }
        }
    }

    /**
     * Host activity used for inflation, colors, the window, fragments and back handling; it is
     * called on every use, never cached.
     */
    public abstract FragmentActivity getActivity();

    /**
     * Returns null for positions that cannot be selected; toggleSelection and refreshSelection
     * skip those positions.
     */
    public abstract Object getSelectableItem(int position);

    /**
     * Receives a copy of the selection, so it stays intact after the selection list is cleared
     * right after this call.
     */
    public abstract void performSelectionAction(MenuItem item, ArrayList items);

    /**
     * Replaces the whole menu with a single always-shown overflow item; the actual actions are
     * offered through the bottom sheet instead.
     */
    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        if (menu != null) menu.clear();

        if (menu != null) {
            MenuItem item = menu.add(Menu.NONE, R.id.action_selection_overflow, Menu.NONE, R.string.action_more);
            if (item != null) {
                item.setIcon(R.drawable.ic_more_vert);
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
        applyActionModeColors(mode, menu);
        // Returning true lets the action mode be created.
        return true;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // A null item gives a null id, which skips both special ids and reaches requireNonNull, so
        // a null item throws NullPointerException.
        Integer id = item != null ? item.getItemId() : null;

        if (id == null || id != R.id.action_selection_overflow) {
            if (id == null || id != R.id.action_multi_select_adapter_check_all) {
                Objects.requireNonNull(item);
                performSelectionAction(item, new ArrayList(selectedItems));

                ActionMode actionMode = this.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                selectedItems.clear();
                notifyAdapterDataSetChanged();
                return true;
            }
            // The check-all item selects every selectable item instead of running an action.
            refreshSelection();
            return true;
        }

        // Scoping the listener to the activity lifecycle means a single registration serves every
        // later sheet that uses this requestKey.
        if (!optionsShown) {
            optionsShown = true;
            // options result
            getActivity().getSupportFragmentManager().setFragmentResultListener(requestKey, getActivity(), new ResultAndChangeListener(24, this));
        }

        FragmentActivity activity = getActivity();
        InflatableMenu popupMenu = new InflatableMenu(activity);
        getActivity().getMenuInflater().inflate(menuResId, popupMenu);

        ArrayList menuItems = popupMenu.items;
        ArrayList options = new ArrayList(menuItems.size());
        for (int i = 0, count = menuItems.size(); i < count; i++) {
            MenuItem menuItem = popupMenu.getItem(i);
            // Hidden menu items are left out, and a null title becomes an empty string, so every
            // option has non-null text.
            if (menuItem.isVisible()) {
                CharSequence itemTitle = menuItem.getTitle();
                String titleText = itemTitle != null ? itemTitle.toString() : null;
                if (titleText == null) {
                    titleText = "";
                }
                options.add(
                    new MelodicOptionsBottomSheet.MelodicOption(
                        titleText, menuItem.getItemId(), false
                    )
                );
            }
        }

        String title = getActivity().getString(R.string.selection_actions);
        String requestKey = this.requestKey;
        MelodicOptionsBottomSheet sheet = new MelodicOptionsBottomSheet();
        // The sheet gets its title, a copy of the options and the request key under which it
        // returns the chosen option.
        sheet.setArguments(BundleKt.bundleOf(new Pair("title", title), new Pair("options", new ArrayList(options)), new Pair("request_key", requestKey)));
        // This tag is what onDestroyActionMode uses to find and dismiss the sheet.
        sheet.show(getActivity().getSupportFragmentManager(), "MelodicOptionsBottomSheet");
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        AppBackCallback backCallback = this.backCallback;

        Fragment overflow = getActivity().getSupportFragmentManager().findFragmentByTag("MelodicOptionsBottomSheet");
        MelodicOptionsBottomSheet sheet = overflow instanceof MelodicOptionsBottomSheet ? (MelodicOptionsBottomSheet) overflow : null;
        // dismissAllowingStateLoss still dismisses after the activity has saved its state, where a
        // plain dismiss would throw.
        if (sheet != null) sheet.dismissAllowingStateLoss();

        selectedItems.clear();

        notifyAdapterDataSetChanged();
        getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Cleared before the back callback is removed, so isActionModeActive already reports
        // false.
        this.actionMode = null;
        backCallback.remove();
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        applyActionModeColors(mode, menu);
        // Returning false tells the framework that the menu itself was not changed; only colors
        // were reapplied.
        return false;
    }
}
