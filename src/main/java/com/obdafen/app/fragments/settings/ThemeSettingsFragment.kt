/*
 * Builds the theme settings screen and wires each control to the stored theme preferences.
 * onCreateView looks up every required view by ID, fails fast if one is absent, and packs them
 * into a SettingsBinding. onViewCreated then reads the current theme colors once, paints cards,
 * headers and icons with them, and attaches listeners to the theme mode buttons, the black theme
 * switch, the palette grid, the custom hue picker and the adaptive hue switch. Palette and hue
 * choices are written through FloatMath.applyPalette and followed by an activity recreate, so the
 * new colors show on the rebuilt screen. The binding exists only between onCreateView and
 * onDestroyView, and onViewCreated relies on it being set.
 */
package com.obdafen.app.fragments.settings

import adapter.BlackThemeToggleListener
import adapter.HueToggleListener
import app.ui.adapter.PaletteBackupAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.media.AppHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.SectionHeaderBinding
import app.ui.bindings.SettingsBinding
import bindings.ThemeModeSelectorBinding
import com.bumptech.glide.UiUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.R
import com.obdafen.app.extensions.applyBottomClearance
import com.obdafen.app.extensions.drawAboveSystemBarsWithPadding
import com.obdafen.app.extensions.tintMelodicView
import com.obdafen.app.preferences.ThemeModePreference
import preferences.ThemeModeClickListener
import com.obdafen.app.theme.palette.MelodicColorPaletteId
import com.obdafen.app.views.MelodicHuePickerView
import app.misc.AppPreferences
import app.tasks.ShortcutUpdater
import app.theme.MelodicPalettes
import app.theme.MelodicSolidSwatch
import app.theme.ThemeColors
import ui.ThemeRefresher
import util.FloatMath

/**
 * Fragment with no arguments or saved state of its own; everything it shows is read back from
 * preferences each time its view is built.
 */
class ThemeSettingsFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it holds views only while they are
     * alive; onViewCreated dereferences it with !!, which would throw if called outside that
     * window.
     */
    private var binding: SettingsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_theme_settings, container, false)
        val adaptiveCard = UiUtils.findChildViewById(view, R.id.adaptiveCard) as MaterialCardView?
            ?: throwMissingView(view, R.id.adaptiveCard)
        val adaptiveHeaderView = UiUtils.findChildViewById<View>(view, R.id.adaptiveHeader)
            ?: throwMissingView(view, R.id.adaptiveHeader)
        val adaptiveHeader = SectionHeaderBinding.bind(adaptiveHeaderView)
        val adaptiveIcon = UiUtils.findChildViewById(view, R.id.adaptiveIcon) as AppCompatImageView?
            ?: throwMissingView(view, R.id.adaptiveIcon)
        val adaptiveSwitch = UiUtils.findChildViewById(view, R.id.adaptiveSwitch) as MaterialSwitch?
            ?: throwMissingView(view, R.id.adaptiveSwitch)
        val colorsHeaderView = UiUtils.findChildViewById<View>(view, R.id.colorsHeader)
            ?: throwMissingView(view, R.id.colorsHeader)
        val colorsHeader = SectionHeaderBinding.bind(colorsHeaderView)
        val contentContainer = UiUtils.findChildViewById(view, R.id.container) as LinearLayout?
            ?: throwMissingView(view, R.id.container)
        val customHueCard = UiUtils.findChildViewById(view, R.id.customHueCard) as MaterialCardView?
            ?: throwMissingView(view, R.id.customHueCard)
        val highContrastCard = UiUtils.findChildViewById(view, R.id.highContrastCard) as MaterialCardView?
            ?: throwMissingView(view, R.id.highContrastCard)
        val highContrastIcon = UiUtils.findChildViewById(view, R.id.highContrastIcon) as AppCompatImageView?
            ?: throwMissingView(view, R.id.highContrastIcon)
        val highContrastSwitch = UiUtils.findChildViewById(view, R.id.highContrastSwitch) as MaterialSwitch?
            ?: throwMissingView(view, R.id.highContrastSwitch)
        val hueHexLabel = UiUtils.findChildViewById(view, R.id.hueHexLabel) as MaterialTextView?
            ?: throwMissingView(view, R.id.hueHexLabel)
        val huePicker = UiUtils.findChildViewById(view, R.id.huePicker) as MelodicHuePickerView?
            ?: throwMissingView(view, R.id.huePicker)
        val paletteGrid = UiUtils.findChildViewById(view, R.id.paletteGrid) as RecyclerView?
            ?: throwMissingView(view, R.id.paletteGrid)
        // The layout's root must be a NestedScrollView, or this cast throws ClassCastException.
        val scrollView = view as NestedScrollView
        val themeHeaderView = UiUtils.findChildViewById<View>(view, R.id.themeHeader)
            ?: throwMissingView(view, R.id.themeHeader)
        val themeHeader = SectionHeaderBinding.bind(themeHeaderView)
        val themeModeSelectorView = UiUtils.findChildViewById<View>(view, R.id.themeModeSelector)
            ?: throwMissingView(view, R.id.themeModeSelector)
        // The three mode buttons are searched inside the selector view, not the whole layout, so
        // they must be its descendants.
        val themeDark = UiUtils.findChildViewById(themeModeSelectorView, R.id.themeDark) as MaterialButton?
            ?: throwMissingView(themeModeSelectorView, R.id.themeDark)
        val themeLight = UiUtils.findChildViewById(themeModeSelectorView, R.id.themeLight) as MaterialButton?
            ?: throwMissingView(themeModeSelectorView, R.id.themeLight)
        val themeSystem = UiUtils.findChildViewById(themeModeSelectorView, R.id.themeSystem) as MaterialButton?
            ?: throwMissingView(themeModeSelectorView, R.id.themeSystem)
        val themeModeSelector = ThemeModeSelectorBinding(
            themeModeSelectorView as MaterialCardView,
            themeDark, themeLight, themeSystem, 11
        )
        // The root scroll view fills two slots of the binding, once as the root and once as the
        // scroll view field used later.
        binding = SettingsBinding(
            scrollView, adaptiveCard, adaptiveHeader, adaptiveIcon, adaptiveSwitch, colorsHeader,
            contentContainer, customHueCard, highContrastCard, highContrastIcon, highContrastSwitch, hueHexLabel,
            huePicker, paletteGrid, scrollView, themeHeader, themeModeSelector
        )
        return scrollView
    }

    /**
     * Returning Nothing lets each lookup's elvis branch type the result as non-null;
     * getResourceName itself throws NotFoundException if the ID is unknown.
     */
    private fun throwMissingView(root: View, id: Int): Nothing {
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding destroyed views while it sits on
        // the back stack.
        binding = null
    }

    // Paints the given icon container as a circle in the accent color
    private fun setOvalBackground(view: View?) {
        val accent = FloatMath.getThemeColors(requireContext()).accentColor
        if (view == null) return
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(accent)
        view.background = drawable
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            drawAboveSystemBarsWithPadding(container)
            // Colors are read once here and reused for all static styling below.
            val c = FloatMath.getThemeColors(requireContext())
            val iconTint = c.selectedColor
            val dialogContentTint = c.secondaryText
            val dialogTitleTint = c.primaryText
            scrollView.setBackgroundColor(c.backgroundColor)
            val m3Fill = c.cardColor
            // All four cards share the same card fill so they match whichever mode is active.
            listOf(
                customHueCard, adaptiveCard,
                highContrastCard, themeModeSelector.card
            ).forEach { card ->
                card.setCardBackgroundColor(m3Fill)
            }
            // The circle is drawn on the icon's parent, not the icon; the safe cast yields null
            // when the parent is not a View, and setOvalBackground then does nothing.
            setOvalBackground(highContrastIcon.parent as? View)
            setOvalBackground(adaptiveIcon.parent as? View)
            highContrastIcon.setImageTintList(ColorStateList.valueOf(iconTint))
            // Removing any color filter leaves the tint list set just above as the only thing
            // coloring the icon.
            highContrastIcon.clearColorFilter()
            adaptiveIcon.setImageTintList(ColorStateList.valueOf(iconTint))
            adaptiveIcon.clearColorFilter()
            // Title and subtitle text inside these cards are found by child position; see
            // tintCardText.
            highContrastCard.tintCardText(c)
            adaptiveCard.tintCardText(c)
            themeHeader.titleView.setTextColor(dialogTitleTint)
            themeHeader.hintView.setTextColor(dialogContentTint)
            adaptiveHeader.titleView.setTextColor(dialogTitleTint)
            adaptiveHeader.hintView.setTextColor(dialogContentTint)
            colorsHeader.titleView.setTextColor(dialogTitleTint)
            colorsHeader.hintView.setTextColor(dialogContentTint)
            hueHexLabel.setTextColor(dialogTitleTint)
            // Header texts are set in code, so the same header layout serves all three sections.
            themeHeader.titleView.setText(R.string.settings_theme_section_title)
            themeHeader.hintView.setText(R.string.settings_theme_section_hint)
            colorsHeader.titleView.setText(R.string.settings_colors_section_title)
            colorsHeader.hintView.setText(R.string.settings_colors_section_hint)
            adaptiveHeader.titleView.setText(R.string.settings_adaptive_section_title)
            adaptiveHeader.hintView.setText(R.string.settings_adaptive_section_hint)
            val themeButtons = themeModeSelector
            val autoButton = themeButtons.systemButton
            val darkButton = themeButtons.darkButton
            val lightButton = themeButtons.lightButton
            val colors = FloatMath.getThemeColors(requireContext())
            // The selected button gets the selected color fill with a contrasting text color; the
            // others get a transparent fill and secondary text, and every button gets the accent
            // ripple.
            fun styleModeButton(button: MaterialButton, selected: Boolean) {
                val accent = colors.accentColor
                val fill = colors.selectedColor
                button.rippleColor = ColorStateList.valueOf(accent)
                if (selected) {
                    button.setBackgroundColor(fill)
                    button.setTextColor(UiUtils.contrastingColor(fill))
                } else {
                    button.setBackgroundColor(requireContext().getColor(android.R.color.transparent))
                    button.setTextColor(colors.secondaryText)
                }
            }
            // The stored mode is compared with "auto", "dark" and "light"; a value matching none
            // of them leaves all three buttons unselected.
            val activeMode = AppPreferences.getThemeMode()
            styleModeButton(autoButton, activeMode == "auto")
            styleModeButton(darkButton, activeMode == "dark")
            styleModeButton(lightButton, activeMode == "light")

            fun applyThemeMode(mode: String) {
                if (AppPreferences.getThemeMode() == mode) return
                val sharedPreferences = AppPreferences.sharedPreferences
                val editor = sharedPreferences.edit()
                editor.putString("general_theme", mode)
                editor.apply()
                if (mode != "dark" && sharedPreferences.getBoolean("black_theme", false)) {
                    AppPreferences.setBlackTheme(false)
                }
                // Cached colors belong to the previous mode
                FloatMath.themeColorsCache = null
                FloatMath.paletteCache = null
                ThemeRefresher.refresh(UiUtils.getNightMode(requireContext()))
                FloatMath.getSharedPrefs(requireContext()).edit()
                    .putLong("values_changed", System.currentTimeMillis())
                    .putBoolean("is_configured", true)
                    .commit()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    ShortcutUpdater(requireContext(), 5).update()
                }
                activity?.recreate()
            }
            // One theme mode flow: the buttons go through the theme mode preference's own handler.
            val modePreference = ThemeModePreference(requireContext(), null)
            // Each listener receives all three buttons and the colors, plus a per-button number: 0
            // for auto, 1 for dark, 2 for light.
            autoButton.setOnClickListener(ThemeModeClickListener(modePreference, autoButton, darkButton, lightButton, colors, 0))
            darkButton.setOnClickListener(ThemeModeClickListener(modePreference, autoButton, darkButton, lightButton, colors, 1))
            lightButton.setOnClickListener(ThemeModeClickListener(modePreference, autoButton, darkButton, lightButton, colors, 2))
            highContrastCard.tintMelodicView()
            AppHelpers.tintSwitch(highContrastSwitch)
            // The black theme option applies only in dark mode, so the switch and its card are
            // enabled only then.
            val darkModeSelected = AppPreferences.getThemeMode() == "dark"
            // Clearing the listener first keeps the programmatic isChecked assignment below from
            // reaching the toggle handler.
            highContrastSwitch.setOnCheckedChangeListener(null)
            // Its state comes from the prefs alone: a restored "checked" after leaving dark mode fired the
            // listener, which recreated the activity, which restored it again, without end.
            highContrastSwitch.isSaveEnabled = false
            highContrastSwitch.isEnabled = darkModeSelected
            highContrastCard.isEnabled = darkModeSelected
            // The disabled card is dimmed to 45 percent opacity instead of hidden.
            highContrastCard.alpha = if (darkModeSelected) 1f else 0.45f
            // Checked only when dark mode is active and the black_theme preference is true.
            highContrastSwitch.isChecked =
                darkModeSelected && AppPreferences.sharedPreferences.getBoolean("black_theme", false)
            // A leftover black theme flag outside dark mode is cleared so the preference agrees
            // with the unchecked switch.
            if (!darkModeSelected && AppPreferences.sharedPreferences.getBoolean("black_theme", false)) {
                AppPreferences.setBlackTheme(false)
            }
            // Attached only after the initial state is set; it captures darkModeSelected as it
            // stood when the view was built.
            highContrastSwitch.setOnCheckedChangeListener(
                BlackThemeToggleListener(darkModeSelected, this@ThemeSettingsFragment)
            )
            val currentPaletteId = FloatMath.getPaletteId(requireContext())
            // The built-in swatches come first and the custom solid swatch is appended last,
            // carrying the currently stored custom color.
            val swatches = MelodicPalettes.swatches + MelodicSolidSwatch(
                MelodicColorPaletteId.CustomSolid,
                FloatMath.getCustomSolidArgb(requireContext()),
                R.string.settings_color_custom,
            )
            // Initial span from the window width; refined from the measured grid width below
            val gridContext = requireContext()
            val screenWidthDp = resources.configuration.screenWidthDp
            // Initial column count from the window width, for example 500 dp gives 4 columns, 700
            // dp gives 5 and 380 dp gives 3.
            val initialSpan = when {
                screenWidthDp >= 840 -> 6
                screenWidthDp >= 600 -> 5
                screenWidthDp >= 410 -> 4
                else -> 3
            }
            paletteGrid.layoutManager = GridLayoutManager(gridContext, initialSpan)
            // The adapter gets its own copy of the list. A tap applies the chosen palette and
            // recreates the activity; both branches pass the stored custom color, and only the
            // palette ID differs.
            paletteGrid.adapter = PaletteBackupAdapter(ArrayList(swatches), currentPaletteId) { swatch ->
                if (swatch.paletteId == MelodicColorPaletteId.CustomSolid) {
                    FloatMath.applyPalette(
                        requireContext(),
                        MelodicColorPaletteId.CustomSolid,
                        FloatMath.getCustomSolidArgb(requireContext()),
                    )
                } else {
                    val context = requireContext()
                    FloatMath.applyPalette(context, swatch.paletteId, FloatMath.getCustomSolidArgb(context))
                }
                activity?.recreate()
            }
            val grid = paletteGrid
            // Once the grid has a real width, columns become width divided by the minimum tile
            // width, clamped to 3..6; for example 1080 px with 240 px tiles gives 4, and 2000 px
            // gives 8, clamped to 6. The positive checks avoid dividing by zero, and the span is
            // written only when it changes, which avoids a needless relayout.
            grid.doOnLayout {
                val tileMinPx = resources.getDimensionPixelSize(R.dimen.palette_swatch_min_width)
                if (tileMinPx > 0 && grid.width > 0) {
                    val span = (grid.width / tileMinPx).coerceIn(3, 6)
                    val lm = grid.layoutManager as? GridLayoutManager
                    if (lm != null && lm.spanCount != span) {
                        lm.spanCount = span
                    }
                }
            }
            // The hue picker card is shown only while the custom solid palette is the active one.
            customHueCard.setVisibility(if (currentPaletteId == MelodicColorPaletteId.CustomSolid) View.VISIBLE else View.GONE)
            val customPrefs =
                requireContext().applicationContext.getSharedPreferences("melodic_palette_prefs", Context.MODE_PRIVATE)
            // Read straight from the palette preference file, with the fixed fallback used when no
            // custom color has been stored yet.
            val customSolidArgb = customPrefs.getInt("melodic_custom_solid_argb", -0x256E9)
            huePicker.setArgb(customSolidArgb)
            // Masking drops the alpha byte, so 0xFF123456 is shown as "#123456".
            hueHexLabel.text = String.format("#%06X", 0xFFFFFF and customSolidArgb)
            // Only a committed hue is saved and applied; the activity is then recreated so the new
            // palette takes effect.
            huePicker.setOnHueCommitted { argb ->
                FloatMath.applyPalette(requireContext(), MelodicColorPaletteId.CustomSolid, argb)
                activity?.recreate()
            }
            // Unlike the black theme card, the adaptive card stays enabled at full opacity in
            // every mode.
            adaptiveSwitch.isEnabled = true
            adaptiveCard.isEnabled = true
            adaptiveCard.alpha = 1f
            // As with the black theme switch, the listener is removed before the stored value is
            // applied so loading state does not trigger HueToggleListener.
            adaptiveSwitch.setOnCheckedChangeListener(null)
            adaptiveSwitch.isChecked = AppPreferences.isHueEnabled()
            adaptiveCard.tintMelodicView()
            AppHelpers.tintSwitch(adaptiveSwitch)
            adaptiveSwitch.setOnCheckedChangeListener(HueToggleListener())
            // Applied last, after all content is configured, so the scroll view's bottom clears
            // whatever the extension accounts for.
            scrollView.applyBottomClearance()
        }
    }
    companion object {
        /**
         * Expects the card's first child to be a ViewGroup whose second child is a text column
         * holding the title and then the subtitle; the safe casts make it a no-op when the layout
         * differs.
         */
        private fun MaterialCardView.tintCardText(colors: ThemeColors) {
            (getChildAt(0) as? ViewGroup)?.let { content ->
                (content.getChildAt(1) as? ViewGroup)?.let { textColumn ->
                    (textColumn.getChildAt(0) as? TextView)?.setTextColor(colors.primaryText)
                    (textColumn.getChildAt(1) as? TextView)?.setTextColor(colors.secondaryText)
                }
            }
        }
    }
}
