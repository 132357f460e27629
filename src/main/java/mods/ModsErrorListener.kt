/*
 * Handles a failed mod-pack request by hiding the mods progress bar and showing an error snackbar
 * that stays until dismissed.
 */
package mods

import android.view.View
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.material.snackbar.Snackbar
import org.lorbevex.evative.ui.mods.ModsFragment
import xray.mods.edition.R

/**
 * Tells the user that the mod packs could not be loaded.
 */
class ModsErrorListener(val fragment: ModsFragment) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        // INVISIBLE keeps the bar's layout space.
        fragment.modsScreenBinding.progressBarMods.visibility = View.INVISIBLE
        Snackbar.make(fragment.modsScreenBinding.root, fragment.getString(R.string.mods_load_error),
            Snackbar.LENGTH_INDEFINITE).show()
    }
}
