/*
 * Kotlin-facing forms of the statics in MelodicViewExtensionsKt, which Java sees as
 * ViewExtensionsKt statics. Each extension forwards straight to the matching static. Each plain
 * overload calls its extension, so both forms share one behaviour. The renamed plain forms are
 * needed because an extension on Context and a plain function taking a Context would compile to
 * the same static signature, such as getSurfaceColor(Context).
 */
@file:JvmName("ViewExtensionsKt")

package com.obdafen.app.extensions

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView

// Kotlin forms of MelodicViewExtensionsKt's statics. Where callers use both the extension and the
// plain call, the plain one has its own JVM name.

fun Context.getSurfaceColor(): Int = MelodicViewExtensionsKt.getSurfaceColor(this)

/**
 * Java calls this form as surfaceColorOf(context); Kotlin still writes getSurfaceColor(context).
 */
@JvmName("surfaceColorOf")
fun getSurfaceColor(context: Context): Int = context.getSurfaceColor()

fun Context.getAccentColor(): Int = MelodicViewExtensionsKt.getAccentColor(this)

/**
 * Java calls this form as accentColorOf(context).
 */
@JvmName("accentColorOf")
fun getAccentColor(context: Context): Int = context.getAccentColor()

/**
 * This has no plain form, so Java calls the extension directly as getHighlightColor(context).
 */
fun Context.getHighlightColor(): Int = MelodicViewExtensionsKt.getHighlightColor(this)

fun Context.getCardColor(): Int = MelodicViewExtensionsKt.getCardColor(this)

fun Context.getSelectedCardColor(): Int = MelodicViewExtensionsKt.getSelectedCardColor(this)

fun Context.getStrokeColor(): Int = MelodicViewExtensionsKt.getStrokeColor(this)

fun Context.getTextColorPrimary(): Int = MelodicViewExtensionsKt.getTextColorPrimary(this)

/**
 * Java calls this form as textColorPrimaryOf(context).
 */
@JvmName("textColorPrimaryOf")
fun getTextColorPrimary(context: Context): Int = context.getTextColorPrimary()

fun Context.getTextColorSecondary(): Int = MelodicViewExtensionsKt.getTextColorSecondary(this)

/**
 * Java calls this form as textColorSecondaryOf(context).
 */
@JvmName("textColorSecondaryOf")
fun getTextColorSecondary(context: Context): Int = context.getTextColorSecondary()

/**
 * A plain function only, with the nullable result passed through unchanged.
 */
fun getBlackTypeface(context: Context): Typeface? = MelodicViewExtensionsKt.getBlackTypeface(context)

fun View.applyBottomClearance() = MelodicViewExtensionsKt.applyBottomClearance(this)

/**
 * Java calls this form as applyBottomClearanceTo(view).
 */
@JvmName("applyBottomClearanceTo")
fun applyBottomClearance(view: View) = view.applyBottomClearance()

fun View.drawAboveSystemBarsWithPadding() = MelodicViewExtensionsKt.drawAboveSystemBarsWithPadding(this)

/**
 * Java calls this form as drawAboveSystemBarsWithPaddingOf(view).
 */
@JvmName("drawAboveSystemBarsWithPaddingOf")
fun drawAboveSystemBarsWithPadding(view: View) = view.drawAboveSystemBarsWithPadding()

/**
 * textSize may be null; it is passed on unchanged.
 */
fun TextView.applyMelodicTextStyle(textSize: Float?) = MelodicViewExtensionsKt.applyMelodicTextStyle(this, textSize)

/**
 * Java calls this form as applyMelodicTextStyleTo(textView, size).
 */
@JvmName("applyMelodicTextStyleTo")
fun applyMelodicTextStyle(textView: TextView, textSize: Float?) = textView.applyMelodicTextStyle(textSize)

fun applyTypefaceToText(textView: TextView, typeface: Typeface, color: Int, textSize: Float?) =
    MelodicViewExtensionsKt.applyTypefaceToText(textView, typeface, color, textSize)

/**
 * A null dialog is passed through; MelodicSheetDialog.onStart calls this with its possibly null
 * dialog.
 */
fun View.applyDialogChrome(dialog: Dialog?) = MelodicViewExtensionsKt.applyDialogChrome(this, dialog)

@JvmName("applyDialogChromeTo")
fun applyDialogChrome(view: View, dialog: Dialog?) = view.applyDialogChrome(dialog)

/**
 * MelodicSheetDialog.onStart uses the plain form below, only when its dialog is non-null.
 */
fun Dialog.styleDialogWindow() = MelodicViewExtensionsKt.styleDialogWindow(this)

/**
 * Java calls this form as styleDialogWindowOf(dialog).
 */
@JvmName("styleDialogWindowOf")
fun styleDialogWindow(dialog: Dialog) = dialog.styleDialogWindow()

fun View.tintDialogButtons() = MelodicViewExtensionsKt.tintDialogButtons(this)

fun View.tintTextRecursive() = MelodicViewExtensionsKt.tintTextRecursive(this)

fun View.tintMelodicView() = MelodicViewExtensionsKt.tintMelodicView(this)

/**
 * The option adapters call the static directly with the same arguments.
 */
fun MaterialCardView.applyOptionCardStyle(selected: Boolean) = MelodicViewExtensionsKt.applyOptionCardStyle(this, selected)

fun TextView.limitLinesEllipsized(maxLines: Int) = MelodicViewExtensionsKt.limitLinesEllipsized(this, maxLines)

/**
 * All nullable views, the radius and the mask go through unchanged.
 */
fun styleTileDefaults(
    context: Context, itemView: View, titleView: TextView?, subtitleView: TextView?, iconView: ImageView?,
    scrimView: View?, overlayView: View?, cornerRadiusDp: Float, defaultsMask: Int,
) = MelodicViewExtensionsKt.styleTileDefaults(
    context, itemView, titleView, subtitleView, iconView, scrimView, overlayView, cornerRadiusDp, defaultsMask,
)

/** The theme colours under the names LibraryStatsFragment uses. */
object UiExtensions {
    // Instance members without @JvmStatic, so Java reaches them through UiExtensions.INSTANCE.
    fun getSurfaceColor(context: Context): Int = context.getSurfaceColor()

    fun getAccentColor(context: Context): Int = context.getAccentColor()

    // A non-null size goes into the nullable textSize parameter of applyMelodicTextStyle.
    fun applyTextSize(textView: TextView, textSize: Float) = textView.applyMelodicTextStyle(textSize)
}
