/*
 * Hosts the home screen, a ViewPager of the two pages from HomePagerAdapter kept in step with a
 * bottom navigation bar. A swipe updates the selected tab and a tab press moves the pager, so both
 * controls show the same page. The companion builds the intent that opens this screen.
 */
package com.ex.zombiesskins.feature.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.viewpager.widget.ViewPager
import com.ex.zombiesskins.App
import com.ex.zombiesskins.R
import com.ex.zombiesskins.base.CoreActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : CoreActivity<MainContract.Presenter>(), MainContract.View {

    companion object {
        fun createLaunchIntent(context: Context): Intent =
            Intent(context, MainActivity::class.java)
    }

    override fun inject() {
        App.applicationComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // initViews needs the layout set first, since the synthetic viewPager and bottomNavigation
        // references find their views in it.
        initViews()
    }

    private fun initViews() {
        viewPager.adapter = HomePagerAdapter(supportFragmentManager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Page 0 maps to the skins tab; any other page, in practice 1, maps to favorites.
            override fun onPageSelected(position: Int) {
                bottomNavigation.selectedItemId = when (position) {
                    0 -> R.id.navigation_skins
                    else -> R.id.navigation_favorites
                }
            }
        })

        bottomNavigation.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                return when (item.itemId) {
                    // Tab to page is the inverse of onPageSelected: skins goes to page 0 and every
                    // other item to page 1 with a smooth scroll, and returning true keeps the
                    // tapped item shown as selected.
                    R.id.navigation_skins -> {
                        viewPager.setCurrentItem(0, true)
                        true
                    }
                    else -> {
                        viewPager.setCurrentItem(1, true)
                        true
                    }
                }
            }

        })
    }
}
