/*
 * Shows a read-only bottom sheet with a song's title, artist and lyrics taken from the fragment
 * arguments. onCreateView inflates the layout, checks six required child views one after another
 * and throws, naming the first missing id. onViewCreated fills the texts, substitutes a localized
 * placeholder in the secondary color when the lyrics are blank, styles the two buttons and gives
 * each a LyricsPreviewClickListener with this fragment and its own index. onStart styles the
 * window, re-applies the chrome with the dialog and opens the sheet fully expanded.
 */
package com.obdafen.app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.UiUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;

import app.theme.ThemeColors;
import app.ui.bindings.MelodicPlaylistNameBinding;
import app.ui.common.LyricsPreviewClickListener;

import androidx.activity.ComponentDialog;

import styles.ThemeStyler;

import kotlin.text.StringsKt;

import checks.KotlinChecks;

/**
 * Lyrics preview bottom sheet.
 */
public final class LyricsPreviewBottomSheet extends BottomSheetDialogFragment {
    /**
     * Holds the views between onCreateView and onDestroyView and is null otherwise, which onStart
     * checks for.
     */
    public MelodicPlaylistNameBinding binding;

    @Override
    public int getTheme() {
        return R.style.MelodicBottomSheetDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KotlinChecks.checkNotNullParameter("inflater", inflater);
        View inflate = inflater.inflate(R.layout.bottom_sheet_melodic_lyrics_preview, container, false);
        // id tracks the lookup in progress, so a missing sheetSubtitle, for example, leaves id at
        // R.id.sheetSubtitle for the exception message.
        int id = R.id.closeButton;
        MaterialButton button = (MaterialButton) UiUtils.findChildViewById(inflate, R.id.closeButton);
        if (button != null) {
            id = R.id.sheetHandle;
            View view = UiUtils.findChildViewById(inflate, R.id.sheetHandle);
            if (view != null) {
                id = R.id.sheetMessage;
                MaterialTextView message = (MaterialTextView) UiUtils.findChildViewById(inflate, R.id.sheetMessage);
                if (message != null) {
                    id = R.id.sheetSubtitle;
                    MaterialTextView sheetSubtitle = (MaterialTextView) UiUtils.findChildViewById(inflate, R.id.sheetSubtitle);
                    if (sheetSubtitle != null) {
                        id = R.id.sheetTitle;
                        MaterialTextView sheetTitle = (MaterialTextView) UiUtils.findChildViewById(inflate, R.id.sheetTitle);
                        if (sheetTitle != null) {
                            id = R.id.syncedButton;
                            MaterialButton syncedButton = (MaterialButton) UiUtils.findChildViewById(inflate, R.id.syncedButton);
                            if (syncedButton != null) {
                                // The binding is built only when all six views were found, and its
                                // actionRow view is the inflated LinearLayout returned as the
                                // content.
                                this.binding = new MelodicPlaylistNameBinding((LinearLayout) inflate, button, view, message, sheetSubtitle, sheetTitle, syncedButton, 3);
                                LinearLayout root = (LinearLayout) this.binding.actionRow;
                                KotlinChecks.checkNotNullExpressionValue("getRoot(...)", root);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        KotlinChecks.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);
        // An absent title, artist or lyrics value becomes an empty string, so the views never
        // receive null.
        String title = requireArguments().getString("title");
        if (title == null) {
            title = "";
        }
        String artist = requireArguments().getString("artist");
        if (artist == null) {
            artist = "";
        }
        String lyrics = requireArguments().getString("lyrics");
        if (lyrics == null) {
            lyrics = "";
        }

        // Theme colors are resolved once from the current context, and the title uses their
        // primary text color.
        ThemeColors colors = ThemeStyler.resolveThemeColors(requireContext());

        MaterialTextView titleView = (MaterialTextView) this.binding.inputContainer;
        titleView.setText(title);
        MelodicViewExtensionsKt.applyMelodicTextStyle(titleView, 24.0f);
        titleView.setTextColor(colors.textPrimary);

        MaterialTextView artistView = (MaterialTextView) this.binding.titleView;
        artistView.setText(artist);
        artistView.setTextColor(MelodicViewExtensionsKt.getTextColorSecondary(requireContext()));

        MaterialTextView lyricsView = (MaterialTextView) this.binding.subtitleView;
        String lyricsText = lyrics;
        // isBlank treats whitespace-only text as blank, so lyrics made only of spaces and line
        // breaks show the no-lyrics placeholder instead.
        if (StringsKt.isBlank(lyrics)) {
            String string = getString(R.string.no_lyrics_found);
            KotlinChecks.checkNotNullExpressionValue("getString(...)", string);
            lyricsText = string;
        }
        lyricsView.setText(lyricsText);
        // The color check uses the original lyrics rather than lyricsText, so the placeholder gets
        // the secondary color and real lyrics get the primary one.
        lyricsView.setTextColor(StringsKt.isBlank(lyrics) ? MelodicViewExtensionsKt.getTextColorSecondary(requireContext()) : MelodicViewExtensionsKt.getTextColorPrimary(requireContext()));

        MelodicViewExtensionsKt.applyPillBackground(this.binding.root);
        // One button gets accent styling and the other outlined styling; their click listeners
        // below differ only by the index 0 or 1.
        ThemeStyler.styleAccentButton((MaterialButton) this.binding.listView);
        ThemeStyler.styleOutlinedButton((MaterialButton) this.binding.confirmButton);

        LinearLayout root = (LinearLayout) this.binding.actionRow;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", root);
        // Chrome is applied without a dialog here and with getDialog() in onStart.
        MelodicViewExtensionsKt.applyDialogChrome(root, null);

        ((MaterialButton) this.binding.listView).setOnClickListener(
                new LyricsPreviewClickListener(this, 0));
        ((MaterialButton) this.binding.confirmButton).setOnClickListener(
                new LyricsPreviewClickListener(this, 1));
    }

    @Override
    public void onStart() {
        ComponentDialog componentDialogBase;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            MelodicViewExtensionsKt.styleDialogWindow(dialog);
        }
        MelodicPlaylistNameBinding binding = this.binding;
        if (binding != null) {
            LinearLayout root = (LinearLayout) binding.actionRow;
            if (root != null) {
                MelodicViewExtensionsKt.applyDialogChrome(root, getDialog());
            }
        }
        // Expansion needs the BottomSheetDialog's design_bottom_sheet container and is skipped for
        // any other dialog; skipCollapsed makes a downward drag from expanded hide the sheet
        // rather than collapse it.
        Dialog sheetDialog = getDialog();
        if (sheetDialog instanceof BottomSheetDialog) {
            componentDialogBase = (BottomSheetDialog) sheetDialog;
        } else {
            componentDialogBase = null;
        }
        if (componentDialogBase != null) {
            View sheet = componentDialogBase.findViewById(R.id.design_bottom_sheet);
            if (sheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding releases the destroyed views, so later callbacks must not use it
        // without a null check.
        this.binding = null;
    }
}
