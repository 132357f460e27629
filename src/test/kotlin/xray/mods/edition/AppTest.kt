/*
 * Launches the app under Robolectric through AppRun and checks its start: the metrics API key from
 * resources, the hidden action bar and the splash with its visible progress bar. It also checks
 * that a splash whose progress completes while the app is stopped opens the mods list once
 * resumed.
 */
package xray.mods.edition

import android.view.View
import com.yandex.metrica.YandexMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.lorbevex.evative.ui.mods.ModsFragment
import org.lorbevex.evative.ui.start.StartFragment
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun launchRunsMyAppAndShowsTheSplashWithoutActionBar() {
        val activity = AppRun.launch()
        assertEquals(activity.getString(R.string.app_metrica_key), YandexMetrica.config!!.apiKey)
        assertFalse(activity.supportActionBar!!.isShowing)
        val splash = AppRun.top(activity) as StartFragment
        assertEquals(View.VISIBLE, splash.requireView().findViewById<View>(R.id.progressBarStart)!!.visibility)
    }

    @Test
    fun splashSentToTheBackgroundWhileLoadingOpensTheListOnReturn() {
        val activity = AppRun.launch()
        // Fills the splash bar between stop and resume, so the list must open after the return
        // rather than while the app is in the background.
        AppRun.finishInBackground(AppRun.top(activity).requireView().findViewById(R.id.progressBarStart)!!)
        AppRun.waitFor(seconds = 10) { AppRun.top(activity) is ModsFragment }
    }
}
