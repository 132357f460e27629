package mods

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Back on the mods list closes the app instead of returning to the splash.
 */
class BackPressCallback(val fragment: Fragment) : OnBackPressedCallback(true) {
    /**
     * Enabled from construction, so it takes every back press while registered.
     */
    override fun handleOnBackPressed() {
        fragment.requireActivity().finish()
    }
}
