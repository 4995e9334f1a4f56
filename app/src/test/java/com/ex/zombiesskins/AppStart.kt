package com.ex.zombiesskins

import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start, run by README's start command and left out of the plain test run: the app from its
 * launcher activity to the home screen, and what its two grids list.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val home = startHome()
        val skins = home.findViewById<RecyclerView>(R.id.rvSkins)
        val favorites = home.findViewById<RecyclerView>(R.id.rvFavorites)
        // Rows come from the database on a background thread, so the test waits until the grid has
        // filled.
        runMainLooperUntil { skins.adapter!!.itemCount > 0 }
        // Prints instead of asserting; the favorites count may be zero.
        println("${home.javaClass.simpleName} shown: skins grid lists ${skins.adapter!!.itemCount} skins, " +
                "favorites grid lists ${favorites.adapter!!.itemCount}")
    }
}
