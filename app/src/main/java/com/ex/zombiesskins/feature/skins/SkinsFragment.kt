/*
 * Shows all skins in a three-column grid and routes the adapter's actions. A cell tap opens the
 * details screen for that skin's id, and an icon tap asks the presenter to toggle its favorite
 * state. The presenter delivers lists to showSkins and confirms each toggle through
 * showFavoriteStateUpdateMessage.
 */
package com.ex.zombiesskins.feature.skins

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.ex.zombiesskins.App
import com.ex.zombiesskins.R
import com.ex.zombiesskins.base.CoreFragment
import com.ex.zombiesskins.feature.details.DetailsActivity
import com.ex.zombiesskins.feature.home.SkinVM
import com.ex.zombiesskins.util.GridSpacingItemDecoration
import kotlinx.android.synthetic.main.fragment_skins.view.*

class SkinsFragment : CoreFragment<SkinsContract.Presenter>(), SkinsContract.View {

    var adapter: SkinAdapter? = null

    // Throws if the fragment is not attached, since context is then null.
    override fun viewContext(): Context = context!!

    override fun inject() {
        App.applicationComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_skins, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SkinAdapter {
            when (it) {
                is SkinAdapter.Action.Click -> {
                    val ctx = context
                    if (ctx != null) {
                        startActivity(DetailsActivity.getLaunchIntent(ctx, it.skinVM.id))
                    } else
                        Log.e("Error", "Context was null")
                }
                is SkinAdapter.Action.LongClick -> {
                    presenter.updateFavoriteState(it.skinVM)
                }
            }
        }

        // Inside run the receiver is the RecyclerView, so context and adapter here mean its own;
        // the fragment's adapter needs the qualified reference.
        view.rvSkins.run {
            addItemDecoration(GridSpacingItemDecoration(3, 50, true))
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@SkinsFragment.adapter
        }
        // Subscribing last means the adapter already exists when the first list arrives.
        presenter.subscribeForSkins()
    }

    override fun showSkins(skins: List<SkinVM>) {
        val ctx = context
        // A list that arrives while the fragment is detached, or before onViewCreated has built
        // the adapter, is logged and dropped.
        if (ctx != null && adapter != null)
            adapter!!.setSkins(skins, ctx)
        else
            Log.e("Error", "Adapter was null")
    }

    override fun showFavoriteStateUpdateMessage(isFavorite: Boolean) {
        Toast.makeText(context, getString(if (isFavorite) R.string.added_to_favorites else R.string.removed_from_favorites), Toast.LENGTH_SHORT).show()
    }
}
