/*
 * Supplies the two home pages to a ViewPager: the skins list at position 0 and favorites for any
 * other position, with only the visible page allowed to reach the resumed state.
 */
package com.ex.zombiesskins.feature.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ex.zombiesskins.feature.favorites.FavoritesFragment
import com.ex.zombiesskins.feature.skins.SkinsFragment

class HomePagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> SkinsFragment()
            else -> FavoritesFragment()
        }
    }
}
