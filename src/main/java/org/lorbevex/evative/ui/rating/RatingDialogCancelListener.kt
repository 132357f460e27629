/*
 * Closes the rating dialog and does nothing else.
 */
package org.lorbevex.evative.ui.rating

import android.view.View

class RatingDialogCancelListener(val dialog: RatingDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
