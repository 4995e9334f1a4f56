/*
 * Robolectric tests of the details screen for the first stored skin. The screen shows the image,
 * writes the asset's PNG into the game's folder or the pictures folder, asks for the storage
 * permission when it is missing, and does nothing when no id is passed. Written files are compared
 * with the raw asset bytes, and the media scanner's saved paths show the gallery copy was scanned.
 * Tests wait on the main looper until the image is shown before clicking, and Rx hooks a test
 * installs are reset after it.
 */
package com.ex.zombiesskins

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.ex.zombiesskins.feature.details.DetailsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaScannerConnection
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DetailsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the database is read only when a test first needs a skin; name and both target
     * files follow from it.
     */
    private val skin by lazy { storedSkins()[0] }
    private val name by lazy { skin.imageName!! }
    /**
     * The paths FileManager writes to for this skin's name.
     */
    private val gameFile by lazy { File(Environment.getExternalStorageDirectory(), "games/com.mojang/$name") }
    private val galleryFile by lazy {
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name)
    }

    /**
     * DetailsActivity as a tap on a skin starts it, once it shows the skin.
     */
    private fun details(): Activity = start(DetailsActivity.getLaunchIntent(app, skin.uid)).also {
        // Waits until a drawable is set, so the load has finished before any button is clicked.
        runMainLooperUntil { image(it) != null }
    }

    /**
     * Null until the skin has been loaded and shown.
     */
    private fun image(details: Activity) = details.findViewById<ImageView>(R.id.ivSkin).drawable as BitmapDrawable?

    private fun click(details: Activity, button: Int) = details.findViewById<View>(button).performClick()

    private fun assetBytes() = app.assets.open("images/$name").use { it.readBytes() }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun showsTheSkinOnTheMainThreadAndBackGoesBack() {
        // The load is held until the screen is drawn, as on a device, where a view touched from
        // another thread then fails.
        val errors = unhandledErrors()
        val held = CountDownLatch(1)
        // Reads the skin before the io scheduler is swapped, because storedSkins subscribes on io
        // and would otherwise wait behind the blocked thread.
        skin
        // The single io thread is first blocked on the latch, so everything scheduled on io waits
        // until countDown.
        val io = Executors.newSingleThreadExecutor().apply { execute { held.await() } }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(io) }
        val details = start(DetailsActivity.getLaunchIntent(app, skin.uid))
        // Gives the main looper 100 ms while the load is still held, so the screen is drawn before
        // the result arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        held.countDown()
        runMainLooperUntil { image(details) != null }
        io.shutdown()
        // Lets the io thread finish before the check, so any error it raised is already collected.
        io.awaitTermination(10, TimeUnit.SECONDS)
        assertEquals(listOf<Throwable>(), errors)
        // A width of 64 shows the bitmap was decoded from the stored skin.
        assertEquals(64, image(details)!!.bitmap.width)
        click(details, R.id.btnBack)
        assertTrue(details.isFinishing)
    }

    @Test
    fun exportWritesTheSkinIntoTheGamesFolder() {
        // Granted before the screen starts, so the button writes instead of asking.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        click(details(), R.id.btnExport)
        assertArrayEquals(assetBytes(), gameFile.readBytes())
    }

    @Test
    fun galleryExportWritesThePictureAndHasItScanned() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        click(details(), R.id.btnExportGallery)
        assertArrayEquals(assetBytes(), galleryFile.readBytes())
        // getSavedPaths lists each path passed to scanFile.
        assertTrue(galleryFile.path in ShadowMediaScannerConnection.getSavedPaths())
    }

    @Test
    fun withoutThePermissionEachButtonAsksForItAndWritesNothing() {
        val details = details()
        // Starts from whatever was requested before any click; each click must then record a new
        // request.
        var request = shadowOf(details).lastRequestedPermission
        for (button in listOf(R.id.btnExport, R.id.btnExportGallery)) {
            click(details, button)
            // assertNotSame compares references, so a repeated request for the same permission
            // still counts as new.
            assertNotSame(request, shadowOf(details).lastRequestedPermission)
            request = shadowOf(details).lastRequestedPermission
            assertArrayEquals(arrayOf(WRITE_EXTERNAL_STORAGE), request.requestedPermissions)
        }
        // Neither target file may exist after both refused clicks.
        assertFalse(gameFile.exists() || galleryFile.exists())
    }

    @Test
    fun withoutAnIdItLogsAnErrorAndLoadsNothing() {
        // With the permission granted, the missing id is the only thing that can stop the exports.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        skin
        val details = start(DetailsActivity.getLaunchIntent(app, null))
        // single() fails unless the ERROR tag holds exactly one entry, and that entry must carry
        // this message.
        assertEquals("skinId was null", ShadowLog.getLogsForTag("ERROR").single().msg)
        click(details, R.id.btnExport)
        click(details, R.id.btnExportGallery)
        // Gives any stray load 100 ms of main-looper time before checking that nothing was shown
        // or written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertNull(image(details))
        assertFalse(gameFile.exists() || galleryFile.exists())
    }
}
