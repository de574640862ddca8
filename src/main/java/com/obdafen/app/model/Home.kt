/*
 * Bundles nullable items of any type, a section number and a title string resource.
 */
package com.obdafen.app.model

import androidx.annotation.StringRes

data class Home(val arrayList: List<Any?>,val homeSection: Int,@StringRes val titleRes: Int)
