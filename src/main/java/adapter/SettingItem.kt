package adapter

import com.obdafen.app.fragments.settings.SettingsSearchDestination
import settings.SettingsRow

/** A setting the hub search can find: its texts (string ids, sectionRes 0 for none), icon and screen. */
class SettingItem(
    @JvmField val titleRes: Int,
    @JvmField val sectionRes: Int,
    @JvmField val subtitleRes: Int,
    @JvmField val iconRes: Int,
    @JvmField val keywordRes: Iterable<Number>,
    @JvmField val destination: SettingsSearchDestination,
) : SettingsRow(destination)
