package app.misc

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdafen.app.App
import com.obdafen.app.fragments.NowPlayingScreen
import com.obdafen.app.model.CategoryInfo
import java.lang.reflect.Proxy

/**
 * The app's settings: the default SharedPreferences of the App, reached as prefs, preferences and
 * sharedPreferences, and each setting under the key its readers and writers use.
 */
object AppPreferences {
    /** Looked up on each call, so it is always the running App's (a host may create a new App). */
    @JvmField
    val sharedPreferences = Proxy.newProxyInstance(SharedPreferences::class.java.classLoader, arrayOf(SharedPreferences::class.java)) { _, method, args ->
        method.invoke(PreferenceManager.getDefaultSharedPreferences(App.instance), *(args ?: emptyArray()))
    } as SharedPreferences

    @JvmField
    val preferences: SharedPreferences = sharedPreferences

    @JvmField
    val prefs: SharedPreferences = sharedPreferences

    /** Every library tab in menu order; the first five show (a bottom bar holds five at most). */
    @JvmField
    val defaultCategories: List<CategoryInfo> = CategoryInfo.Category.values().map { CategoryInfo(it, it.ordinal < 5) }

    var favoritesPlaylistId: Long
        get() = sharedPreferences.getLong("favorites_playlist_id", -1L)
        set(value) = sharedPreferences.edit { putLong("favorites_playlist_id", value) }

    @JvmStatic
    val sortOrder: String
        get() = sharedPreferences.getString("song_sort_order", null) ?: "title_key"

    @JvmStatic
    fun getPlaylistSortOrder(): String = sharedPreferences.getString("playlist_sort_order", null) ?: "name"

    @JvmStatic
    fun setLanguageName(language: String) = sharedPreferences.edit { putString("language_name", language) }

    @JvmStatic
    fun setLanguage(language: String) = setLanguageName(language)

    @JvmStatic
    fun setLanguageSwitchPending(pending: Boolean) = sharedPreferences.edit { putBoolean("language_switch_pending", pending) }

    /** "auto", "dark" or "light". */
    @JvmStatic
    fun generalTheme(): String = sharedPreferences.getString("general_theme", null) ?: "auto"

    @JvmStatic
    fun getThemeMode(): String = generalTheme()

    @JvmStatic
    fun setBlackTheme(black: Boolean) = sharedPreferences.edit { putBoolean("black_theme", black) }

    @JvmStatic
    fun isAdaptiveColor(): Boolean = sharedPreferences.getBoolean("adaptive_color_app", false)

    @JvmStatic
    fun isHueEnabled(): Boolean = isAdaptiveColor()

    /** Full-screen mode: the system bars are hidden, so no bottom inset is kept clear. */
    @JvmStatic
    fun isImmersiveMode(): Boolean = sharedPreferences.getBoolean("toggle_full_screen", false)

    @JvmStatic
    fun isNavigationBarHidden(): Boolean = isImmersiveMode()

    @JvmStatic
    fun isBottomInsetIgnored(): Boolean = isImmersiveMode()

    @JvmStatic
    fun isLyricsShown(): Boolean = sharedPreferences.getBoolean("show_lyrics", false)

    /** The library tabs as last saved under "library_categories", else the defaults. */
    @JvmStatic
    fun categories(): List<CategoryInfo> {
        val json = sharedPreferences.getString("library_categories", null) ?: return defaultCategories
        return try {
            Gson().fromJson<List<CategoryInfo>>(json, object : TypeToken<List<CategoryInfo>>() {}.type) ?: defaultCategories
        } catch (e: RuntimeException) {
            defaultCategories
        }
    }

    @JvmStatic
    fun nowPlayingScreen(): NowPlayingScreen {
        val id = sharedPreferences.getInt("now_playing_screen_id", -1)
        return NowPlayingScreen.values().firstOrNull { it.id == id } ?: NowPlayingScreen.values()[0]
    }

    /** The elapsed-realtime deadline of the sleep timer, -1 when none is set. */
    @JvmStatic
    fun saveSleepTimerTrigger(triggerAt: Long) = sharedPreferences.edit { putLong("next_sleep_timer_elapsed_real_time", triggerAt) }
}
