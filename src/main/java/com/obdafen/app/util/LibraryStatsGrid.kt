package com.obdafen.app.util

/** The library stats grid: six spans, whose third-width cards take two (Comfortable) or three (Compact) spans. */
object LibraryStatsGrid {
    enum class Mode { Compact, Comfortable }
}
