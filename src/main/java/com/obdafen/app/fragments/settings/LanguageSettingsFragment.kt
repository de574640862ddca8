/*
 * Shows a searchable list of languages built from two parallel string arrays and marks the one
 * stored in preferences. On API 33 and above, that preference is first reset to "auto" when no
 * application locales are in effect. onCreateView builds an ErrorDetailsBinding from required
 * views. onViewCreated fills the adapter, pads the list's bottom for the mini player and
 * navigation bar, and hooks a search watcher to the input. A tap on a row goes to
 * LanguageSettingsOptionSelected, which reads this fragment's adapter.
 */
package com.obdafen.app.fragments.settings

import com.obdafen.app.extensions.MelodicViewExtensionsKt
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appearance.ThemeRefresher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.R
import com.obdafen.app.extensions.getSurfaceColor
import com.obdafen.app.extensions.getTextColorSecondary
import app.ui.bindings.ErrorDetailsBinding
import db.LabelFormatter
import app.ui.helpers.AttachStateListener
import insets.InsetsPaddingListener
import options.LanguageAdapter
import options.LanguageOption
import app.misc.AppPreferences
import app.ui.common.SearchTextWatcher
import app.ui.ViewHelpers

class LanguageSettingsFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated reads it with !!, so it is
     * only valid between those two calls.
     */
    @JvmField var binding: ErrorDetailsBinding? = null
    /**
     * The full list of options, kept apart from the adapter's own item list.
     */
    lateinit var allLanguages: List<LanguageOption>
    lateinit var adapter: LanguageAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_language_settings, container, false)
        // The root LinearLayout goes into the binding both as root and as container.
        val layout = view as LinearLayout
        // Required views are looked up one by one; the first missing one is reported
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val emptyText = com.bumptech.glide.UiUtils.findChildViewById(view, R.id.emptyText) as MaterialTextView?
            ?: throw missingView(R.id.emptyText)
        val languageList = com.bumptech.glide.UiUtils.findChildViewById(view, R.id.languageList) as RecyclerView?
            ?: throw missingView(R.id.languageList)
        val languageSearch = com.bumptech.glide.UiUtils.findChildViewById(view, R.id.languageSearch) as TextInputEditText?
            ?: throw missingView(R.id.languageSearch)
        val searchLayout = com.bumptech.glide.UiUtils.findChildViewById(view, R.id.searchLayout) as TextInputLayout?
            ?: throw missingView(R.id.searchLayout)
        binding = ErrorDetailsBinding(layout, layout, emptyText, languageList, languageSearch, searchLayout, 9)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.container as LinearLayout).setBackgroundColor(requireContext().getSurfaceColor())
        MelodicViewExtensionsKt.tintMelodicView(binding!!.root)
        val names = resources.getStringArray(R.array.pref_language_names)
        val codes = resources.getStringArray(R.array.pref_language_codes)
        // Using the shorter length keeps mismatched arrays from indexing out of bounds; 12 names
        // and 11 codes give 11 options, and the last name is dropped.
        val count = minOf(names.size, codes.size)
        allLanguages = buildList(count) {
            for (i in 0 until count) {
                val code = codes[i]
                val name = names[i]
                // The badge for "auto" comes from the system-code string. Other codes keep the
                // text before the first '-' and then before the first '_', uppercased: "pt-BR"
                // gives "PT" and "zh_TW" gives "ZH".
                val displayCode =
                    if (code == "auto") {
                        LabelFormatter.format(getString(R.string.language_system_code)).uppercase()
                    } else {
                        LabelFormatter.format(
                            code.substringBefore('-').substringBefore('_').uppercase()
                        )
                    }
                // The description is the raw code, except that "auto" shows the system subtitle
                // string.
                add(
                    LanguageOption(
                        code = code,
                        label = name,
                        badge = displayCode,
                        description = if (code == "auto") getString(R.string.language_system_subtitle) else code
                    )
                )
            }
        }
        // The applied locale list takes precedence. If it is empty while the preference still
        // names a language, the preference goes back to "auto" so the marked row matches what is
        // in effect. Below API 33 the list can be empty while the pick stands, so only 33+ resets.
        val authoritativeLanguage = ThemeRefresher.getApplicationLocales().toLanguageTags()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU && authoritativeLanguage.isEmpty() &&
            (AppPreferences.preferences.getString("language_name", "auto") ?: "auto") != "auto"
        ) {
            AppPreferences.setLanguageName("auto")
        }
        // A missing, null or blank stored value counts as "auto" when deciding which row is
        // marked.
        val currentCode =
            (AppPreferences.preferences.getString("language_name", "auto") ?: "auto")
                .takeIf { it.isNotBlank() } ?: "auto"
        // The selection callback gets this fragment and reads its adapter, which is assigned here
        // before any row can be tapped.
        adapter = LanguageAdapter(
            selectedCode = currentCode,
            onLanguageSelected = LanguageSettingsOptionSelected(this)
        )
        (binding!!.list as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        (binding!!.list as RecyclerView).adapter = adapter
        // Keep the last items clear of the mini player and, unless disabled, the navigation bar
        val languageList = binding!!.list as RecyclerView
        // Rows can scroll into the bottom padding instead of being clipped at its edge.
        languageList.clipToPadding = false
        val miniPlayerHeight = languageList.resources.getDimensionPixelSize(R.dimen.mini_player_height)
        // 28 dp in pixels; at density 3.0 this is 84 px.
        val extraSpace = (languageList.resources.displayMetrics.density * 28.0f).toInt()
        val navigationBarInset = ViewCompat.getRootWindowInsets(languageList)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        // With a 168 px mini player, 84 px extra and a 126 px navigation bar, the padding is 378
        // px; in immersive mode the bar is left out, giving 252 px.
        val bottomPadding =
            miniPlayerHeight + extraSpace + (if (AppPreferences.isImmersiveMode()) 0 else navigationBarInset)
        // Padding is only set when it differs, which avoids a needless relayout.
        if (languageList.paddingBottom != bottomPadding) {
            languageList.setPadding(
                languageList.paddingLeft,
                languageList.paddingTop,
                languageList.paddingRight,
                bottomPadding
            )
        }
        // The padding above covers the first layout; the listener gets the same mini player height
        // and extra space for later inset passes.
        ViewCompat.setOnApplyWindowInsetsListener(
            languageList,
            InsetsPaddingListener(miniPlayerHeight, extraSpace)
        )
        // Insets can only be requested while attached; otherwise an attach-state listener is
        // registered instead.
        if (languageList.isAttachedToWindow) {
            languageList.requestApplyInsets()
        } else {
            languageList.addOnAttachStateChangeListener(AttachStateListener(0))
        }
        (binding!!.list as RecyclerView).addOnChildAttachStateChangeListener(app.ui.helpers.ViewTransitionCallback())
        val languageAdapter = adapter
        val languages = allLanguages
        val items = languageAdapter.items
        items.clear()
        items.addAll(languages)
        // The whole item list was replaced, so the full data set is reported as changed.
        languageAdapter.notifyDataSetChanged()
        (binding!!.emptyText as MaterialTextView).setTextColor(requireContext().getTextColorSecondary())
        (binding!!.searchInput as TextInputEditText).hint = null
        (binding!!.searchLayout as TextInputLayout).hint = getString(R.string.language_search_hint)
        (binding!!.searchInput as TextInputEditText).addTextChangedListener(SearchTextWatcher(this, 5))
    }
}
