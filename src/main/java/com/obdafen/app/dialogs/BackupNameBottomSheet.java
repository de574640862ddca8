/*
 * Shows a bottom sheet that asks for a backup name and returns it through the fragment result API.
 * onViewCreated reads the title resource, prefill text, request key and optional confirm label
 * from the arguments, fills the views, and attaches listeners that receive this fragment; the
 * editor action and the labelled button also receive the request key. submitBackupName trims the
 * text, flags an empty name on the field, and otherwise posts the name under the request key and
 * dismisses. The binding field is set in onCreateView, read by the later callbacks and cleared in
 * onDestroyView, so view work belongs between those two calls.
 */
package com.obdafen.app.dialogs;

import androidx.core.os.BundleKt;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.AppUtils;
import com.bumptech.glide.UiUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;

import app.ui.bindings.MelodicPlaylistNameBinding;
import app.ui.common.EditorActionListener;
import app.ui.common.SearchTextWatcher;
import app.ui.items.ActionClickListener;
import app.ui.listeners.ClickDispatcher;

import compat.DialogHost;

import kotlin.Pair;
import kotlin.text.StringsKt;

import checks.KotlinChecks;

/**
 * Bottom sheet for naming a backup.
 */
public final class BackupNameBottomSheet extends BottomSheetDialogFragment {
    /**
     * Holds the inflated views from onCreateView until onDestroyView and is null outside that
     * window, which is why onStart checks it and submitBackupName asserts it.
     */
    public MelodicPlaylistNameBinding binding;

    @Override
    public int getTheme() {
        return R.style.MelodicBottomSheetDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KotlinChecks.checkNotNullParameter("inflater", inflater);
        binding = MelodicPlaylistNameBinding.inflatePlaylistName(inflater, container);
        // The binding's actionRow view is the LinearLayout returned as the sheet's content, and
        // the styling calls below and in onStart all work on that same view.
        LinearLayout root = (LinearLayout) binding.actionRow;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        KotlinChecks.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set; a missing
        // title reads as 0, which is not a valid resource id for setText, so callers must supply
        // one.
        int title = requireArguments().getInt("title");
        String prefill = requireArguments().getString("prefill");
        // A missing prefill or request key falls back to an empty string so the views and
        // listeners never receive null.
        if (prefill == null) {
            prefill = "";
        }
        String requestKey = requireArguments().getString("request_key");
        if (requestKey == null) {
            requestKey = "";
        }

        // The confirm label is optional and defaults to the create action string.
        int confirmLabel = requireArguments().getInt("confirm", R.string.create_action);
        ((MaterialTextView) binding.titleView).setText(title);
        MelodicViewExtensionsKt.applyMelodicTextStyle((MaterialTextView) binding.titleView, 24.0f);
        ((MaterialTextView) binding.subtitleView).setVisibility(View.GONE);

        TextInputEditText editText = (TextInputEditText) binding.root;
        editText.setText(prefill);
        // The inner field's hint is cleared so the only hint shown is the one set on the
        // surrounding TextInputLayout next.
        editText.setHint(null);
        ((TextInputLayout) binding.inputContainer).setHint(getString(R.string.backup_name_hint));
        ((MaterialButton) binding.listView).setText(confirmLabel);

        LinearLayout actionRow = (LinearLayout) binding.actionRow;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", actionRow);
        // Chrome is applied here without a dialog and again in onStart with getDialog().
        MelodicViewExtensionsKt.applyDialogChrome(actionRow, null);

        LinearLayout actionRow2 = (LinearLayout) binding.actionRow;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", actionRow2);
        MelodicViewExtensionsKt.tintMelodicView(actionRow2);

        LinearLayout actionRow3 = (LinearLayout) binding.actionRow;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", actionRow3);
        MelodicViewExtensionsKt.tintDialogButtons(actionRow3);

        ((TextInputEditText) binding.root).addTextChangedListener(new SearchTextWatcher(this, 0));
        ((TextInputEditText) binding.root).setOnEditorActionListener(new EditorActionListener(this, requestKey, 0));

        ((MaterialButton) binding.listView).setOnClickListener(
                new ActionClickListener(this, 3, requestKey));

        ((MaterialButton) binding.confirmButton).setOnClickListener(
                new ClickDispatcher(5, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed views be collected; a later submitBackupName
        // call then fails its not-null check.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window styling, dialog-aware chrome and button tint run on every start, and each step is
        // skipped when the dialog or binding is null.
        Dialog dialog = getDialog();
        if (dialog != null) {
            MelodicViewExtensionsKt.styleDialogWindow(dialog);
        }
        MelodicPlaylistNameBinding binding = this.binding;
        if (binding != null) {
            LinearLayout actionRow = (LinearLayout) binding.actionRow;
            if (actionRow != null) {
                MelodicViewExtensionsKt.applyDialogChrome(actionRow, getDialog());
            }
        }
        MelodicPlaylistNameBinding binding2 = this.binding;
        if (binding2 != null) {
            LinearLayout actionRow2 = (LinearLayout) binding2.actionRow;
            if (actionRow2 != null) {
                MelodicViewExtensionsKt.tintDialogButtons(actionRow2);
            }
        }
    }

    /**
     * Submits the trimmed name under requestKey. Blank input sets an error on the field and
     * keeps the sheet open. Otherwise the result bundle carries the name under "backup_name" and
     * the sheet closes. Needs a live binding, so it must not be called after onDestroyView.
     */
    public final void submitBackupName(String requestKey) {
        MelodicPlaylistNameBinding nameBinding = binding;
        KotlinChecks.checkNotNull(nameBinding);
        Editable editable = ((TextInputEditText) nameBinding.root).getText();
        String obj;
        // Leading and trailing whitespace is trimmed and a null Editable becomes an empty string,
        // so "  Weekly  " becomes "Weekly" while "   " becomes empty.
        String string = (editable != null && (obj = editable.toString()) != null) ? StringsKt.trim(obj).toString() : null;
        if (string == null) {
            string = "";
        }
        // Whitespace-only input therefore counts as empty: the error is set and the method returns
        // without posting a result or dismissing.
        if (TextUtils.isEmpty(string)) {
            MelodicPlaylistNameBinding errorBinding = binding;
            KotlinChecks.checkNotNull(errorBinding);
            ((TextInputLayout) errorBinding.inputContainer).setError(getString(R.string.backup_name_required));
            return;
        }
        FragmentActivity activity = getActivity();
        // The keyboard is hidden only when the hosting activity implements DialogHost; other hosts
        // skip that step.
        DialogHost host = activity instanceof DialogHost ? (DialogHost) activity : null;
        if (host != null) {
            UiUtils.hideSoftKeyboard(host);
        }
        Bundle result = BundleKt.bundleOf(new Pair("backup_name", string));
        // The result is posted before the sheet is dismissed, and dismissAllowingStateLoss does
        // not throw if the host's state has already been saved.
        AppUtils.setFragmentResult(result, this, requestKey);
        dismissAllowingStateLoss();
    }
}
