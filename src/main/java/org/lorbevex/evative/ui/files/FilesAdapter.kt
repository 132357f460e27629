/*
 * Binds each ModItem to a row showing its title and hands each tap to the FileClickListener with
 * the row's position and holder, so the listener can restyle that row directly.
 */
package org.lorbevex.evative.ui.files

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import content.ModItem
import xray.mods.edition.databinding.FileItemBinding

/**
 * One row a file, showing its title; a tap hands the row's position and holder to the listener.
 */
class FilesAdapter(
    val items: List<ModItem>,
    val listener: FileClickListener,
) : RecyclerView.Adapter<FilesAdapter.FileViewHolder>() {
    class FileViewHolder(val binding: FileItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder =
        FileViewHolder(FileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.binding.textView.text = items[position].title
        /**
         * The listener sits on the text view rather than the row root, and the position is read
         * when tapped.
         */
        holder.binding.textView.setOnClickListener { listener.onClick(holder.bindingAdapterPosition, holder) }
    }

    override fun getItemCount(): Int = items.size
}
