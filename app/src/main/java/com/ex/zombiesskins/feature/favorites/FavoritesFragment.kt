/*
 * Hosts the favorites grid. onViewCreated builds the adapter, routes Click to the details screen
 * with the skin's id and LongClick to the presenter's toggle, attaches the adapter to a
 * three-column grid, and only then starts the presenter's subscription. Lists then arrive through
 * showSkins and toggle results through showFavoriteStateUpdateMessage as a short toast.
 */
package com.ex.zombiesskins.feature.favorites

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
import kotlinx.android.synthetic.main.fragment_favorites.*

class FavoritesFragment : CoreFragment<FavoritesContract.Presenter>(), FavoritesContract.View {

    var adapter: FavoritesAdapter? = null

    // Throws if the fragment is not attached to a context.
    override fun viewContext(): Context = context!!

    override fun inject() = App.applicationComponent.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_favorites, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FavoritesAdapter { action ->
            when (action) {
                is FavoritesAdapter.Action.Click -> {
                    context?.let {
                        startActivity(DetailsActivity.getLaunchIntent(
                                it,
                                action.skinVM.id
                        ))
                    }
                            ?: Log.e("Error", "Context was null")
                }
                is FavoritesAdapter.Action.LongClick -> {
                    presenter.updateFavoriteState(action.skinVM)
                }
            }
        }

        rvFavorites.apply {
            layoutManager = GridLayoutManager(rvFavorites.context, 3)
            addItemDecoration(GridSpacingItemDecoration(3, 50, true))
            // The qualifier is needed because inside apply a bare adapter means the RecyclerView's
            // own property.
            adapter = this@FavoritesFragment.adapter
        }

        // Runs last so that any list delivered reaches an adapter already attached to the grid.
        presenter.subscribeForFavoritesSkins()
    }

    override fun showSkins(skins: List<SkinVM>) {
        // A missing context or a missing adapter both drop the list and log the same message.
        context?.let { adapter?.setSkins(skins, it) }
                ?: Log.e("Error", "Adapter was null")
    }

    override fun showFavoriteStateUpdateMessage(isFavorite: Boolean) {
        // true shows the added message and false shows the removed one.
        Toast.makeText(context, getString(if (isFavorite) R.string.added_to_favorites else R.string.removed_from_favorites), Toast.LENGTH_SHORT).show()
    }
}
