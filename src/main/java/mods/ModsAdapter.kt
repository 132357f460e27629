/*
 * Binds each ModGroup of packs to one row showing its name and reports taps to the
 * ModClickListener as adapter positions. Rows come from ModItemBinding, whose root is the name's
 * TextView.
 */
package mods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import content.ModGroup
import xray.mods.edition.databinding.ModItemBinding

/**
 * One row a pack, showing its name; a tap hands the row's position to the listener.
 */
class ModsAdapter(
    val packs: List<ModGroup>,
    val listener: ModClickListener,
) : RecyclerView.Adapter<ModsAdapter.ModViewHolder>() {
    class ModViewHolder(val binding: ModItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModViewHolder =
        ModViewHolder(ModItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ModViewHolder, position: Int) {
        holder.binding.textViewModName.text = packs[position].name
        /**
         * The position is read at tap time, so it follows rows that moved; it is NO_POSITION for a
         * row no longer bound.
         */
        holder.binding.root.setOnClickListener { listener.onClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = packs.size
}
