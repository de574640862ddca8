package com.obdafen.app.fragments.home

import androidx.appcompat.app.ActionBar

/** Hides the action bar's own title; the screen shows its title in its own layout. */
fun ActionBar.disableTitle() = setDisplayShowTitleEnabled(false)
