/*
 * Shows SkinVM items as image tiles, each with a favorite marker, and reports taps to the callback
 * given at construction. setSkins replaces the list and stores the context that binding and the
 * marker's click handler load drawables from, so it must run before any row is bound. A tap on the
 * tile sends Click, and a tap on the marker sends LongClick and flips the marker image at once.
 */
package com.ex.zombiesskins.feature.favorites

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ex.zombiesskins.R
import com.ex.zombiesskins.feature.home.SkinVM

class FavoritesAdapter(private val callback: (Action) -> Unit) : RecyclerView.Adapter<FavoritesAdapter.SkinViewHolder>() {

    val skins = ArrayList<SkinVM>()
    lateinit var context: Context

    /**
     * Replaces the whole list, so every visible row is rebound. The stored context is lateinit,
     * and binding or a marker tap throws if this was never called.
     */
    fun setSkins(list: List<SkinVM>, context: Context) {
        skins.clear()
        skins.addAll(list)
        notifyDataSetChanged()
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkinViewHolder {
        return SkinViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.skin_item, parent, false))
    }

    override fun onBindViewHolder(holder: SkinViewHolder, position: Int) {
        holder.ivSkin.setImageBitmap(skins[position].bitmap)
        // isFavorite true shows the active drawable and false shows inactive.
        if (skins[position].isFavorite) {
            holder.check.setImageDrawable(context.resources.getDrawable(R.drawable.active))
        } else {
            holder.check.setImageDrawable(context.resources.getDrawable(R.drawable.inactive))
        }
    }

    override fun getItemCount() = skins.size

    inner class SkinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivSkin: ImageView = itemView.findViewById(R.id.ivSkin)
        val check: ImageView = itemView.findViewById(R.id.check)

        init {
            itemView.setOnClickListener {
                // adapterPosition indexes skins as they are now; a tap before the new list is laid
                // out has no position and is ignored.
                val vm = skins.getOrNull(adapterPosition) ?: return@setOnClickListener
                callback(Action.Click(vm))
            }
            check.setOnClickListener {
                val vm = skins.getOrNull(adapterPosition) ?: return@setOnClickListener
                callback(Action.LongClick(vm))
                // Compares the shown drawable's constant state with a freshly loaded active one,
                // so equal means the marker shows active and it switches to inactive. Only the
                // image changes; the SkinVM's isFavorite stays as it was until a new list is set.
                if (check.drawable.constantState!! == context.resources.getDrawable(R.drawable.active).constantState) {
                    check.setImageDrawable(context.resources.getDrawable(R.drawable.inactive))
                } else {
                    check.setImageDrawable(context.resources.getDrawable(R.drawable.active))
                }
            }
        }
    }

    /**
     * LongClick is sent from the marker's plain click listener, not from a long press.
     */
    sealed class Action {
        class Click(val skinVM: SkinVM) : Action()
        class LongClick(val skinVM: SkinVM) : Action()
    }
}
