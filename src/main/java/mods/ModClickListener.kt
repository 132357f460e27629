/*
 * Receives the adapter position of a tapped row in ModsAdapter.
 */
package mods

interface ModClickListener {
    fun onClick(position: Int)
}
