package org.lorbevex.evative.ui.rating

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * With at least minStars chosen, opens the app's page in the store; then closes the dialog.
 */
class RatingDialogRateListener(val dialog: RatingDialog, val minStars: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Below minStars the dialog just closes.
        if (RatingDialog.initialRating >= minStars) {
            dialog.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + dialog.requireContext().packageName)))
        }
        // Dismissed either way, after the store is opened.
        dialog.dismiss()
    }
}
