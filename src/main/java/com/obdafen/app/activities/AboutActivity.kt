package com.obdafen.app.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.common.RowAdapter
import com.obdafen.app.extensions.MelodicViewExtensionsKt
import com.obdafen.app.model.LicenseCredits
import com.obdafen.app.views.insets.InsetsRecyclerView

/** The about screen: one card per project and library the app builds on, with its licence. */
class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(InsetsRecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RowAdapter(LicenseCredits.INSTANCE.all)
            setBackgroundColor(MelodicViewExtensionsKt.getSurfaceColor(context))
        })
    }
}
