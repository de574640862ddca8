package settings

import com.obdafen.app.fragments.settings.SettingsSearchDestination

/** A row of the settings search results: the settings screen it opens (ActionClickListener kind 17). */
open class SettingsRow(@JvmField val screen: SettingsSearchDestination)
