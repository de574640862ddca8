package defaults

import androidx.appcompat.app.AppCompatDelegate

/** Values of cleared preferences: with no general_theme stored the night mode follows the system. */
object DefaultValues {
    const val empty = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
}
