/*
 * Robolectric tests that start the app through its launcher entry and check start-up. They cover
 * the injected objects, the splash screen's hand-off to home, the first fill of the database and
 * the home screen's two-way link between pager and bottom navigation. Each test runs the main
 * looper through Launcher's helpers, so work posted to it has run before the assertions.
 */
package com.ex.zombiesskins

import android.util.Base64
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import com.ex.zombiesskins.feature.home.MainActivity
import com.ex.zombiesskins.feature.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun launcherActivityOpensUnderAppWithItsComponentBuilt() {
        val splash = startLauncherActivity() as SplashActivity
        val app = splash.application as App
        assertTrue(app.assetsManager.parseSkinImages().isNotEmpty())
        // Identity, not equality: the splash and appDatabase() must get the one database instance
        // from the same component.
        assertTrue(splash.database === appDatabase())
    }

    @Test
    fun splashCountsToHundredThenOpensHome() {
        val splash = startLauncherActivity() as SplashActivity
        val bar = splash.findViewById<ProgressBar>(R.id.pbLoading)
        assertEquals(0, bar.progress)
        // Waits on the next started activity instead of a fixed delay, so the splash finishes its
        // count at its own pace.
        runMainLooperUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(100, bar.progress)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        assertTrue(splash.database.isOpen)
    }

    @Test
    fun firstStartStoresOneRowPerSkinImageWithItsBytes() {
        startLauncherActivity()
        val assets = RuntimeEnvironment.getApplication().assets
        // Only files named skin_image… count, so other files in the images folder are not expected
        // as rows.
        val images = assets.list("images")!!.filter { it.startsWith("skin_image") }
        val skins = storedSkins()
        assertEquals(images.sorted(), skins.map { it.imageName!! }.sorted())
        skins.forEach {
            // The stored Base64 text must decode back to the asset's exact bytes.
            assertArrayEquals(assets.open("images/${it.imageName}").use { s -> s.readBytes() }, Base64.decode(it.imageData, Base64.DEFAULT))
        }
    }

    @Test
    fun bottomNavigationAndPagerFollowEachOther() {
        val home = start(MainActivity.createLaunchIntent(RuntimeEnvironment.getApplication()))
        val pager = home.findViewById<ViewPager>(R.id.viewPager)
        val navigation = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Page 0 is skins and page 1 is favorites; selecting in either view must move the other.
        assertEquals(2, pager.adapter!!.count)
        navigation.selectedItemId = R.id.navigation_favorites
        assertEquals(1, pager.currentItem)
        navigation.selectedItemId = R.id.navigation_skins
        assertEquals(0, pager.currentItem)
        pager.currentItem = 1
        assertEquals(R.id.navigation_favorites, navigation.selectedItemId)
        pager.currentItem = 0
        assertEquals(R.id.navigation_skins, navigation.selectedItemId)
    }
}
