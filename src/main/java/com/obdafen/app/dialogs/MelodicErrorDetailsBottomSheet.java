/*
 * Shows an error text in a Material bottom sheet with a title, a drag handle, a copy button and a
 * close button. onCreateView inflates the layout, looks up those five views by id and stores them
 * in errorBinding. onViewCreated and onStart read that binding, and onDestroyView clears it, so it
 * is only set while the fragment has a view. onViewCreated takes the text from the "arg_details"
 * argument, styles the views, and hands the text to the copy button's listener and the fragment to
 * the close button's listener. onStart styles the dialog window and opens the sheet fully
 * expanded.
 */
package com.obdafen.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.bindings.ErrorDetailsBinding;
import checks.KotlinChecks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;
import app.ui.items.ActionClickListener;
import app.ui.listeners.ClickDispatcher;
import app.theme.ThemeColors;
import util.FloatMath;

public final class MelodicErrorDetailsBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated and onStart pass every read
     * through KotlinChecks.checkNotNull, so both rely on the view existing.
     */
    public ErrorDetailsBinding errorBinding;

    @Override
    public final int getTheme() {
        // Points the dialog at the app's own bottom-sheet style rather than the fragment's default
        // theme.
        return R.style.MelodicBottomSheetDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KotlinChecks.checkNotNullParameter("inflater", inflater);
        // attachToRoot is false because the fragment attaches the returned view itself; the
        // layout's root must be a LinearLayout, since it is cast to one below.
        View rootView = inflater.inflate(R.layout.bottom_sheet_melodic_error_details, container, false);
        // Each lookup records its id first so that the first missing view can be reported.
        int missingId = R.id.closeButton;
        // Lookups run closeButton, copyButton, sheetHandle, sheetMessage, sheetTitle; the first
        // null ends the chain with its id left in missingId.
        MaterialButton closeButton = (MaterialButton) com.bumptech.glide.UiUtils.findChildViewById(rootView, R.id.closeButton);
        if (closeButton != null) {
            missingId = R.id.copyButton;
            MaterialButton copyButton = (MaterialButton) com.bumptech.glide.UiUtils.findChildViewById(rootView, R.id.copyButton);
            if (copyButton != null) {
                missingId = R.id.sheetHandle;
                View sheetHandle = com.bumptech.glide.UiUtils.findChildViewById(rootView, R.id.sheetHandle);
                if (sheetHandle != null) {
                    missingId = R.id.sheetMessage;
                    MaterialTextView sheetMessage = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(rootView, R.id.sheetMessage);
                    if (sheetMessage != null) {
                        missingId = R.id.sheetTitle;
                        MaterialTextView sheetTitle = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(rootView, R.id.sheetTitle);
                        if (sheetTitle != null) {
                            LinearLayout linearLayout = (LinearLayout) rootView;
                            this.errorBinding = new ErrorDetailsBinding((ViewGroup) linearLayout, (Object) closeButton,
                                    (View) copyButton, (Object) sheetHandle, (Object) sheetMessage, (View) sheetTitle, 3);
                            KotlinChecks.checkNotNullExpressionValue("getRoot(...)", linearLayout);
                            return linearLayout;
                        }
                    }
                }
            }
        }
        // For example, if copyButton is absent, missingId still holds R.id.copyButton, and the
        // message ends with a resource name such as com.obdafen.app:id/copyButton.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the fragment from holding views of a destroyed hierarchy; the
        // next onCreateView builds a fresh one.
        this.errorBinding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog currentDialog = getDialog();
        if (currentDialog != null) {
            MelodicViewExtensionsKt.styleDialogWindow(currentDialog);
        }
        ErrorDetailsBinding binding_1 = this.errorBinding;
        // onStart follows onCreateView and onViewCreated, so the binding is expected to be set
        // here, and the check stops the method if it is not.
        KotlinChecks.checkNotNull(binding_1);
        LinearLayout linearLayout = (LinearLayout) binding_1.root;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", linearLayout);
        // This call passes the live dialog, whereas the call at the end of onViewCreated passes
        // null.
        MelodicViewExtensionsKt.applyDialogChrome(linearLayout, getDialog());
        Dialog shownDialog = getDialog();
        BottomSheetDialog bottomSheetDialog = shownDialog instanceof BottomSheetDialog ? (BottomSheetDialog) shownDialog : null;
        if (bottomSheetDialog != null) {
            // design_bottom_sheet is the Material container that wraps the sheet content, and its
            // BottomSheetBehavior controls dragging and expansion.
            View sheetContainerView = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (sheetContainerView != null) {
                BottomSheetBehavior<View> sheetBehavior = BottomSheetBehavior.from(sheetContainerView);
                // Expanding at once shows the whole message with no half-height peek, and
                // skipCollapsed makes a downward drag hide the sheet instead of stopping at
                // collapsed height.
                sheetBehavior.setSkipCollapsed(true);
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        KotlinChecks.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when no Bundle was set; a Bundle lacking "arg_details" yields
        // null, which becomes an empty message.
        String detailsArgument = requireArguments().getString("arg_details");
        if (detailsArgument == null) {
            detailsArgument = "";
        }
        String details = detailsArgument;
        Context context_1 = requireContext();
        KotlinChecks.checkNotNullExpressionValue("requireContext(...)", context_1);
        ThemeColors theme = FloatMath.getThemeColors(context_1);
        ErrorDetailsBinding binding_1 = this.errorBinding;
        KotlinChecks.checkNotNull(binding_1);
        // The title gets the 24f text style and the theme's primary colour, and the message below
        // gets the secondary text colour.
        MelodicViewExtensionsKt.applyMelodicTextStyle((MaterialTextView) binding_1.sheetTitle, 24.0f);
        ErrorDetailsBinding binding_2 = this.errorBinding;
        KotlinChecks.checkNotNull(binding_2);
        ((MaterialTextView) binding_2.sheetTitle).setTextColor(theme.primary);
        ErrorDetailsBinding binding_3 = this.errorBinding;
        KotlinChecks.checkNotNull(binding_3);
        ((MaterialTextView) binding_3.sheetMessage).setText(details);
        ErrorDetailsBinding binding_4 = this.errorBinding;
        KotlinChecks.checkNotNull(binding_4);
        MaterialTextView materialTextView = (MaterialTextView) binding_4.sheetMessage;
        Context context_2 = requireContext();
        KotlinChecks.checkNotNullExpressionValue("requireContext(...)", context_2);
        materialTextView.setTextColor(MelodicViewExtensionsKt.getTextColorSecondary(context_2));
        ErrorDetailsBinding binding_5 = this.errorBinding;
        KotlinChecks.checkNotNull(binding_5);
        MelodicViewExtensionsKt.applyPillBackground((View) binding_5.sheetHandle);
        ErrorDetailsBinding binding_6 = this.errorBinding;
        KotlinChecks.checkNotNull(binding_6);
        FloatMath.tintPrimaryButton((MaterialButton) binding_6.copyButton);
        ErrorDetailsBinding binding_7 = this.errorBinding;
        KotlinChecks.checkNotNull(binding_7);
        FloatMath.tintSecondaryButton((MaterialButton) binding_7.closeButton);
        ErrorDetailsBinding binding_8 = this.errorBinding;
        KotlinChecks.checkNotNull(binding_8);
        ((MaterialButton) binding_8.copyButton).setOnClickListener(new ActionClickListener(this, 7, details));
        ErrorDetailsBinding binding_9 = this.errorBinding;
        KotlinChecks.checkNotNull(binding_9);
        ((MaterialButton) binding_9.closeButton).setOnClickListener(new ClickDispatcher(10, this));
        ErrorDetailsBinding binding_10 = this.errorBinding;
        KotlinChecks.checkNotNull(binding_10);
        LinearLayout linearLayout = (LinearLayout) binding_10.root;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", linearLayout);
        // Chrome is applied here with no dialog, and onStart repeats the call with getDialog().
        MelodicViewExtensionsKt.applyDialogChrome(linearLayout, null);
    }
}
