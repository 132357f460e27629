/*
 * Receives a tapped file row's adapter position together with its holder.
 */
package org.lorbevex.evative.ui.files

interface FileClickListener {
    fun onClick(position: Int, holder: FilesAdapter.FileViewHolder)
}
