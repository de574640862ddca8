package localization

import androidx.core.os.LocaleListCompat

/** Locale lists for AppCompatDelegate: the empty list (follow the system) or one from BCP-47 tags. */
object LocaleSet {
    @JvmField
    val EMPTY: LocaleListCompat = LocaleListCompat.getEmptyLocaleList()

    @JvmStatic
    fun forLanguageTags(tags: String?): LocaleListCompat = LocaleListCompat.forLanguageTags(tags)
}
