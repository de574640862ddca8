/*
 * Pager adapter for a fixed four-step onboarding flow owned by a PermissionActivity. The view type
 * equals the position. onCreateViewHolder inflates one of three layouts for it and fails fast with
 * a named NullPointerException if a required child view is absent. onBindViewHolder dispatches on
 * the holder class. The two feature pages get an icon, title, text and optional bullets; the
 * language page builds its own nested OnboardingLanguageAdapter from parallel resource arrays and
 * the stored preference. The permissions page stores a binding on the activity, wires each
 * permission row and then asks the activity to update its indicators.
 */
package com.obdafen.app.activities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindings.ChipBinding;
import app.ui.bindings.ErrorDetailsBinding;
import app.ui.bindings.MelodicScreenBinding;

import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;
import com.obdafen.app.views.PermissionItem;

import app.ui.ViewHelpers;

import databinding.ItemPermissionListBinding;
import db.LanguageCodes;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.builders.ListBuilder;

import app.misc.AppPreferences;

import recycler.ItemAdapter;
import recycler.ItemHolder;

import ui.FeaturePage;
import ui.LanguageOption;
import ui.LinearViewHolder;
import ui.OptionHolder;
import ui.PermissionPageHolder;

public final class OnboardingPagesAdapter extends ItemAdapter {
    /**
     * Shared by every page. Holders receive it, and the permissions page writes permissionBinding
     * back into it.
     */
    public final PermissionActivity activity;

    public OnboardingPagesAdapter(PermissionActivity permissionActivity) {
        this.activity = permissionActivity;
    }

    @Override
    public final int getItemCount() {
        // Pages are fixed: 0 is welcome, 1 is features, 2 is language and 3 is permissions.
        return 4;
    }

    @Override
    public final int getItemViewType(int position) {
        // Using the position as the view type gives each page its own layout choice in
        // onCreateViewHolder, so holders are never reused across different pages.
        return position;
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        String badge;
        // PermissionPageHolder comes only from the default branch of onCreateViewHolder, which
        // here means positions 0 and 1.
        if (holder instanceof PermissionPageHolder) {
            PermissionPageHolder permissionPageHolder = (PermissionPageHolder) holder;
            // Position 0 is the welcome page with no bullets and zero bullet ids; any other
            // position reaching here, which is only 1, is the features page with three bullet
            // strings. The zero ids are never resolved, because the bullet code runs only when
            // showBullets is true.
            FeaturePage featurePage = position == 0 ? new FeaturePage(R.drawable.ic_library_music, R.string.onboarding_welcome_title, R.string.onboarding_welcome_desc, false, 0, 0, 0) : new FeaturePage(R.drawable.ic_queue_music, R.string.onboarding_features_title, R.string.onboarding_features_desc, true, R.string.onboarding_feature_library, R.string.onboarding_feature_playlists, R.string.onboarding_feature_player);
            Context context = permissionPageHolder.activity;
            int accentColor = MelodicViewExtensionsKt.getAccentColor(context);
            int highlightColor = MelodicViewExtensionsKt.getHighlightColor(context);
            // The binding field names do not describe the views they hold; these casts pair them.
            // For example, emptyState is the icon circle, recyclerView is the feature title and
            // contentView is the icon. Any change to the binding must keep these pairs.
            FrameLayout iconCircle = (FrameLayout) permissionPageHolder.binding.emptyState;
            MaterialTextView bulletThree = (MaterialTextView) permissionPageHolder.binding.subtitleView;
            MaterialTextView bulletTwo = (MaterialTextView) permissionPageHolder.binding.toolbarLayout;
            MaterialTextView bulletOne = (MaterialTextView) permissionPageHolder.binding.titleView;
            MaterialTextView featureDescription = (MaterialTextView) permissionPageHolder.binding.progressIndicator;
            MaterialTextView featureTitle = (MaterialTextView) permissionPageHolder.binding.recyclerView;
            AppCompatImageView featureIcon = (AppCompatImageView) permissionPageHolder.binding.contentView;
            GradientDrawable gradientDrawable = new GradientDrawable();
            // A highlight-colored circle sits behind the tinted icon.
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(highlightColor);
            iconCircle.setBackground(gradientDrawable);
            featureIcon.setImageResource(featurePage.iconRes);
            featureIcon.setImageTintList(ColorStateList.valueOf(accentColor));
            featureTitle.setText(featurePage.titleRes);
            // The title uses the shared text style at size 24, the same value given to the
            // language and permissions titles below.
            MelodicViewExtensionsKt.applyMelodicTextStyle(featureTitle, Float.valueOf(24.0f));
            featureDescription.setText(featurePage.descriptionRes);
            featureDescription.setTextColor(MelodicViewExtensionsKt.getTextColorSecondary(context));
            LinearLayout bulletsContainer = (LinearLayout) permissionPageHolder.binding.toolbar;
            boolean showBullets = featurePage.showBullets;
            // GONE removes the bullet block from layout on the welcome page, so the description is
            // not followed by empty space.
            bulletsContainer.setVisibility(showBullets ? View.VISIBLE : View.GONE);
            if (showBullets) {
                int textColorPrimary = MelodicViewExtensionsKt.getTextColorPrimary(context);
                // Each bullet is U+2022 and a space in front of the resolved string resource.
                bulletOne.setText("\u2022 " + context.getString(featurePage.bulletOneRes));
                bulletTwo.setText("\u2022 " + context.getString(featurePage.bulletTwoRes));
                bulletThree.setText("\u2022 " + context.getString(featurePage.bulletThreeRes));
                bulletOne.setTextColor(textColorPrimary);
                bulletTwo.setTextColor(textColorPrimary);
                bulletThree.setTextColor(textColorPrimary);
                return;
            }
            return;
        }
        // OptionHolder is created only for view type 2, the language page.
        if (holder instanceof OptionHolder) {
            OptionHolder optionHolder = (OptionHolder) holder;
            MaterialTextView languageTitle = (MaterialTextView) optionHolder.binding.titleView;
            RecyclerView languageList = (RecyclerView) optionHolder.binding.languageList;
            MelodicViewExtensionsKt.applyMelodicTextStyle(languageTitle, Float.valueOf(24.0f));
            MaterialTextView languageSubtitle = (MaterialTextView) optionHolder.binding.subtitleView;
            PermissionActivity permissionActivity = optionHolder.activity;
            languageSubtitle.setTextColor(MelodicViewExtensionsKt.getTextColorSecondary(permissionActivity));
            // The names and codes arrays are parallel: index i of one matches index i of the
            // other.
            String[] languageNameArray = permissionActivity.getResources().getStringArray(R.array.pref_language_names);
            String[] languageCodeArray = permissionActivity.getResources().getStringArray(R.array.pref_language_codes);
            // Taking the shorter length keeps the loop in bounds if the arrays differ in size. For
            // example, 5 names and 4 codes give 4 options, and the fifth name is dropped.
            int min = Math.min(languageNameArray.length, languageCodeArray.length);
            ListBuilder optionsBuilder = new ListBuilder(min);
            for (int index = 0; index < min; index++) {
                String code = languageCodeArray[index];
                // The "auto" entry takes its badge from the system-code string. Other codes
                // are cut at the first '-' or '_'. Upper-casing uses Locale.ROOT so the
                // badge does not vary with the device locale.
                if (code.equals("auto")) {
                    String string = permissionActivity.getString(R.string.language_system_code);
                    badge = LanguageCodes.badgeText(string).toUpperCase(Locale.ROOT);
                } else {
                    // The code is split at most once on '-' or '_', and the primary part is kept,
                    // so "pt-BR" gives "PT" and "zh_TW" gives "ZH" before badgeText is applied. In
                    // the auto branch, upper-casing comes after badgeText instead.
                    String primarySubtag = code.split("[-_]", 2)[0].toUpperCase(Locale.ROOT);
                    badge = LanguageCodes.badgeText(primarySubtag);
                }
                // This runs after the badge has been built from the real code, so reusing the
                // variable does not affect the badge. The auto row's last constructor argument
                // becomes the system-subtitle string, while other rows pass their raw code.
                if (code.equals("auto")) {
                    code = permissionActivity.getString(R.string.language_system_subtitle);
                }
                // The first argument is always the unmodified code from the array, and it is the
                // value the inner adapter compares with the selection.
                optionsBuilder.add(new LanguageOption(languageCodeArray[index], languageNameArray[index], badge, code));
            }
            ListBuilder options = ViewHelpers.buildList(optionsBuilder);
            // A missing or null preference, a blank one, or "auto" all select the
            // "auto" row.
            String storedLanguage = AppPreferences.preferences.getString("language_name", "auto");
            if (storedLanguage == null) {
                storedLanguage = "auto";
            }
            String selectedLanguage = (kotlin.text.StringsKt.isBlank(storedLanguage) || storedLanguage.equals("auto")) ? "auto" : storedLanguage;
            // A new inner adapter is created every time this page is bound. Its click callback
            // wraps the activity, not this pager adapter.
            OnboardingLanguageAdapter onboardingLanguageAdapter = new OnboardingLanguageAdapter(selectedLanguage, new LanguageOptionClickCallback(permissionActivity));
            // Vertical and not reversed, so options appear in resource-array order from top to
            // bottom.
            languageList.setLayoutManager(new LinearLayoutManager(languageList.getContext(), RecyclerView.VERTICAL, false));
            languageList.setAdapter(onboardingLanguageAdapter);
            // The inner adapter exposes its list directly, so it is cleared and refilled here, and
            // notifyDataSetChanged makes the rows bind.
            ArrayList items = onboardingLanguageAdapter.items;
            items.clear();
            items.addAll(options);
            onboardingLanguageAdapter.notifyDataSetChanged();
            return;
        }
        // LinearViewHolder is created only for view type 3, the permissions page.
        if (holder instanceof LinearViewHolder) {
            LinearViewHolder linearViewHolder = (LinearViewHolder) holder;
            ErrorDetailsBinding errorDetailsBinding = linearViewHolder.binding;
            PermissionActivity permissionActivity = this.activity;
            // The activity's permissionBinding is replaced on every bind of this page, wrapping
            // the same root and the three permission rows. It is set before
            // updatePermissionIndicators is called at the end of this branch.
            permissionActivity.permissionBinding = new ItemPermissionListBinding((LinearLayout) errorDetailsBinding.root, (PermissionItem) errorDetailsBinding.audioPermission, (PermissionItem) errorDetailsBinding.storagePermission, (PermissionItem) errorDetailsBinding.bluetoothPermission);
            MaterialTextView permissionsTitle = (MaterialTextView) errorDetailsBinding.titleView;
            PermissionItem storagePermission = (PermissionItem) errorDetailsBinding.storagePermission;
            MelodicViewExtensionsKt.applyMelodicTextStyle(permissionsTitle, Float.valueOf(24.0f));
            ((MaterialTextView) errorDetailsBinding.subtitleView).setTextColor(MelodicViewExtensionsKt.getTextColorSecondary(permissionActivity));
            PermissionItem audioPermission = (PermissionItem) errorDetailsBinding.audioPermission;
            // Each row gets its click handler and then refreshState. The settings row is always
            // shown.
            audioPermission.setButtonClick(new RequestPermissionsAction(permissionActivity));
            audioPermission.refreshState();
            PermissionItem bluetoothPermission = (PermissionItem) errorDetailsBinding.bluetoothPermission;
            storagePermission.setVisibility(View.VISIBLE);
            storagePermission.setButtonClick(new WriteSettingsAction(permissionActivity));
            storagePermission.refreshState();
            // BLUETOOTH_CONNECT exists from API 31 only: when isAtLeastS() is false, the bluetooth
            // row is hidden and the settings row is numbered "2" in its place.
            if (ViewHelpers.isAtLeastS()) {
                bluetoothPermission.setVisibility(View.VISIBLE);
                bluetoothPermission.setButtonClick(new RequestBluetoothPermissionAction(permissionActivity));
                bluetoothPermission.refreshState();
            } else {
                bluetoothPermission.setVisibility(View.GONE);
                storagePermission.setNumber("2");
            }
            // This runs after every visible row has been given its click handler and refreshed its
            // state, on both the API 31+ path and the older path.
            permissionActivity.updatePermissionIndicators();
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        PermissionActivity permissionActivity = this.activity;
        // Page 2 is the language picker, page 3 the permissions; every other page shows features
        switch (viewType) {
            case 2:
                View languageView = from.inflate(R.layout.item_onboarding_language, parent, false);
                // Each check first records the id it is about to look up. When a lookup returns
                // null, the id in the exception is that view's id; for example, if
                // languageSubtitle is absent, the message names R.id.languageSubtitle.
                int languageMissingId = R.id.languageList;
                RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.UiUtils.findChildViewById(languageView, R.id.languageList);
                if (recyclerView != null) {
                    languageMissingId = R.id.languageSubtitle;
                    MaterialTextView languageSubtitle = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(languageView, R.id.languageSubtitle);
                    if (languageSubtitle != null) {
                        languageMissingId = R.id.languageTitle;
                        MaterialTextView languageTitle = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(languageView, R.id.languageTitle);
                        if (languageTitle != null) {
                            // Construction is reached only when all three child views exist; the
                            // layout root must be a LinearLayout, or the cast throws
                            // ClassCastException.
                            return new OptionHolder(permissionActivity, new ChipBinding((LinearLayout) languageView, recyclerView, languageSubtitle, languageTitle, 13));
                        }
                    }
                }
                // getResourceName turns the recorded id into its full resource name, so the
                // message identifies the missing view by name and not by number.
                throw new NullPointerException("Missing required view with ID: ".concat(languageView.getResources().getResourceName(languageMissingId)));
            case 3:
                View permissionsView = from.inflate(R.layout.item_onboarding_permissions, parent, false);
                // The same record-then-look-up pattern checks all five required views of the
                // permissions layout in turn.
                int permissionsMissingId = R.id.audioPermission;
                PermissionItem audioPermission = (PermissionItem) com.bumptech.glide.UiUtils.findChildViewById(permissionsView, R.id.audioPermission);
                if (audioPermission != null) {
                    permissionsMissingId = R.id.bluetoothPermission;
                    PermissionItem bluetoothPermission = (PermissionItem) com.bumptech.glide.UiUtils.findChildViewById(permissionsView, R.id.bluetoothPermission);
                    if (bluetoothPermission != null) {
                        permissionsMissingId = R.id.permissionsSubtitle;
                        MaterialTextView permissionsSubtitle = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(permissionsView, R.id.permissionsSubtitle);
                        if (permissionsSubtitle != null) {
                            permissionsMissingId = R.id.permissionsTitle;
                            MaterialTextView permissionsTitle = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(permissionsView, R.id.permissionsTitle);
                            if (permissionsTitle != null) {
                                permissionsMissingId = R.id.storagePermission;
                                PermissionItem storagePermission = (PermissionItem) com.bumptech.glide.UiUtils.findChildViewById(permissionsView, R.id.storagePermission);
                                if (storagePermission != null) {
                                    LinearLayout permissionsLayout = (LinearLayout) permissionsView;
                                    // The root is passed as the ViewGroup. The audio, bluetooth
                                    // and storage rows are the views that onBindViewHolder later
                                    // casts back to PermissionItem.
                                    return new LinearViewHolder(new ErrorDetailsBinding((ViewGroup) permissionsLayout, (Object) audioPermission, (View) bluetoothPermission, (Object) permissionsSubtitle, (Object) permissionsTitle, (View) storagePermission, 14));
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(permissionsView.getResources().getResourceName(permissionsMissingId)));
            default:
                // Reached for positions 0 and 1, so both the welcome and features pages share this
                // layout and differ only in the data chosen during binding.
                View featureView = from.inflate(R.layout.item_onboarding_feature, parent, false);
                int featureMissingId = R.id.bulletOne;
                MaterialTextView bulletOne = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(featureView, R.id.bulletOne);
                if (bulletOne != null) {
                    featureMissingId = R.id.bulletThree;
                    MaterialTextView bulletThree = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(featureView, R.id.bulletThree);
                    if (bulletThree != null) {
                        featureMissingId = R.id.bulletTwo;
                        MaterialTextView bulletTwo = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(featureView, R.id.bulletTwo);
                        if (bulletTwo != null) {
                            featureMissingId = R.id.bulletsContainer;
                            LinearLayout bulletsContainer = (LinearLayout) com.bumptech.glide.UiUtils.findChildViewById(featureView, R.id.bulletsContainer);
                            if (bulletsContainer != null) {
                                featureMissingId = R.id.featureDescription;
                                MaterialTextView featureDescription = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(featureView, R.id.featureDescription);
                                if (featureDescription != null) {
                                    featureMissingId = R.id.featureIcon;
                                    AppCompatImageView featureIcon = (AppCompatImageView) com.bumptech.glide.UiUtils.findChildViewById(featureView, R.id.featureIcon);
                                    if (featureIcon != null) {
                                        featureMissingId = R.id.featureTitle;
                                        MaterialTextView featureTitle = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(featureView, R.id.featureTitle);
                                        if (featureTitle != null) {
                                            featureMissingId = R.id.iconCircle;
                                            FrameLayout iconCircle = (FrameLayout) com.bumptech.glide.UiUtils.findChildViewById(featureView, R.id.iconCircle);
                                            if (iconCircle != null) {
                                                // bulletThree is passed before bulletTwo. The casts
                                                // in onBindViewHolder that read the binding fields
                                                // depend on this argument order.
                                                return new PermissionPageHolder(permissionActivity, new MelodicScreenBinding((LinearLayout) featureView, bulletOne, bulletThree, bulletTwo, bulletsContainer, featureDescription, featureIcon, featureTitle, iconCircle));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // If any of the eight feature views is absent, the message names the first one
                // whose lookup failed, in the order checked above.
                throw new NullPointerException("Missing required view with ID: ".concat(featureView.getResources().getResourceName(featureMissingId)));
        }
    }
}
