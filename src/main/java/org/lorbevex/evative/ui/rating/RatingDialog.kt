/*
 * Shows the rating_screen layout as a dialog and hands each of the five star images and the rate
 * and cancel texts to a separate click listener object, passing in the fragment, and the binding
 * where the listener needs it. The shared initialRating is cleared whenever the view is created.
 * resetStars draws all five stars as unrated again.
 */
package org.lorbevex.evative.ui.rating

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import xray.mods.edition.R
import xray.mods.edition.databinding.RatingScreenBinding

class RatingDialog : DialogFragment(R.layout.rating_screen) {

    private lateinit var dialogRatingBinding: RatingScreenBinding

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The layout id passed to the constructor has already been inflated, so the binding is
        // attached to that view rather than inflated again.
        dialogRatingBinding = RatingScreenBinding.bind(view)

        // Reopening the dialog starts from zero instead of the last rating.
        initialRating = 0

        dialogRatingBinding.imageViewStarFirst.setOnClickListener(
            RatingDialogFirstStarListener(this, dialogRatingBinding)
        )
        dialogRatingBinding.imageViewStarSecond.setOnClickListener(
            RatingDialogListener(this, dialogRatingBinding, 1)
        )
        dialogRatingBinding.imageViewStarThird.setOnClickListener(
            RatingDialogStarListener(this, dialogRatingBinding, 1)
        )
        dialogRatingBinding.imageViewStarFourth.setOnClickListener(
            RatingDialogListener(this, dialogRatingBinding, 0)
        )
        dialogRatingBinding.imageViewStarFifth.setOnClickListener(
            RatingDialogStarListener(this, dialogRatingBinding, 0)
        )
        dialogRatingBinding.textViewRate.setOnClickListener(
            RatingDialogRateListener(this, 1)
        )
        dialogRatingBinding.textViewCancel.setOnClickListener(
            RatingDialogCancelListener(this)
        )
    }

    /**
     * Uses the lateinit binding, so it may only run after onViewCreated; earlier calls throw
     * UninitializedPropertyAccessException.
     */
    fun resetStars(){
        dialogRatingBinding.imageViewStarFirst.setImageResource(R.drawable.star_unrated)
        dialogRatingBinding.imageViewStarSecond.setImageResource(R.drawable.star_unrated)
        dialogRatingBinding.imageViewStarThird.setImageResource(R.drawable.star_unrated)
        dialogRatingBinding.imageViewStarFourth.setImageResource(R.drawable.star_unrated)
        dialogRatingBinding.imageViewStarFifth.setImageResource(R.drawable.star_unrated)
    }

    companion object{
        /**
         * One value for the whole process, shared by every dialog instance.
         */
        var initialRating = 0
    }
}
