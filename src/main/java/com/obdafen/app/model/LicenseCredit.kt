/*
 * One credit entry: required title and subtitle, with optional body and license text.
 */
package com.obdafen.app.model

data class LicenseCredit(
    val title: String,
    val subtitle: String,
    val body: String? = null,
    val license: String? = null,
    val lineage: Boolean = false,
)
