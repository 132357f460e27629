/*
 * Marks the first `stars` of the five star images as rated and records that count in
 * RatingDialog.initialRating, which RatingDialogRateListener compares with its minimum.
 */
package org.lorbevex.evative.ui.rating

import android.view.View
import xray.mods.edition.R
import xray.mods.edition.databinding.RatingScreenBinding

/**
 * Star 1; the other star listeners pass their own number of stars.
 */
open class RatingDialogFirstStarListener(
    val dialog: RatingDialog,
    val binding: RatingScreenBinding,
    val stars: Int = 1,
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.resetStars()
        // With stars = 2 the first and second images are marked; a count above five marks all
        // five, and a negative one makes take throw.
        listOf(binding.imageViewStarFirst, binding.imageViewStarSecond, binding.imageViewStarThird,
            binding.imageViewStarFourth, binding.imageViewStarFifth)
            .take(stars)
            .forEach { star -> star.setImageResource(R.drawable.star_rated) }
        RatingDialog.initialRating = stars
    }
}
