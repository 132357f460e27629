/*
 * Checks the rating dialog opened from the details screen of the "Sky Islands" pack. The star test
 * clicks stars in a mixed order and compares every star's drawable and RatingDialog.initialRating
 * after each click. The button test opens the dialog three times and checks that Rate with no star
 * chosen, Rate after a star, and Cancel each return to DetailsFragment, with a store page started
 * only in the second case.
 */
package xray.mods.edition

import android.content.Intent
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.lorbevex.evative.ui.MainActivity
import org.lorbevex.evative.ui.details.DetailsFragment
import org.lorbevex.evative.ui.rating.RatingDialog
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RatingTest {
    /**
     * The order matters, because index i is taken as star i + 1 when clicking and when checking
     * drawables.
     */
    private val starIds = listOf(R.id.imageViewStarFirst, R.id.imageViewStarSecond, R.id.imageViewStarThird,
        R.id.imageViewStarFourth, R.id.imageViewStarFifth)

    /**
     * Uses the action from detailsFragment, so DetailsFragment must be the current destination
     * when this is called.
     */
    private fun openRating(activity: MainActivity): RatingDialog {
        AppRun.navHost(activity).navController.navigate(R.id.action_detailsFragment_to_ratingDialog)
        AppRun.waitFor { AppRun.top(activity) is RatingDialog }
        return AppRun.top(activity) as RatingDialog
    }

    private fun closed(activity: MainActivity) = AppRun.top(activity) is DetailsFragment

    @Test
    fun aStarShowsThatManyRatedStarsAndSetsTheRating() {
        val dialog = openRating(AppRun.openPack("Sky Islands"))
        val stars = starIds.map { dialog.requireView().findViewById<ImageView>(it)!! }
        // The order 5,1,2,3,4,5,2 lowers the rating, raises it again and lowers it once more.
        // After clicking star n, stars 1 to n must show star_rated and the rest star_unrated, and
        // initialRating must equal n.
        for (n in listOf(5, 1, 2, 3, 4, 5, 2)) {
            stars[n - 1].performClick()
            val shown = stars.map { shadowOf(it.drawable).createdFromResId }
            assertEquals(List(5) { if (it < n) R.drawable.star_rated else R.drawable.star_unrated } to n,
                shown to RatingDialog.initialRating)
        }
    }

    @Test
    fun rateOpensTheStorePageOnlyWithAStarAndBothButtonsClose() {
        val activity = AppRun.openPack("Sky Islands")
        openRating(activity)
        AppRun.tap(activity, activity.getString(R.string.rate))
        AppRun.waitFor { closed(activity) }
        // With no star chosen, Rate closes the dialog without starting any activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        openRating(activity).requireView().findViewById<ImageView>(R.id.imageViewStarThird)!!.performClick()
        AppRun.tap(activity, activity.getString(R.string.rate))
        AppRun.waitFor { closed(activity) }
        val store = shadowOf(activity).nextStartedActivity
        // After the third star is chosen, Rate starts an ACTION_VIEW intent for this package's
        // market details page.
        assertEquals(Intent.ACTION_VIEW to "market://details?id=xray.mods.edition", store.action to store.dataString)

        openRating(activity)
        AppRun.tap(activity, activity.getString(R.string.cancel))
        AppRun.waitFor { closed(activity) }
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
