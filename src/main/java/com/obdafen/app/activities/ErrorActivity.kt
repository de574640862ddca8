/*
 * A crash screen that needs the crash library's config from its launching intent, and closes at
 * once when the intent has none. It shows a title and two buttons. The restart button hands the
 * config to its listener, and the details button goes through this activity as its click host.
 */
package com.obdafen.app.activities

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.ui.items.ActionClickListener
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.obdafen.app.R
import com.obdafen.app.extensions.MelodicViewExtensionsKt
import host.ClickHost

/** The crash screen the crash library opens: the error details sheet, and a restart of the app. */
class ErrorActivity : AppCompatActivity(), ClickHost {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = CustomActivityOnCrash.getConfigFromIntent(intent)
        // Without a config the restart button would have nothing to relaunch, so the activity ends
        // before any view is built.
        if (config == null) {
            finish()
            return
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(MelodicViewExtensionsKt.getSurfaceColor(context))
            addView(MaterialTextView(context).apply { setText(R.string.error_title); textSize = 22f })
            addView(MaterialButton(context).apply { setText(R.string.error_details); setOnClickListener(ActivityClickDispatcher(this@ErrorActivity, 1)) })
            addView(MaterialButton(context).apply { setText(R.string.error_restart); setOnClickListener(ActionClickListener(this@ErrorActivity, 13, config)) })
        })
    }

    /**
     * JvmField exposes the lambda to Java as a static field; a null item becomes "null", and "at
     * x()  \n" becomes "at x()".
     */
    companion object {
        /** One line of the report as shown in the details: without trailing blanks. */
        @JvmField
        val sanitizeLine: (Any?) -> CharSequence = { it.toString().trimEnd() }
    }
}
