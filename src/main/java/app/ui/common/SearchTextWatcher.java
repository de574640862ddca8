/*
 * Reacts to text edits on six screens with one watcher, where kind picks the owner fragment type.
 * All the work happens in afterTextChanged. Kinds 0 to 3 clear the error on a dialog's name or
 * keyword field. Kind 4 runs or clears a search. Kind 5 filters the language list. Any other kind
 * searches the settings screen and swaps its default content for result rows built on the spot.
 */
package app.ui.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.dialogs.BackupNameBottomSheet;
import com.obdafen.app.dialogs.CreateAutoPlaylistDialog;
import com.obdafen.app.dialogs.CreatePlaylistDialog;
import com.obdafen.app.dialogs.RenamePlaylistDialog;
import com.obdafen.app.fragments.search.SearchFragment;
import com.obdafen.app.fragments.settings.LanguageSettingsFragment;
import com.obdafen.app.fragments.settings.MainSettingsFragment;
import com.obdafen.app.views.SettingListItemView;

import library.SearchResultAdapter;
import options.LanguageAdapter;
import adapter.SettingItem;
import app.ui.bindings.ErrorDetailsBinding;
import app.ui.bindings.FragmentMainSettingsBinding;
import app.ui.bindings.MelodicPlaylistNameBinding;
import bindings.SettingListItemBinding;
import app.ui.bindings.SettingsBinding;
import app.ui.items.ActionClickListener;
import app.theme.ThemeColors;

import jobs.JobCanceller;
import kotlinx.coroutines.Job;

import lazy.LazyProvider;


import util.ThemeUtils;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import app.ui.ViewHelpers;

import checks.KotlinChecks;

public final class SearchTextWatcher implements TextWatcher {
    /**
     * Picks the branch in afterTextChanged and the type that owner is cast to. A mismatched pair
     * throws ClassCastException on the first edit.
     */
    public final int kind;
    public final Fragment owner;

    public SearchTextWatcher(Fragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Holds the edited text for the branches that read it. A null Editable leaves it null, and
        // it then becomes an empty string.
        Object text = null;
        switch (this.kind) {
            case 0:
                MelodicPlaylistNameBinding playlistNameBinding = ((BackupNameBottomSheet) this.owner).binding;
                KotlinChecks.checkNotNull(playlistNameBinding);
                ((TextInputLayout) playlistNameBinding.inputContainer).setError(null);
                return;
            case 1:
                SettingsBinding settingsBinding = ((CreateAutoPlaylistDialog) this.owner).binding;
                KotlinChecks.checkNotNull(settingsBinding);
                ((TextInputLayout) settingsBinding.keywordContainer).setError(null);
                return;
            case 2:
                MelodicPlaylistNameBinding playlistNameBinding2 = ((CreatePlaylistDialog) this.owner).binding;
                KotlinChecks.checkNotNull(playlistNameBinding2);
                ((TextInputLayout) playlistNameBinding2.inputContainer).setError(null);
                return;
            case 3:
                MelodicPlaylistNameBinding playlistNameBinding3 = ((RenamePlaylistDialog) this.owner).binding;
                KotlinChecks.checkNotNull(playlistNameBinding3);
                ((TextInputLayout) playlistNameBinding3.inputContainer).setError(null);
                return;
            case 4:
                SearchFragment searchFragment = (SearchFragment) this.owner;
                if (editable != null) {
                    text = editable.toString();
                }
                if (text == null) {
                    text = "";
                }
                // The query is stored before the branch below, so an empty string is recorded too.
                searchFragment.setQuery((String) text);
                // Any non-empty text is searched, even spaces alone, because this branch does not
                // trim. The language and settings branches do trim.
                if (((String) text).length() > 0) {
                    searchFragment.search((String) text);
                    return;
                }
                // On empty text, a search job that is still running is cancelled first. This stops
                // a search started for earlier text before the results are cleared.
                Job searchJob = searchFragment.job;
                if (searchJob != null) {
                    JobCanceller.cancel(searchJob);
                }
                searchFragment.clearResults();
                SearchResultAdapter searchResultAdapter = searchFragment.adapter;
                if (searchResultAdapter != null) {
                    // The adapter gets an empty list and is told to redraw. The empty-state view
                    // is hidden because there is no active query to report as having no match.
                    List emptyList = CollectionsKt.emptyList();
                    KotlinChecks.checkParameter("dataSet", emptyList);
                    searchResultAdapter.items = emptyList;
                    searchResultAdapter.notifyChanged();
                    searchFragment.setEmptyVisible(false);
                    return;
                }
                // If the adapter was never set, the edit ends with an exception.
                KotlinChecks.throwUninitialized("searchAdapter");
                throw null;
            case 5:
                LanguageSettingsFragment languageSettingsFragment = (LanguageSettingsFragment) this.owner;
                if (editable != null) {
                    text = editable.toString();
                }
                if (text == null) {
                    text = "";
                }
                // Whitespace at both ends is trimmed, so "  fr " filters by "fr", and spaces alone
                // show the full list.
                String query = kotlin.text.StringsKt.trim((CharSequence) (String) text).toString();
                Object filtered = languageSettingsFragment.allLanguages;
                // An empty query uses allLanguages itself as the result, with no copy.
                if (query.length() == 0) {
                    if (filtered == null) {
                        KotlinChecks.throwUninitialized("allLanguages");
                        throw null;
                    }
                } else {
                    Iterable iterable = languageSettingsFragment.allLanguages;
                    if (iterable != null) {
                        ArrayList arrayList = new ArrayList();
                        // allLanguages is cast to AbstractList and walked from index 0, so it must
                        // be such a list.
                        ListIterator listIterator = ((AbstractList) iterable).listIterator(0);
                        while (true) {
                            ListIterator builderListIterator = listIterator;
                            if (!builderListIterator.hasNext()) {
                                break;
                            }
                            Object next = builderListIterator.next();
                            ui.LanguageOption languageItem = (ui.LanguageOption) next;
                            // A language is kept when any of name, code, badge (native name) or
                            // subtitle (English name) matches. Matches keep the order of allLanguages.
                            if (kotlin.text.StringsKt.contains(languageItem.name, query, true) || kotlin.text.StringsKt.contains(languageItem.code, query, true) || kotlin.text.StringsKt.contains(languageItem.badge, query, true) || kotlin.text.StringsKt.contains(languageItem.subtitle, query, true)) {
                                arrayList.add(next);
                            }
                        }
                        filtered = arrayList;
                    } else {
                        KotlinChecks.throwUninitialized("allLanguages");
                        throw null;
                    }
                }
                LanguageAdapter languageAdapter = languageSettingsFragment.adapter;
                if (languageAdapter != null) {
                    List<ui.LanguageOption> languageItems = (List<ui.LanguageOption>) filtered;
                    // The adapter's own list is cleared and refilled in place, then redrawn as a
                    // whole. When the query is empty, it ends up with every language.
                    ArrayList items = languageAdapter.items;
                    items.clear();
                    items.addAll(languageItems);
                    languageAdapter.notifyDataSetChanged();
                    ErrorDetailsBinding errorDetailsBinding = languageSettingsFragment.binding;
                    KotlinChecks.checkNotNull(errorDetailsBinding);
                    MaterialTextView materialTextView = (MaterialTextView) errorDetailsBinding.messageView;
                    int listVisibility = View.GONE;
                    // Exactly one of the two views is visible: the message when no language
                    // matches, the list otherwise.
                    materialTextView.setVisibility(languageItems.isEmpty() ? View.VISIBLE : View.GONE);
                    ErrorDetailsBinding errorDetailsBinding2 = languageSettingsFragment.binding;
                    KotlinChecks.checkNotNull(errorDetailsBinding2);
                    RecyclerView recyclerView = (RecyclerView) errorDetailsBinding2.listView;
                    if (!languageItems.isEmpty()) {
                        listVisibility = View.VISIBLE;
                    }
                    recyclerView.setVisibility(listVisibility);
                    return;
                }
                // If the adapter was never set, the edit ends with an exception.
                KotlinChecks.throwUninitialized("adapter");
                throw null;
            default:
                MainSettingsFragment mainSettingsFragment = (MainSettingsFragment) this.owner;
                // Both providers supply the views of the default settings screen: hub sections and
                // setting rows. Their getValue is called both to show them and to hide them.
                LazyProvider lazyProvider = mainSettingsFragment.hubSections;
                LazyProvider settingRowsProvider = mainSettingsFragment.allSettingItems;
                if (editable != null) {
                    text = editable.toString();
                }
                if (text == null) {
                    text = "";
                }
                // The query is trimmed, so surrounding spaces neither block a match nor count as a
                // query.
                String settingsQuery = kotlin.text.StringsKt.trim((CharSequence) (String) text).toString();
                int emptyVisibility = View.GONE;
                // An empty query restores the default screen: result rows are removed and their
                // container hidden, the default content, every setting row and every hub section
                // are shown, and the empty message is hidden.
                if (settingsQuery.length() == 0) {
                    FragmentMainSettingsBinding fragmentMainSettingsBinding = mainSettingsFragment.binding;
                    KotlinChecks.checkNotNull(fragmentMainSettingsBinding);
                    fragmentMainSettingsBinding.resultsContainer.removeAllViews();
                    FragmentMainSettingsBinding fragmentMainSettingsBinding2 = mainSettingsFragment.binding;
                    KotlinChecks.checkNotNull(fragmentMainSettingsBinding2);
                    fragmentMainSettingsBinding2.resultsContainer.setVisibility(View.GONE);
                    FragmentMainSettingsBinding fragmentMainSettingsBinding3 = mainSettingsFragment.binding;
                    KotlinChecks.checkNotNull(fragmentMainSettingsBinding3);
                    fragmentMainSettingsBinding3.defaultContent.setVisibility(View.VISIBLE);
                    Iterator settingViews = ((List) settingRowsProvider.getValue()).iterator();
                    while (settingViews.hasNext()) {
                        ((SettingListItemView) settingViews.next()).setVisibility(View.VISIBLE);
                    }
                    Iterator it = ((List) lazyProvider.getValue()).iterator();
                    while (it.hasNext()) {
                        ((View) it.next()).setVisibility(View.VISIBLE);
                    }
                    FragmentMainSettingsBinding fragmentMainSettingsBinding4 = mainSettingsFragment.binding;
                    KotlinChecks.checkNotNull(fragmentMainSettingsBinding4);
                    fragmentMainSettingsBinding4.emptyText.setVisibility(View.GONE);
                    return;
                }
                // Matching runs over the whole search catalog, not over the rows shown at the
                // moment.
                List list = (List) mainSettingsFragment.searchCatalog.getValue();
                ArrayList matchedSettings = new ArrayList();
                for (Object item : list) {
                    SettingItem settingItem = (SettingItem) item;
                    Context requireContext = mainSettingsFragment.requireContext();
                    KotlinChecks.checkExpression("requireContext(...)", requireContext);
                    KotlinChecks.checkParameter("<this>", settingItem);
                    if (kotlin.text.StringsKt.isBlank(settingsQuery)) {
                        continue;
                    }
                    // Every text the item can be found by: title, section, subtitle and keywords
                    ListBuilder listBuilder = new ListBuilder();
                    listBuilder.add(requireContext.getString(settingItem.titleRes));
                    int sectionRes = settingItem.sectionRes;
                    // A sectionRes of 0 means the item has no section, so there is no section text
                    // to search. The result subtitle below follows the same rule.
                    if (sectionRes != 0) {
                        listBuilder.add(requireContext.getString(sectionRes));
                    }
                    listBuilder.add(requireContext.getString(settingItem.subtitleRes));
                    Iterator it2 = settingItem.keywordRes.iterator();
                    while (it2.hasNext()) {
                        // Keyword ids are stored as Numbers and turned back into string resource
                        // ids here.
                        listBuilder.add(requireContext.getString(((Number) it2.next()).intValue()));
                    }
                    ListBuilder buildList = ViewHelpers.buildList(listBuilder);
                    if (buildList != null && buildList.isEmpty()) {
                        continue;
                    }
                    ListIterator listIterator2 = ((AbstractList) buildList).listIterator(0);
                    while (true) {
                        ListIterator builderListIterator2 = listIterator2;
                        if (!builderListIterator2.hasNext()) {
                            break;
                        }
                        String str = (String) builderListIterator2.next();
                        KotlinChecks.checkNotNull(str);
                        // Matching ignores case. The first text that contains the query adds the
                        // item once and stops the check, so an item that matches on both its title
                        // and a keyword is added only once.
                        if (kotlin.text.StringsKt.contains(str, settingsQuery, true)) {
                            matchedSettings.add(item);
                            break;
                        }
                    }
                }
                // Drop duplicates of the same title and destination
                HashSet hashSet = new HashSet();
                ArrayList distinctSettings = new ArrayList();
                int matchCount = matchedSettings.size();
                int matchIndex = 0;
                while (matchIndex < matchCount) {
                    Object match = matchedSettings.get(matchIndex);
                    matchIndex++;
                    SettingItem matchedItem = (SettingItem) match;
                    // The key joins the title id and the destination's string form with "|".
                    // HashSet.add returns false for a key it has already seen, so only the first
                    // item with each key is kept, in catalog order.
                    if (hashSet.add(matchedItem.titleRes + "|" + matchedItem.destination)) {
                        distinctSettings.add(match);
                    }
                }
                FragmentMainSettingsBinding fragmentMainSettingsBinding5 = mainSettingsFragment.binding;
                KotlinChecks.checkNotNull(fragmentMainSettingsBinding5);
                // While a query is active, the default content, its setting rows and its hub
                // sections are all hidden, so only the results remain.
                fragmentMainSettingsBinding5.defaultContent.setVisibility(View.GONE);
                Iterator settingRowsToHide = ((List) settingRowsProvider.getValue()).iterator();
                while (settingRowsToHide.hasNext()) {
                    ((SettingListItemView) settingRowsToHide.next()).setVisibility(View.GONE);
                }
                Iterator hubSectionsToHide = ((List) lazyProvider.getValue()).iterator();
                while (hubSectionsToHide.hasNext()) {
                    ((View) hubSectionsToHide.next()).setVisibility(View.GONE);
                }
                FragmentMainSettingsBinding fragmentMainSettingsBinding6 = mainSettingsFragment.binding;
                KotlinChecks.checkNotNull(fragmentMainSettingsBinding6);
                LinearLayout linearLayout = fragmentMainSettingsBinding6.resultsContainer;
                // Old result rows are removed before the rebuild, so each edit shows only its
                // current matches. The container is hidden when there are none.
                linearLayout.removeAllViews();
                linearLayout.setVisibility(!distinctSettings.isEmpty() ? View.VISIBLE : View.GONE);
                int resultCount = distinctSettings.size();
                int resultIndex = 0;
                while (resultIndex < resultCount) {
                    Object result = distinctSettings.get(resultIndex);
                    resultIndex++;
                    SettingItem resultItem = (SettingItem) result;
                    // A new row view is built for each result on every edit. Result rows are not
                    // reused.
                    Context requireContext2 = mainSettingsFragment.requireContext();
                    KotlinChecks.checkExpression("requireContext(...)", requireContext2);
                    SettingListItemView resultRow = new SettingListItemView(requireContext2, null, 14);
                    resultRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    String string = mainSettingsFragment.getString(resultItem.titleRes);
                    KotlinChecks.checkExpression("getString(...)", string);
                    Context resultContext = mainSettingsFragment.requireContext();
                    KotlinChecks.checkExpression("requireContext(...)", resultContext);
                    String string2 = resultContext.getString(resultItem.subtitleRes);
                    KotlinChecks.checkExpression("getString(...)", string2);
                    int resultSectionRes = resultItem.sectionRes;
                    // When the item has a section, the section name is added to the subtitle after
                    // a separator, for example "subtitle › section".
                    if (resultSectionRes != 0) {
                        string2 = string2 + "  \u203a  " + resultContext.getString(resultSectionRes);
                    }
                    int iconRes = resultItem.iconRes;
                    KotlinChecks.checkParameter("subtitle", string2);
                    Context viewContext = resultRow.getContext();
                    KotlinChecks.checkExpression("getContext(...)", viewContext);
                    // The icon is tinted with the current theme's accent color, and any color
                    // filter is cleared so that only the tint colors it.
                    ThemeColors themeColors = ThemeUtils.currentColors(viewContext);
                    SettingListItemBinding itemBinding = resultRow.binding;
                    TextView titleView = itemBinding.titleView;
                    AppCompatImageView iconView = itemBinding.iconView;
                    titleView.setText(string);
                    itemBinding.subtitleView.setText(string2);
                    iconView.setImageResource(iconRes);
                    iconView.setImageTintList(ColorStateList.valueOf(themeColors.accentColor));
                    iconView.clearColorFilter();
                    resultRow.updateAppearance();
                    // Each result row gets an ActionClickListener built with the fragment and that
                    // row's item.
                    resultRow.setOnClickListener(new ActionClickListener(mainSettingsFragment, 17, resultItem));
                    linearLayout.addView(resultRow);
                }
                FragmentMainSettingsBinding fragmentMainSettingsBinding7 = mainSettingsFragment.binding;
                KotlinChecks.checkNotNull(fragmentMainSettingsBinding7);
                MaterialTextView materialTextView2 = fragmentMainSettingsBinding7.emptyText;
                // The empty message is shown only when no setting matches.
                if (distinctSettings.isEmpty()) {
                    emptyVisibility = View.VISIBLE;
                }
                materialTextView2.setVisibility(emptyVisibility);
                if (distinctSettings.isEmpty()) {
                    FragmentMainSettingsBinding fragmentMainSettingsBinding8 = mainSettingsFragment.binding;
                    KotlinChecks.checkNotNull(fragmentMainSettingsBinding8);
                    // The message is formatted with the trimmed query, so typing "  wifi " shows
                    // it with "wifi".
                    fragmentMainSettingsBinding8.emptyText.setText(mainSettingsFragment.getString(R.string.settings_search_empty, new Object[]{settingsQuery}));
                    return;
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        switch (this.kind) {
        }
    }
}
