/*
 * Checks the mods list screen through Robolectric. Each test starts MainActivity with AppRun and
 * polls the screen with AppRun.waitFor. It then checks the order of the list rows, the error text
 * shown when the posts request cannot be answered, and that Back on the list finishes the
 * activity.
 */
package xray.mods.edition

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorbevex.evative.ui.MainActivity
import org.lorbevex.evative.ui.mods.ModsFragment
import org.robolectric.RobolectricTestRunner
import stubs.PostsServer

@RunWith(RobolectricTestRunner::class)
class ModsTest {
    /**
     * Gives an empty list unless a ModsFragment is on top and its RecyclerView is shown, so a
     * waitFor on isNotEmpty keeps polling while the screen is still loading and does not throw on
     * a null view.
     */
    private fun rows(activity: MainActivity): List<String> {
        val list = (AppRun.top(activity) as? ModsFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerViewMods)
        return if (list?.isShown == true) AppRun.texts(list) else listOf()
    }

    @Test
    fun splashOpensTheListOfIncludedPostsInTheOrderOfModsIds() {
        val activity = AppRun.launch()
        AppRun.waitFor { rows(activity).isNotEmpty() }
        assertEquals(listOf("Deep Ocean", "Stone Castle", "Sky Islands"), rows(activity))
    }

    @Test
    fun failingRequestTellsTheUser() {
        // Starting the server and then stopping it at once leaves a baseUrl with a port that
        // nothing listens on, so the app's posts request fails.
        val stopped = PostsServer().start().apply { stop() }
        val activity = AppRun.launch(stopped.baseUrl)
        AppRun.waitFor { AppRun.texts(activity.window.decorView).contains(activity.getString(R.string.mods_load_error)) }
        assertTrue(AppRun.top(activity) is ModsFragment)
    }

    @Test
    fun backOnTheListClosesTheApp() {
        val activity = AppRun.launch()
        AppRun.waitFor { rows(activity).isNotEmpty() }
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
