/*
 * Displays one skin chosen by id and lets the user export it. The id arrives as an intent extra,
 * the presenter loads it asynchronously and calls back showSkin with the view model. Both export
 * buttons first check WRITE_EXTERNAL_STORAGE; when it is missing the tap only requests it and
 * starts no export, otherwise the presenter performs the export.
 */
package com.ex.zombiesskins.feature.details

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.ex.zombiesskins.App
import com.ex.zombiesskins.R
import com.ex.zombiesskins.base.CoreActivity
import com.ex.zombiesskins.feature.home.SkinVM

class DetailsActivity : CoreActivity<DetailsContract.Presenter>(), DetailsContract.View {

    companion object {
        /**
         * The same key writes the id in getLaunchIntent and reads it back in onCreate.
         */
        const val KEY_EXTRA_ID = "KEY_EXTRA_ID"
        /**
         * Shared by both export buttons, so a permission result cannot tell which button asked.
         */
        const val PERMISSION_EXTERNAL_STORAGE_REQUEST_CODE = 898
        /**
         * skinId may be null here; onCreate then logs an error and never loads anything.
         */
        fun getLaunchIntent(context: Context, skinId: String?) =
            Intent(context, DetailsActivity::class.java).apply {
                putExtra(KEY_EXTRA_ID, skinId)
            }
    }

    /**
     * The activity itself serves as the view's context.
     */
    override fun viewContext(): DetailsActivity {
        return this
    }

    override fun inject() {
        // Uses the DetailsActivity overload declared on the shared component.
        App.applicationComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details)

        // Null when the extra is absent, for example if the activity was started without
        // getLaunchIntent.
        val skinId = intent.getStringExtra(KEY_EXTRA_ID)
        if (skinId != null) {
            // Returns at once; the image is set later, when the presenter calls showSkin.
            presenter.loadSkin(skinId)
        } else Log.e("ERROR", "skinId was null")

        initListeners()
    }

    private fun initListeners() {
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<Button>(R.id.btnExport).setOnClickListener {
            val hasPermission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

            if (!hasPermission) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    PERMISSION_EXTERNAL_STORAGE_REQUEST_CODE
                )
            } else {
                // The application context is passed, so the export does not hold on to this
                // activity.
                presenter.exportSkinToFileStorage(applicationContext)
            }
        }
        // Same permission check and request code as the file export, but the gallery export takes
        // no context.
        findViewById<Button>(R.id.btnExportGallery).setOnClickListener {
            val hasPermission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

            if (!hasPermission) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    PERMISSION_EXTERNAL_STORAGE_REQUEST_CODE
                )
            } else
                presenter.exportSkinToGallery()
        }
    }

    /**
     * Called from the presenter's subscribe on the main thread.
     */
    override fun showSkin(skinVM: SkinVM) {
        // Replaces whatever bitmap the view held before.
        findViewById<ImageView>(R.id.ivSkin).setImageBitmap(skinVM.bitmap)
    }

}
