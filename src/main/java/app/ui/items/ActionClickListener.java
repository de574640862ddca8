/*
 * Routes a view click to one of twenty-two handlers chosen by the integer kind, so one listener
 * class serves many rows, dialogs, sheets and screens. The constructor stores a receiver and a
 * payload whose real types depend on kind. onClick casts both to the types its branch expects, so
 * a mismatched pairing fails with ClassCastException only when the view is clicked, not when the
 * listener is built. SectionAdapter builds kind 0 with an OptionRow and kind 1 with a path string.
 * Any kind not matched by a case, including values above 20 or below 0, runs the storage branch at
 * the end.
 */
package app.ui.items;

import androidx.navigation.fragment.NavHostFragment;
import androidx.core.os.BundleKt;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.google.android.material.textfield.TextInputEditText;
import com.obdafen.app.R;
import com.obdafen.app.activities.ErrorActivity;
import com.obdafen.app.db.PlaylistEntity;
import com.obdafen.app.dialogs.BackupNameBottomSheet;
import com.obdafen.app.dialogs.CreatePlaylistDialog;
import com.obdafen.app.dialogs.DeletePlaylistDialog;
import com.obdafen.app.dialogs.LyricsEditBottomSheet;
import com.obdafen.app.dialogs.MelodicErrorDetailsBottomSheet;
import com.obdafen.app.dialogs.MelodicOptionsBottomSheet;
import com.obdafen.app.dialogs.MelodicSectionMenuBottomSheet;
import com.obdafen.app.dialogs.RemoveSongFromPlaylistDialog;
import com.obdafen.app.dialogs.RenamePlaylistDialog;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;
import com.obdafen.app.fragments.LibraryViewModel;
import com.obdafen.app.fragments.NowPlayingScreen;
import com.obdafen.app.fragments.ReloadType;
import com.obdafen.app.fragments.folder.FileMenuClickListener;
import com.obdafen.app.fragments.folder.FoldersFragment;
import com.obdafen.app.fragments.settings.MainSettingsFragment;
import com.obdafen.app.model.LibraryStatItem;
import com.obdafen.app.views.BreadCrumbLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.snackbar.BaseTransientBottomBar;
import app.snackbar.Snackbar;

import kotlin.Pair;

import menuinflate.MenuResourceInflater;

import menus.MenuModel;
import menus.MenuPopupController;

import widgets.AnchoredPopupMenu;

import settings.SettingsOption;
import settings.SettingsRow;

import library.FileAdapter;
import library.FileViewHolder;
import library.LibraryStatsAdapter;
import library.Storage;
import library.StorageAdapter;
import library.StorageViewHolder;

import bindings.LyricsEditBinding;
import choices.SelectableOption;
import crash.CrashHandler;
import lazy.LazyValue;
import app.theme.MelodicSolidSwatch;

import callbacks.ClickCallback;

import checks.KotlinChecks;

import recycler.ItemHolder;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch. It is fixed for the listener's lifetime, so every click on the
     * same listener takes the same path with the same receiver and payload.
     */
    public final int kind;
    /**
     * The object the branch acts on or calls into: a callback, dialog, sheet, fragment, activity,
     * adapter, snackbar or view holder, depending on kind.
     */
    public final Object receiver;
    /**
     * The value handed to or used with the receiver, such as an OptionRow, a path, a request key,
     * a song or playlist list, a crash config, another click listener or an adapter. Its type is
     * also set by kind.
     */
    public final Object payload;

    /**
     * Takes the receiver first and the kind second, which differs from the field order. Both
     * receiver and payload are Object, so swapped arguments still compile and only fail at click
     * time.
     */
    public ActionClickListener(Object receiver, int kind, Object payload) {
        super();
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch ends in its own return, so no case falls through into the next one.
        switch (kind) {
            case 0:
                {
                    ClickCallback clickCallback = (ClickCallback) this.receiver;
                    OptionRow optionRow = (OptionRow) this.payload;
                    KotlinChecks.checkParameter("$onClick", clickCallback);
                    // Forwards the row's optionId, not its label resource, so the callback
                    // receives the same id that OptionRow equality and hashing use.
                    clickCallback.invoke(optionRow.optionId);
                    return;
                }
            case 1:
                {
                    ClickCallback clickCallback = (ClickCallback) this.receiver;
                    String path = (String) this.payload;
                    KotlinChecks.checkParameter("$onClick", clickCallback);
                    KotlinChecks.checkParameter("$path", path);
                    // Hands the displayed path string itself to the callback, as bound by
                    // SectionAdapter in path mode.
                    clickCallback.invoke(path);
                    return;
                }
            case 2:
                {
                    ClickCallback clickCallback = (ClickCallback) this.receiver;
                    NowPlayingScreen screen = (NowPlayingScreen) this.payload;
                    KotlinChecks.checkParameter("$onSelect", clickCallback);
                    KotlinChecks.checkParameter("$screen", screen);
                    clickCallback.invoke(screen);
                    return;
                }
            case 3:
                {
                    BackupNameBottomSheet sheet = (BackupNameBottomSheet) this.receiver;
                    String requestKey = (String) this.payload;
                    KotlinChecks.checkParameter("this$0", sheet);
                    KotlinChecks.checkParameter("$requestKey", requestKey);
                    // The sheet gets the request key stored when this listener was made; what it
                    // does with the entered name is left to submitBackupName.
                    sheet.submitBackupName(requestKey);
                    return;
                }
            case 4:
                {
                    CreatePlaylistDialog dialog = (CreatePlaylistDialog) this.receiver;
                    List songs = (List) this.payload;
                    KotlinChecks.checkParameter("this$0", dialog);
                    KotlinChecks.checkParameter("$songs", songs);
                    // The whole song list captured at construction is passed on, unchanged and
                    // uncopied here, to createPlaylist.
                    dialog.createPlaylist(songs);
                    return;
                }
            case 5:
                {
                    DeletePlaylistDialog dialog = (DeletePlaylistDialog) this.receiver;
                    List playlists = (List) this.payload;
                    // The view model sits behind a kotlin.Lazy; each getValue below returns the
                    // same instance once it has been created.
                    Object viewModel = dialog.libraryViewModel;
                    ((LibraryViewModel) ((kotlin.Lazy) viewModel).getValue()).deletePlaylistEntities(playlists);
                    ((LibraryViewModel) ((kotlin.Lazy) viewModel).getValue()).deleteSongsInPlaylists(playlists);
                    ((LibraryViewModel) ((kotlin.Lazy) viewModel).getValue()).forceReload(ReloadType.Playlists);
                    // Runs only after the playlists are deleted, then their songs, then a playlist
                    // reload is requested. dismissAllowingStateLoss lets the dialog close even
                    // after the host has saved its state.
                    dialog.dismissAllowingStateLoss();
                    return;
                }
            case 6:
                {
                    LyricsEditBottomSheet sheet = (LyricsEditBottomSheet) this.receiver;
                    String requestKey = (String) this.payload;
                    KotlinChecks.checkParameter("this$0", sheet);
                    KotlinChecks.checkParameter("$requestKey", requestKey);
                    LyricsEditBinding binding = sheet.binding;
                    KotlinChecks.checkNotNull(binding);
                    // Text read from the input field; a null Editable is turned into an empty
                    // string below, so the result never carries a null lyrics value.
                    Editable text = ((TextInputEditText) binding.lyricsInput).getText();
                    String lyrics;
                    if (text != null) {
                        lyrics = text.toString();
                    } else {
                        lyrics = null;
                    }
                    if (lyrics == null) {
                        lyrics = "";
                    }
                    FragmentActivity activity = sheet.getActivity();
                    AppCompatActivity compatActivity = null;
                    // The step below runs only when the host activity is an AppCompatActivity. Other
                    // hosts skip it.
                    if (activity instanceof AppCompatActivity) {
                        compatActivity = (AppCompatActivity) activity;
                    }
                    if (compatActivity != null) {
                        com.bumptech.glide.UiUtils.hideSoftKeyboard(compatActivity);
                    }
                    // The result bundle has a single entry, lyrics_text, and is delivered under
                    // the caller's request key before the sheet is dismissed, so listeners
                    // registered for that key see it.
                    com.bumptech.glide.AppUtils.setFragmentResult(BundleKt.bundleOf(new Pair<>("lyrics_text", lyrics)), sheet, requestKey);
                    sheet.dismissAllowingStateLoss();
                    return;
                }
            case 7:
                {
                    Fragment fragment = (MelodicErrorDetailsBottomSheet) this.receiver;
                    String details = (String) this.payload;
                    Context context = fragment.requireContext();
                    KotlinChecks.checkExpression("requireContext(...)", context);
                    // getSystemService can return null. The copy is then skipped, but the
                    // confirmation toast below is still shown.
                    ClipboardManager clipboardManager = context.getSystemService(ClipboardManager.class);
                    if (clipboardManager != null) {
                        // The clip's label is the error-details title string and its text is the
                        // details string from the payload.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(fragment.getString(R.string.error_details_title),
                                details));
                    }
                    FragmentActivity activity = fragment.requireActivity();
                    KotlinChecks.checkExpression("requireActivity(...)", activity);
                    // The toast needs an activity; requireActivity throws if the sheet is no
                    // longer attached.
                    com.bumptech.glide.AppUtils.showToast(activity, R.string.error_details_copied);
                    return;
                }
            case 8:
                {
                    ClickCallback clickCallback = (ClickCallback) this.receiver;
                    MelodicOptionsBottomSheet.MelodicOption option = (MelodicOptionsBottomSheet.MelodicOption) this.payload;
                    KotlinChecks.checkParameter("$onClick", clickCallback);
                    KotlinChecks.checkParameter("$option", option);
                    // Like kinds 0, 1, 2, 9, 14, 16 and 18, this branch does nothing but forward
                    // the payload to the callback.
                    clickCallback.invoke(option);
                    return;
                }
            case 9:
                {
                    ClickCallback clickCallback = (ClickCallback) this.receiver;
                    MelodicSectionMenuBottomSheet.MenuAction action = (MelodicSectionMenuBottomSheet.MenuAction) this.payload;
                    KotlinChecks.checkParameter("$onClick", clickCallback);
                    KotlinChecks.checkParameter("$action", action);
                    clickCallback.invoke(action);
                    return;
                }
            case 10:
                {
                    RemoveSongFromPlaylistDialog dialog = (RemoveSongFromPlaylistDialog) this.receiver;
                    List songs = (List) this.payload;
                    ((LibraryViewModel) ((kotlin.Lazy) dialog.libraryViewModel).getValue()).removeSongsFromPlaylist(songs);
                    dialog.dismissAllowingStateLoss();
                    return;
                }
            case 11:
                {
                    RenamePlaylistDialog dialog = (RenamePlaylistDialog) this.receiver;
                    PlaylistEntity playlistEntity = (PlaylistEntity) this.payload;
                    KotlinChecks.checkParameter("this$0", dialog);
                    KotlinChecks.checkParameter("$playlistEntity", playlistEntity);
                    // The playlist captured at construction is passed to renamePlaylist, which
                    // reads whatever new name the dialog holds.
                    dialog.renamePlaylist(playlistEntity);
                    return;
                }
            case 12:
                {
                    BaseTransientBottomBar bar = (Snackbar) this.receiver;
                    View.OnClickListener onClickListener = (View.OnClickListener) this.payload;
                    // The wrapped listener runs first with the same clicked view. The bar is
                    // dismissed only after it returns, so if the listener throws, the bar stays.
                    onClickListener.onClick(view);
                    bar.dispatchDismiss(1);
                    return;
                }
            case 13:
                {
                    ErrorActivity errorActivity = (ErrorActivity) this.receiver;
                    CaocConfig caocConfig = (CaocConfig) this.payload;
                    KotlinChecks.checkParameter("this$0", errorActivity);
                    // Restarts the app through the crash handler with the config given when this
                    // listener was built.
                    CrashHandler.restartApplication(errorActivity, caocConfig);
                    return;
                }
            case 14:
                {
                    ClickCallback clickCallback = (ClickCallback) this.receiver;
                    SelectableOption option = (SelectableOption) this.payload;
                    KotlinChecks.checkParameter("$onSelect", clickCallback);
                    KotlinChecks.checkParameter("$option", option);
                    clickCallback.invoke(option);
                    return;
                }
            case 15:
                {
                    DefaultErrorActivity errorActivity = (DefaultErrorActivity) this.receiver;
                    CaocConfig caocConfig = (CaocConfig) this.payload;
                    // The same restart as kind 13, but from the default error screen rather than
                    // the app's own ErrorActivity.
                    CrashHandler.restartApplication(errorActivity, caocConfig);
                    return;
                }
            case 16:
                {
                    ClickCallback clickCallback = (ClickCallback) this.receiver;
                    SettingsOption option = (SettingsOption) this.payload;
                    KotlinChecks.checkParameter("$onSelect", clickCallback);
                    KotlinChecks.checkParameter("$option", option);
                    clickCallback.invoke(option);
                    return;
                }
            case 17:
                {
                    MainSettingsFragment fragment = (MainSettingsFragment) this.receiver;
                    SettingsRow row = (SettingsRow) this.payload;
                    // The row's screen supplies the navigation action id; no arguments, options or
                    // extras travel with it.
                    NavHostFragment.findNavController(fragment).navigate(row.screen.getActionId(), null, null, null);
                    return;
                }
            case 18:
                {
                    ClickCallback clickCallback = (ClickCallback) this.receiver;
                    MelodicSolidSwatch swatch = (MelodicSolidSwatch) this.payload;
                    KotlinChecks.checkParameter("$onClick", clickCallback);
                    KotlinChecks.checkParameter("$swatch", swatch);
                    clickCallback.invoke(swatch);
                    return;
                }
            case 19:
                {
                    LibraryStatsAdapter adapter = (LibraryStatsAdapter) this.receiver;
                    LibraryStatItem.NeverPlayedCta item = (LibraryStatItem.NeverPlayedCta) this.payload;
                    KotlinChecks.checkParameter("this$0", adapter);
                    KotlinChecks.checkParameter("$item", item);
                    // The adapter's callback is optional. When none is set, a click on the
                    // call-to-action item does nothing.
                    ClickCallback clickCallback = adapter.onNeverPlayedClick;
                    if (clickCallback != null) {
                        clickCallback.invoke(item);
                    }
                    return;
                }
            case 20:
                {
                    FileViewHolder holder = (FileViewHolder) this.receiver;
                    FileAdapter fileAdapter = (FileAdapter) this.payload;
                    int position = holder.getBindingPosition();
                    // A negative position, or one past the end of the file list, opens no menu.
                    // This drops clicks on a holder that is unbound or whose row is gone.
                    if (position >= 0 && position < holder.adapter.files.size()) {
                        FoldersFragment fragment = fileAdapter.fragment;
                        File file = (File) fileAdapter.files.get(position);
                        KotlinChecks.checkNotNull(view);
                        KotlinChecks.checkParameter("file", file);
                        FragmentActivity activity = fragment.requireActivity();
                        // The clicked view anchors the popup, so the menu opens next to that row.
                        AnchoredPopupMenu popupMenu = new AnchoredPopupMenu(activity, view, 0);
                        boolean directory = file.isDirectory();
                        MenuModel menu = popupMenu.menu;
                        // Directories get the directory menu and a FileMenuClickListener of kind
                        // 0. Plain files get the file menu and kind 1. The clicked file is
                        // captured in either case.
                        if (directory) {
                            new MenuResourceInflater(activity).inflate(R.menu.menu_item_directory, menu);
                            popupMenu.onMenuItemClick = new FileMenuClickListener(fragment, file, 0);
                        } else {
                            new MenuResourceInflater(activity).inflate(R.menu.menu_item_file, menu);
                            popupMenu.onMenuItemClick = new FileMenuClickListener(fragment, file, 1);
                        }
                        // Restyles the popup background through reflection; any failure keeps the default look.
                        try {
                            // The popup's private context and inner popup are read through
                            // reflection. If either is missing, null or of another type, the
                            // background is left as it is.
                            Field contextField = AnchoredPopupMenu.class.getDeclaredField("mContext");
                            contextField.setAccessible(true);
                            Object contextValue = contextField.get(popupMenu);
                            Context context;
                            if (contextValue instanceof Context) {
                                context = (Context) contextValue;
                            } else {
                                context = null;
                            }
                            if (context != null) {
                                Field popupField = AnchoredPopupMenu.class.getDeclaredField("mPopup");
                                popupField.setAccessible(true);
                                Object popup = popupField.get(popupMenu);
                                if (popup != null) {
                                    Method[] methods = popup.getClass().getMethods();
                                    KotlinChecks.checkExpression("getMethods(...)", methods);
                                    Method backgroundSetter = null;
                                    // Takes the first public method named setBackgroundDrawable
                                    // with one parameter. getMethods returns methods in no
                                    // particular order, so if several such overloads exist, which
                                    // one is chosen is not fixed.
                                    for (Method candidate : methods) {
                                        if (KotlinChecks.areEqual(candidate.getName(), "setBackgroundDrawable")
                                                && candidate.getParameterTypes().length == 1) {
                                            backgroundSetter = candidate;
                                            break;
                                        }
                                    }
                                    if (backgroundSetter != null) {
                                        float density = context.getResources().getDisplayMetrics().density;
                                        GradientDrawable drawable = new GradientDrawable();
                                        // A rectangle, rounded by the corner radius below.
                                        drawable.setShape(GradientDrawable.RECTANGLE);
                                        drawable.setColor(MelodicViewExtensionsKt.getSurfaceColor(context));
                                        // Sizes scale with screen density. At density 3.0 the
                                        // corner radius is 20 × 3 = 60 px.
                                        drawable.setCornerRadius(20.0F * density);
                                        int strokeWidth = (int) (density * 1.0F);
                                        // The stroke is the density truncated to whole pixels, but
                                        // never less than 1. Density 0.75 gives 0, which is raised
                                        // to 1; density 2.625 gives 2.
                                        drawable.setStroke(strokeWidth < 1 ? 1 : strokeWidth,
                                                com.bumptech.glide.UiUtils.withAlpha(MelodicViewExtensionsKt.getAccentColor(context),
                                                0.3F));
                                        // Invoked on the inner popup object, not on the wrapper,
                                        // since the setter was looked up on the inner popup's
                                        // class.
                                        backgroundSetter.invoke(popup, drawable);
                                    }
                                }
                            }
                        } catch (Exception e) {}
                        MenuPopupController popupHelper = popupMenu.popupHelper;
                        // The popup is shown only if it is not already visible, so a second click
                        // on an open menu does not show it again.
                        if (!popupHelper.isShowing()) {
                            if (popupHelper.anchorView == null) {
                                // An unset anchor view throws here, because the helper positions
                                // the popup relative to that anchor.
                                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                            }
                            popupHelper.showPopup(0, 0, false, false);
                        }
                    }
                    return;
                }
            default:
                {
                    StorageAdapter storageAdapter = (StorageAdapter) this.receiver;
                    ItemHolder holder = (StorageViewHolder) this.payload;
                    FoldersFragment fragment = (FoldersFragment) storageAdapter.fragment;
                    // The clicked holder's absolute adapter position picks the storage entry from
                    // the adapter's list.
                    Storage storage = (Storage) ((ArrayList) storageAdapter.storages).get(holder.getAbsoluteAdapterPosition());
                    KotlinChecks.checkParameter("storage", storage);
                    // The scroll position is saved before the crumb changes, while the current
                    // listing is still the one shown.
                    fragment.saveScrollPosition();
                    File file = storage.file;
                    // A storage whose file was never set is treated as an uninitialized property
                    // and throws at once.
                    if (file == null) {
                        KotlinChecks.throwUninitialized("file");
                        throw null;
                    }
                    try {
                        // The canonical form resolves links and dot segments, so the crumb names
                        // the real folder. If that lookup fails with an IOException, the stack
                        // trace is printed and the absolute path is used instead.
                        file = file.getCanonicalFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        file = file.getAbsoluteFile();
                    }
                    // Moves the folder view to the chosen storage root by setting a new crumb
                    // built from the resolved file.
                    fragment.setCrumb(new BreadCrumbLayout.Crumb(file), true);
                    return;
                }
        }
    }
}
