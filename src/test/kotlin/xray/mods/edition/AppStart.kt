package xray.mods.edition

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start here (README): runs it from MyApp and MainActivity under Robolectric against
 * the posts server stand-in until the mods list shows, printing each screen with its texts. Not
 * a test: its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val activity = AppRun.launch()
        val nav = AppRun.navHost(activity).navController
        // displayName reads like "package:id/name"; keeping only what follows '/' prints just the
        // destination name.
        val screen = { nav.currentDestination!!.displayName.substringAfter('/') + ": " +
            AppRun.texts(activity.window.decorView).joinToString(" | ") }
        println(screen())
        // Stops once the mods list is current and no progress text is left, so the second print
        // shows the loaded rows.
        AppRun.waitFor(60) {
            nav.currentDestination!!.id == R.id.modsFragment && !screen().contains("[progress")
        }
        println(screen())
    }
}
