package xray.mods.edition

import android.Manifest
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.state.ModsState
import com.squareup.picasso.PicassoProvider
import org.lorbevex.evative.ui.MainActivity
import org.lorbevex.evative.ui.details.DetailsFragment
import org.lorbevex.evative.ui.start.StartFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import stubs.PostsServer
import java.time.Duration

/**
 * Starts the app as the system would here, in a fresh process's state: the posts server stand-in
 * on 127.0.0.1 with the mods.server setting pointed at it, the content providers, shared storage laid out as on a device
 * (the public Download folder inside the external storage), then MainActivity from the manifest.
 */
object AppRun {
    /**
     * Started on first use and kept for the whole test run, shared by every launch.
     */
    val server by lazy { PostsServer().start() }

    /** Moves the activity of the last [launch] through its lifecycle. */
    lateinit var controller: ActivityController<MainActivity>

    fun launch(baseUrl: String = server.baseUrl): MainActivity {
        // Overwritten on every launch, so one test's baseUrl does not carry over to a later launch
        // that uses the default.
        System.setProperty("mods.server", baseUrl)
        // Static state outlives the activity between tests; reset it so every launch starts as a
        // fresh process would.
        ModsState.packs = listOf()
        ModsState.selectedFile = null
        StartFragment.finishedChecks = 0
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        // setup() takes the activity through create, start, postCreate, resume and visible.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller.get()
    }

    /** Sends the app to the background, lets the due step of [bar] fill it, then brings it back. */
    fun finishInBackground(bar: ProgressBar) {
        controller.pause().stop()
        // Filled while stopped, so whatever reacts to a full bar runs with the app in the
        // background.
        bar.progress = bar.max
        // One second of real time, with the main looper run throughout.
        val end = System.nanoTime() + 1_000_000_000
        waitFor { System.nanoTime() > end }
        controller.restart().resume()
    }

    fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    /** The screen on top: the newest fragment of the nav host, a dialog included. */
    fun top(activity: MainActivity): Fragment = navHost(activity).childFragmentManager.fragments.last()

    /** Runs the main looper, with real time passing for other threads, until [done] holds. */
    fun waitFor(seconds: Long = 30, done: () -> Boolean) {
        val end = System.nanoTime() + seconds * 1_000_000_000
        while (!done()) {
            check(System.nanoTime() < end) { "timed out" }
            // Advances the paused main looper by 10 ms and runs what is due; the sleep gives other
            // threads, such as the server, real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** The texts of the shown TextViews and the state of the shown progress bars under [view]. */
    fun texts(view: View): List<String> = when {
        // Hidden views and their children are skipped, as isShown needs every ancestor visible.
        !view.isShown -> listOf()
        view is TextView -> listOf(view.text.toString())
        view is ProgressBar -> listOf("[progress ${view.progress}/${view.max}]")
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    /** Waits for a shown TextView with [text] under the top screen's window and taps it. */
    fun tap(activity: MainActivity, text: String) {
        var target: View? = null
        // find returns null until the text appears, so the wait retries every 10 ms step.
        waitFor { target = find(window(activity), text); target != null }
        target!!.performClick()
    }

    /** Launches the app, lets the splash run, and taps the pack called [name] on the list. */
    fun openPack(name: String, storageGranted: Boolean = true): MainActivity {
        val activity = launch()
        if (storageGranted) shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        tap(activity, name)
        waitFor { top(activity) is DetailsFragment }
        return activity
    }

    fun details(activity: MainActivity) =
        navHost(activity).childFragmentManager.fragments.filterIsInstance<DetailsFragment>().single()

    /** Opens Stone Castle, chooses its first file and waits until it is downloaded. */
    fun downloadCastleDay(): MainActivity {
        val activity = openPack("Stone Castle")
        tap(activity, activity.getString(R.string.install))
        tap(activity, "castle_day.mcpack")
        tap(activity, activity.getString(R.string.choose))
        val label = details(activity).detailsScreenBinding.textViewDetailsInstall
        waitFor { label.text == activity.getString(R.string.unpack) }
        return activity
    }

    /**
     * A dialog draws in its own window, so taps on it must search that window's views.
     */
    fun window(activity: MainActivity): View =
        (top(activity) as? DialogFragment)?.requireDialog()?.window?.decorView
            ?: activity.window.decorView

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
