/*
 * Presents a bottom sheet, opened at full height, for editing lyrics text. onCreateView inflates
 * the layout by hand, looks up five required child views in turn and builds the binding only when
 * all of them exist; otherwise it throws, naming the missing id. onViewCreated fills the title,
 * hint and prefilled text from the arguments, places the caret at the end, gives the confirm
 * button a listener carrying the request key and gives the cancel button a dispatcher. onStart
 * styles the dialog window and expands the sheet, and onDestroyView releases the binding.
 */
package com.obdafen.app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.UiUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;

import app.ui.bindings.ErrorDetailsBinding;
import bindings.LyricsEditBinding;
import app.ui.items.ActionClickListener;
import app.ui.listeners.ClickDispatcher;

import androidx.activity.ComponentDialog;

import checks.KotlinChecks;

/**
 * Lyrics editor bottom sheet.
 */
public final class LyricsEditBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set only after every child view is found; it is null before onCreateView succeeds and after
     * onDestroyView.
     */
    public LyricsEditBinding binding;

    @Override
    public int getTheme() {
        return R.style.MelodicBottomSheetDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KotlinChecks.checkNotNullParameter("inflater", inflater);
        // attachToRoot is false because the fragment attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.bottom_sheet_melodic_lyrics_edit, container, false);
        // id always holds the view currently being looked up, so when a lookup fails the exception
        // below names that view; for example, a missing confirmButton leaves id at
        // R.id.confirmButton.
        int id = R.id.cancelButton;
        MaterialButton button = (MaterialButton) UiUtils.findChildViewById(inflate, R.id.cancelButton);
        if (button != null) {
            id = R.id.confirmButton;
            MaterialButton button2 = (MaterialButton) UiUtils.findChildViewById(inflate, R.id.confirmButton);
            if (button2 != null) {
                id = R.id.lyricsInput;
                TextInputEditText input = (TextInputEditText) UiUtils.findChildViewById(inflate, R.id.lyricsInput);
                if (input != null) {
                    id = R.id.lyricsInputContainer;
                    TextInputLayout layout = (TextInputLayout) UiUtils.findChildViewById(inflate, R.id.lyricsInputContainer);
                    if (layout != null) {
                        id = R.id.sheetTitle;
                        MaterialTextView sheetTitle = (MaterialTextView) UiUtils.findChildViewById(inflate, R.id.sheetTitle);
                        if (sheetTitle != null) {
                            this.binding = new LyricsEditBinding((LinearLayout) inflate, button, button2, input, layout, sheetTitle);
                            LinearLayout root = (LinearLayout) this.binding.root;
                            KotlinChecks.checkNotNullExpressionValue("getRoot(...)", root);
                            return root;
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        KotlinChecks.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);
        // title and hint are string resource ids; an absent key reads as 0, which is not a valid
        // resource id, so callers must pass both.
        int title = requireArguments().getInt("title");
        int hint = requireArguments().getInt("hint");
        String prefill = requireArguments().getString("prefill");
        if (prefill == null) {
            prefill = "";
        }
        String requestKey = requireArguments().getString("request_key");
        if (requestKey == null) {
            requestKey = "";
        }

        ((MaterialTextView) this.binding.lyricsInputContainer).setText(title);
        MelodicViewExtensionsKt.applyMelodicTextStyle((MaterialTextView) this.binding.lyricsInputContainer, 24.0f);
        ((TextInputLayout) this.binding.inputLayout).setHint(getString(hint));
        ((TextInputEditText) this.binding.lyricsInput).setHint(null);
        ((TextInputEditText) this.binding.lyricsInput).setText(prefill);
        EditText input = (TextInputEditText) this.binding.lyricsInput;
        Editable text = ((TextInputEditText) this.binding.lyricsInput).getText();
        // Moves the caret to the end of the prefilled text, for example to position 5 for "la la";
        // a null Editable gives position 0.
        input.setSelection(text != null ? text.length() : 0);
        LinearLayout root = (LinearLayout) this.binding.root;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", root);
        // Chrome is applied without a dialog here and again in onStart with getDialog().
        MelodicViewExtensionsKt.applyDialogChrome(root, null);
        LinearLayout root2 = (LinearLayout) this.binding.root;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", root2);
        MelodicViewExtensionsKt.tintMelodicView(root2);
        LinearLayout root3 = (LinearLayout) this.binding.root;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", root3);
        MelodicViewExtensionsKt.tintDialogButtons(root3);
        ((MaterialButton) this.binding.confirmButton).setOnClickListener(
                new ActionClickListener(this, 6, requestKey));
        ((MaterialButton) this.binding.cancelButton).setOnClickListener(
                new ClickDispatcher(9, this));
    }

    @Override
    public void onStart() {
        ComponentDialog componentDialogBase;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            MelodicViewExtensionsKt.styleDialogWindow(dialog);
        }
        ErrorDetailsBinding binding = this.binding;
        if (binding != null) {
            LinearLayout root = (LinearLayout) binding.root;
            if (root != null) {
                MelodicViewExtensionsKt.applyDialogChrome(root, getDialog());
            }
        }
        ErrorDetailsBinding binding2 = this.binding;
        if (binding2 != null) {
            LinearLayout root2 = (LinearLayout) binding2.root;
            if (root2 != null) {
                MelodicViewExtensionsKt.tintDialogButtons(root2);
            }
        }
        // Only a BottomSheetDialog provides the design_bottom_sheet container, so for any other
        // dialog type the expansion is skipped.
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
                // With skipCollapsed set, dragging down from expanded hides the sheet instead of
                // stopping at the collapsed height, and STATE_EXPANDED opens it at full height
                // right away.
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the old views be collected; the null checks in onStart cover
        // the time it is null.
        this.binding = null;
    }
}
