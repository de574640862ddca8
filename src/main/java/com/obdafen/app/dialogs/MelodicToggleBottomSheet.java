/*
 * Shows a bottom sheet holding one labelled switch row, filled from the "title", "label",
 * "subtitle", "checked" and "request_key" arguments. onCreateView inflates the layout and binds
 * the title view and the included toggle row into toggleBinding, which onDestroyView clears.
 * onViewCreated fills and styles the views and sets the switch state. It then attaches a check
 * listener that carries this fragment and the request key, plus a click listener on the row card
 * that receives the row binding. updateToggleAppearance recolours the row card from a checked flag
 * and needs the binding to be set.
 */
package com.obdafen.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.bindings.MelodicLayoutBinding;
import app.ui.bindings.MelodicOptionsBinding;
import checks.KotlinChecks;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;
import app.ui.common.MelodicToggleCheckListener;
import app.ui.common.RowSwitchClickListener;
import app.theme.ThemeColors;

public final class MelodicToggleBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set between onCreateView and onDestroyView; updateToggleAppearance and onViewCreated read it
     * through checkNotNull, while onStart tolerates null.
     */
    public MelodicOptionsBinding toggleBinding;

    /**
     * Reads the theme colours from the current context on each call and recolours the row card, so
     * it can only run while the view and binding exist.
     */
    public final void updateToggleAppearance(boolean checked) {
        MelodicOptionsBinding binding_1 = this.toggleBinding;
        KotlinChecks.checkNotNull(binding_1);
        MelodicLayoutBinding toggleRow = (MelodicLayoutBinding) binding_1.hintView;
        KotlinChecks.checkNotNullExpressionValue("toggleRow", toggleRow);
        Context context_1 = requireContext();
        KotlinChecks.checkNotNullExpressionValue("requireContext(...)", context_1);
        ThemeColors theme = MelodicViewExtensionsKt.getThemeColorsOf(context_1);
        int toggleAccent = theme.primary;
        MaterialCardView materialCardView = (MaterialCardView) toggleRow.cancelButton;
        materialCardView.setCardBackgroundColor(checked ? theme.activeBackground : theme.inactiveBackground);
        // An unchecked card keeps the accent hue, passed to withAlpha with 0.3f, so its outline is
        // fainter rather than a different colour.
        materialCardView.setStrokeColor(checked ? toggleAccent : com.bumptech.glide.UiUtils.withAlpha(toggleAccent, 0.3f));
        // The width is in dp, scaled by density and truncated by the int cast: at density 2.0 that
        // is 3 px checked and 2 px unchecked, at density 1.5 it is 2 px and 1 px.
        materialCardView.setStrokeWidth((int) ((checked ? 1.5f : 1.0f) * getResources().getDisplayMetrics().density));
    }

    @Override
    public final int getTheme() {
        return R.style.MelodicBottomSheetDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KotlinChecks.checkNotNullParameter("inflater", inflater);
        View rootView = inflater.inflate(R.layout.bottom_sheet_melodic_toggle, container, false);
        // Each lookup records its id first so that the first missing view can be reported.
        int missingId = R.id.sheetTitle;
        MaterialTextView sheetTitle = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(rootView, R.id.sheetTitle);
        if (sheetTitle != null) {
            missingId = R.id.toggleRow;
            // The toggle row is an included layout, so its inner views come from
            // MelodicLayoutBinding.bind on the row view rather than from lookups here.
            View toggleRowView = com.bumptech.glide.UiUtils.findChildViewById(rootView, R.id.toggleRow);
            if (toggleRowView != null) {
                MelodicLayoutBinding toggleRow = MelodicLayoutBinding.bind(toggleRowView);
                LinearLayout linearLayout = (LinearLayout) rootView;
                this.toggleBinding = new MelodicOptionsBinding(linearLayout, sheetTitle, toggleRow, 2);
                KotlinChecks.checkNotNullExpressionValue("getRoot(...)", linearLayout);
                return linearLayout;
            }
        }
        // If sheetTitle is missing, missingId still holds R.id.sheetTitle, so the exception names
        // that id and the toggle row is never looked up.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.toggleBinding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog currentDialog = getDialog();
        if (currentDialog != null) {
            MelodicViewExtensionsKt.styleDialogWindow(currentDialog);
        }
        MelodicOptionsBinding melodicOptionsBinding = this.toggleBinding;
        // A null check replaces checkNotNull here, so onStart skips the chrome when there is no
        // view.
        LinearLayout linearLayout = melodicOptionsBinding != null ? (LinearLayout) melodicOptionsBinding.root : null;
        if (linearLayout != null) {
            MelodicViewExtensionsKt.applyDialogChrome(linearLayout, getDialog());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        KotlinChecks.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);
        String titleArgument = requireArguments().getString("title");
        if (titleArgument == null) {
            titleArgument = "";
        }
        String title = titleArgument;
        String labelArgument = requireArguments().getString("label");
        if (labelArgument == null) {
            labelArgument = "";
        }
        String label = labelArgument;
        String subtitleArgument = requireArguments().getString("subtitle");
        // getBoolean yields false when "checked" is absent; "subtitle" stays nullable, while
        // title, label and request_key fall back to empty strings.
        boolean checked = requireArguments().getBoolean("checked");
        String requestKeyArgument = requireArguments().getString("request_key");
        String toggleRequestKey = requestKeyArgument == null ? "" : requestKeyArgument;
        MelodicOptionsBinding binding_1 = this.toggleBinding;
        KotlinChecks.checkNotNull(binding_1);
        ((MaterialTextView) binding_1.titleView).setText(title);
        MelodicOptionsBinding binding_2 = this.toggleBinding;
        KotlinChecks.checkNotNull(binding_2);
        MelodicViewExtensionsKt.applyMelodicTextStyle((MaterialTextView) binding_2.titleView, 24.0f);
        MelodicOptionsBinding binding_3 = this.toggleBinding;
        KotlinChecks.checkNotNull(binding_3);
        LinearLayout linearLayout = (LinearLayout) binding_3.root;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", linearLayout);
        // Chrome is applied with no dialog here, and onStart repeats it with getDialog().
        MelodicViewExtensionsKt.applyDialogChrome(linearLayout, null);
        MelodicOptionsBinding binding_4 = this.toggleBinding;
        KotlinChecks.checkNotNull(binding_4);
        LinearLayout linearLayout2 = (LinearLayout) binding_4.root;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", linearLayout2);
        MelodicViewExtensionsKt.tintMelodicView(linearLayout2);
        MelodicOptionsBinding binding_5 = this.toggleBinding;
        KotlinChecks.checkNotNull(binding_5);
        MelodicLayoutBinding toggleRow = (MelodicLayoutBinding) binding_5.hintView;
        MaterialSwitch materialSwitch = (MaterialSwitch) toggleRow.titleView;
        MaterialTextView materialTextView = (MaterialTextView) toggleRow.messageView;
        ((MaterialTextView) toggleRow.confirmButton).setText(label);
        // A null subtitle is GONE, so the row reserves no
        // space for it.
        materialTextView.setVisibility(!(subtitleArgument == null || kotlin.text.StringsKt.isBlank(subtitleArgument)) ? View.VISIBLE : View.GONE);
        materialTextView.setText(subtitleArgument);
        // The switch state and the card look are set before the check listener is attached, so
        // restoring the initial value does not reach MelodicToggleCheckListener.
        materialSwitch.setChecked(checked);
        updateToggleAppearance(checked);
        materialSwitch.setOnCheckedChangeListener(new MelodicToggleCheckListener(this, toggleRequestKey));
        ((MaterialCardView) toggleRow.cancelButton).setOnClickListener(new RowSwitchClickListener(toggleRow, 0));
    }
}
