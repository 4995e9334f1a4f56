/*
 * Robolectric tests of the home screen's two grids and of the skin DAO, run against the database
 * filled on first start. A tap on a cell's icon flips the stored favorite flag, switches the icon
 * between the active and inactive drawables and shows a toast, and the favorites grid follows each
 * change. A tap on a cell opens DetailsActivity with the skin's uid. Failing queries, unknown uids
 * and rows deleted under the grids must end in logged errors, not unhandled ones. Waits run the
 * main looper until a condition holds, and Rx hooks are reset after each test.
 */
package com.ex.zombiesskins

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.EmptyResultSetException
import androidx.viewpager.widget.ViewPager
import com.ex.zombiesskins.feature.details.DetailsActivity
import com.ex.zombiesskins.feature.favorites.FavoritesAdapter
import com.ex.zombiesskins.feature.home.MainActivity
import com.ex.zombiesskins.feature.skins.SkinAdapter
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SkinsTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun home() = start(MainActivity.createLaunchIntent(app))

    /**
     * The grid once it shows one cell for each of count skins.
     */
    private fun grid(home: Activity, id: Int, count: Int): RecyclerView = home.findViewById<RecyclerView>(id).also {
        // Waits for both the adapter count and the laid-out children, so getChildAt(i) is a real
        // cell for every skin.
        runMainLooperUntil { it.adapter!!.itemCount == count && it.childCount == count }
    }

    /**
     * The resource the icon drawable was made from tells the active icon from the inactive one.
     */
    private fun icon(cell: View) = shadowOf(cell.findViewById<ImageView>(R.id.check).drawable).createdFromResId

    private fun tapIcon(cell: View) = cell.findViewById<View>(R.id.check).performClick()

    /**
     * The extra condition lets a caller also wait for the adapter's state to catch up with the
     * toast.
     */
    private fun waitForToast(message: Int, condition: () -> Boolean = { true }) =
        runMainLooperUntil { ShadowToast.getTextOfLatestToast() == app.getString(message) && condition() }

    /**
     * Consumes the next started activity, checks that it is the details screen, and returns the id
     * passed to it.
     */
    private fun openedSkinId(home: Activity) = shadowOf(home).nextStartedActivity.let {
        assertEquals(DetailsActivity::class.java.name, it.component!!.className)
        it.getStringExtra(DetailsActivity.KEY_EXTRA_ID)
    }

    /**
     * Waits for count failures, and expects each logged rather than unhandled.
     */
    private fun assertLoggedFailures(errors: List<Throwable>, count: Int) {
        // Counts unhandled errors too, so a failure that escaped the log still ends the wait and
        // then fails the next check.
        runMainLooperUntil { errors.size + ShadowLog.getLogsForTag("ERROR").size >= count }
        assertEquals(listOf<Throwable>(), errors)
    }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun skinsGridShowsEveryStoredSkinAndATapOpensItsDetails() {
        val home = home()
        val stored = storedSkins()
        val grid = grid(home, R.id.rvSkins, stored.size)
        // Three columns per row.
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        // Only GridSpacingItemDecoration's includeEdge branch gives a first-row cell a top inset,
        // here 50.
        assertEquals(50, grid.layoutManager!!.getTopDecorationHeight(grid.getChildAt(0)))
        for (i in 0 until grid.childCount) {
            assertNotNull((grid.getChildAt(i).findViewById<ImageView>(R.id.ivSkin).drawable as BitmapDrawable).bitmap)
            assertEquals(R.drawable.inactive, icon(grid.getChildAt(i)))
        }
        // The second cell opens the second stored skin, so the grid keeps the DAO's order.
        grid.getChildAt(1).performClick()
        assertEquals(stored[1].uid, openedSkinId(home))
    }

    @Test
    fun iconTapFlipsTheStoredFavoriteAndTheIconWithAMessage() {
        val home = home()
        val stored = storedSkins()
        val grid = grid(home, R.id.rvSkins, stored.size)
        val adapter = grid.adapter as SkinAdapter
        tapIcon(grid.getChildAt(0))
        assertEquals(R.drawable.active, icon(grid.getChildAt(0)))
        // The icon changes at once, while the toast and the adapter's flag follow the database
        // write; the wait covers both.
        waitForToast(R.string.added_to_favorites) { adapter.skins[0].isFavorite }
        // Exactly the tapped skin is stored as a favorite.
        assertEquals(listOf(stored[0].uid), storedSkins().filter { it.favorite }.map { it.uid })
        tapIcon(grid.getChildAt(0))
        assertEquals(R.drawable.inactive, icon(grid.getChildAt(0)))
        waitForToast(R.string.removed_from_favorites) { !adapter.skins[0].isFavorite }
        assertTrue(storedSkins().none { it.favorite })
    }

    @Test
    fun favoritesGridFollowsEveryToggle() {
        val home = home()
        val stored = storedSkins()
        val skins = grid(home, R.id.rvSkins, stored.size)
        tapIcon(skins.getChildAt(0))
        tapIcon(skins.getChildAt(2))
        home.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        // Two favorites are expected after tapping cells 0 and 2 of the skins grid.
        val favorites = grid(home, R.id.rvFavorites, 2)
        val adapter = favorites.adapter as FavoritesAdapter
        // Compared as sets, because the favorites grid's order is not asserted.
        assertEquals(setOf(stored[0].uid, stored[2].uid), adapter.skins.map { it.id }.toSet())
        assertEquals(R.drawable.active, icon(favorites.getChildAt(0)))
        tapIcon(favorites.getChildAt(0))
        // Waits until the removal reaches both the adapter and the laid-out cells.
        waitForToast(R.string.removed_from_favorites) { adapter.itemCount == 1 && favorites.childCount == 1 }
        // Whichever favorite remains must be the only stored favorite and the one a tap opens.
        val left = adapter.skins.single().id
        assertEquals(listOf(left), storedSkins().filter { it.favorite }.map { it.uid })
        favorites.getChildAt(0).performClick()
        assertEquals(left, openedSkinId(home))
    }

    @Test
    fun daoErrorsOnAnUnknownUidAndListsOnlyFavorites() {
        val stored = storedSkins()
        val dao = appDatabase().skinDao()
        // A uid with no row ends the Single with EmptyResultSetException; awaitDone caps the wait
        // at ten seconds.
        val error = dao.loadById("unknown").subscribeOn(Schedulers.io()).test().awaitDone(10, TimeUnit.SECONDS).errors()
        assertTrue(error.single() is EmptyResultSetException)
        // Each DAO call is subscribed on io, since Room refuses queries on the main thread.
        dao.update(stored[1].copy(favorite = true)).subscribeOn(Schedulers.io()).blockingAwait()
        val favorites = dao.loadAllFavorites().subscribeOn(Schedulers.io()).blockingFirst()
        // Only the row just updated is listed.
        assertEquals(listOf(stored[1].uid), favorites.map { it.uid })
    }

    @Test
    fun aFailedQueryLeavesBothGridsEmptyAndTheAppRunning() {
        val errors = unhandledErrors()
        // Reads once first, so the database exists and is filled before its table is dropped.
        storedSkins()
        // Without the table, every later Skin query fails.
        appDatabase().openHelper.writableDatabase.execSQL("DROP TABLE Skin")
        val home = home()
        // Two failures are expected, one from each grid's query, and both must be logged.
        assertLoggedFailures(errors, 2)
        assertEquals(0, home.findViewById<RecyclerView>(R.id.rvSkins).adapter!!.itemCount)
    }

    @Test
    fun tapsOnASkinWhoseRowIsGoneChangeNothingAndLeaveTheAppRunning() {
        val errors = unhandledErrors()
        val home = home()
        val stored = storedSkins()
        val skins = grid(home, R.id.rvSkins, stored.size)
        tapIcon(skins.getChildAt(0))
        home.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val favorites = grid(home, R.id.rvFavorites, 1)
        // Deletes the first skin's row straight from the database, so both grids still show its
        // cells.
        appDatabase().openHelper.writableDatabase.delete("Skin", "uid = ?", arrayOf(stored[0].uid))
        // Three actions on the missing row: removing it from favorites, adding it from the skins
        // grid, and opening its details, which is started by hand because Robolectric only records
        // the intent.
        tapIcon(favorites.getChildAt(0))
        tapIcon(skins.getChildAt(0))
        skins.getChildAt(0).performClick()
        start(shadowOf(home).nextStartedActivity)
        assertLoggedFailures(errors, 3)
        // No favorite flag was written back for the deleted row.
        assertTrue(storedSkins().none { it.favorite })
    }
}
