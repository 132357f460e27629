/*
 * Process-wide mutable fields recording the loaded packs, the chosen pack and file, and two flags.
 */
package app.state

import content.ModGroup
import content.ModItem

object ModsState {
    var fileChosen = false
    var launchPending = false
    var packs = listOf<ModGroup>()
    var selectedPack: ModGroup? = null
    var selectedFile: ModItem? = null
}
