/*
 * Shows skins as grid cells, each an image plus a favorite icon, and reports taps back through one
 * callback. The owner pushes a whole new list with setSkins. Tapping a cell sends Click, while
 * tapping the icon sends LongClick and flips the icon at once without waiting for a reply. Both
 * handlers look the skin up by its current position in the shared list.
 */
package com.ex.zombiesskins.feature.skins

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ex.zombiesskins.R
import com.ex.zombiesskins.feature.home.SkinVM

class SkinAdapter(private val callback: (Action) -> Unit) : RecyclerView.Adapter<SkinAdapter.SkinViewHolder>() {

    val skins = ArrayList<SkinVM>()
    lateinit var context: Context

    /**
     * Replaces the whole list and redraws every row; context must be set before any row binds,
     * because onBindViewHolder reads it to load the icons.
     */
    fun setSkins(list: List<SkinVM>, context: Context) {
        skins.clear()
        skins.addAll(list)
        notifyDataSetChanged()
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkinViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.skin_item, parent, false)

        return SkinViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SkinViewHolder, position: Int) {
        holder.ivSkin.setImageBitmap(skins[position].bitmap)
        // The icon reflects the stored flag: active when favorite, inactive otherwise.
        if (skins[position].isFavorite)
            holder.check.setImageDrawable(context.resources.getDrawable(R.drawable.active))
        else
            holder.check.setImageDrawable(context.resources.getDrawable(R.drawable.inactive))
    }

    override fun getItemCount(): Int {
        return skins.size
    }

    inner class SkinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivSkin: ImageView = itemView.findViewById(R.id.ivSkin)
        val check: ImageView = itemView.findViewById(R.id.check)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // adapterPosition is the skin's place in the list as it is now; a tap before
                    // a new list is laid out has no position and is ignored.
                    val skinVM = skins.getOrNull(adapterPosition) ?: return
                    callback(Action.Click(skinVM))
                }

            })

            check.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val skinVM = skins.getOrNull(adapterPosition) ?: return
                    callback(Action.LongClick(skinVM))
                    // The toggle is judged by comparing drawable constant states: if the shown
                    // icon matches active it becomes inactive, otherwise it becomes active.
                    if (check.drawable.constantState!! == context.resources.getDrawable(R.drawable.active).constantState)
                        check.setImageDrawable(context.resources.getDrawable(R.drawable.inactive))
                    else
                        check.setImageDrawable(context.resources.getDrawable(R.drawable.active))
                }
            })
        }
    }

    /**
     * Click comes from a tap on the cell, LongClick from a tap on the favorite icon.
     */
    sealed class Action {
        class Click(val skinVM: SkinVM) : Action()
        class LongClick(val skinVM: SkinVM) : Action()
    }
}
