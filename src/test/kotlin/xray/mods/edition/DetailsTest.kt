/*
 * Drives the details screen through the app AppRun launches: showing a pack and going back, the
 * storage request before the files dialog, choosing and clearing a file, downloading into
 * Download/modsDir, and the unpack, check and launch steps with the rating dialog. Each test
 * begins with openPack or downloadCastleDay, which relaunch through AppRun.launch and so reset
 * ModsState and StartFragment.finishedChecks.
 */
package xray.mods.edition

import android.Manifest
import android.content.Intent
import android.graphics.Typeface
import android.os.Environment
import android.widget.TextView
import app.state.ModsState
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorbevex.evative.ui.files.FilesDialog
import org.lorbevex.evative.ui.mods.ModsFragment
import org.lorbevex.evative.ui.rating.RatingDialog
import org.lorbevex.evative.ui.start.StartFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    /**
     * Resolved from the external storage AppRun sets up, matching the external/Download/modsDir
     * part of the content URI checked in the launch test.
     */
    private val modsDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "modsDir")

    @Test
    fun detailsShowThePackWithoutImagesAndBackReturnsToTheList() {
        val activity = AppRun.openPack("Deep Ocean")
        val binding = AppRun.details(activity).detailsScreenBinding
        assertEquals("Deep Ocean", binding.textViewModDetailsTitle.text.toString())
        assertEquals("Reefs and wrecks.", binding.textViewDescription.text.toString().trim())
        AppRun.waitFor { binding.imageViewModDetailsPicture.drawable != null }
        binding.imageViewBack.performClick()
        AppRun.waitFor { AppRun.top(activity) is ModsFragment }
        // Tapping another pack proves the list responds again; tap times out after 30 seconds if
        // the name never shows.
        AppRun.tap(activity, "Stone Castle")
    }

    @Test
    fun installAsksForStorageThenOpensTheFilesOrTellsThatThereAreNone() {
        // Launched without the read-storage grant that openPack gives by default.
        val activity = AppRun.openPack("Stone Castle", storageGranted = false)
        AppRun.tap(activity, activity.getString(R.string.install))
        // The first Install tap must request exactly one permission, write access; single() fails
        // on none or several.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppRun.tap(activity, activity.getString(R.string.install))
        AppRun.waitFor { AppRun.top(activity) is FilesDialog }
        // texts lists only shown views in tree order, so the title, both Stone Castle files and
        // the Choose button must appear in this order with no other shown text or bar.
        assertEquals(listOf("Choose a file", "castle_day.mcpack", "castle_night.mcpack", "Choose"),
            AppRun.texts(AppRun.window(activity)))

        // Relaunches within the same test; Sky Islands has no files, so the no_files text must
        // appear in the activity's own window.
        val empty = AppRun.openPack("Sky Islands")
        AppRun.tap(empty, empty.getString(R.string.install))
        AppRun.waitFor { AppRun.texts(empty.window.decorView).contains(empty.getString(R.string.no_files)) }
    }

    @Test
    fun filesDialogMovesAndClearsTheChoice() {
        val activity = AppRun.openPack("Stone Castle")
        AppRun.tap(activity, activity.getString(R.string.install))
        AppRun.tap(activity, "castle_day.mcpack")
        AppRun.tap(activity, "castle_night.mcpack")
        val rows = (AppRun.top(activity) as FilesDialog).filesScreenBinding.recyclerViewFiles
        // A row counts as chosen when its text is bold; children 0 and 1 are the day and night
        // rows.
        val chosen = { (0..1).map { (rows.getChildAt(it).findViewById<TextView>(R.id.textView).typeface == Typeface.DEFAULT_BOLD) } }
        assertEquals("castle_night.mcpack" to listOf(false, true), ModsState.selectedFile?.title to chosen())
        // Tapping the chosen file again clears the choice and leaves both rows plain.
        AppRun.tap(activity, "castle_night.mcpack")
        assertEquals(null to listOf(false, false), ModsState.selectedFile?.title to chosen())
        assertFalse(ModsState.fileChosen)
        // Choose with nothing selected closes the dialog and leaves the button on Install.
        AppRun.tap(activity, activity.getString(R.string.choose))
        AppRun.waitFor { AppRun.top(activity) !is FilesDialog }
        assertEquals(activity.getString(R.string.install), AppRun.details(activity).detailsScreenBinding.textViewDetailsInstall.text)
    }

    @Test
    fun chosenFileIsDownloadedIntoTheModsFolder() {
        AppRun.downloadCastleDay()
        // The downloaded copy must equal stubs/files/castle_day.mcpack byte for byte.
        assertArrayEquals(File("stubs/files/castle_day.mcpack").readBytes(), File(modsDir, "castle_day.mcpack").readBytes())
    }

    @Test
    fun unpackThenCheckWithTheRatingEverySecondTimeEvenFromTheBackgroundThenLaunchHandsTheFileToMinecraft() {
        val activity = AppRun.downloadCastleDay()
        // Counts one check as already finished, so the check below is the second and the rating
        // dialog is expected after it.
        StartFragment.finishedChecks = 1
        val label = AppRun.details(activity).detailsScreenBinding.textViewDetailsInstall
        AppRun.tap(activity, activity.getString(R.string.unpack))
        AppRun.waitFor { label.text == activity.getString(R.string.check) }
        AppRun.tap(activity, activity.getString(R.string.check))
        // Completes the check's progress bar while the activity is stopped; the label must still
        // reach Launch and the dialog appear after resume.
        AppRun.finishInBackground(AppRun.details(activity).detailsScreenBinding.progressBarDetails)
        AppRun.waitFor { label.text == activity.getString(R.string.launch) }
        AppRun.waitFor(seconds = 10) { AppRun.top(activity) is RatingDialog }
        // The dialog must go first, since tap searches the top dialog's window while one is on
        // top.
        AppRun.tap(activity, activity.getString(R.string.cancel))
        AppRun.tap(activity, activity.getString(R.string.launch))
        // The app starts a chooser; the intent to check is its EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val intent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW to "com.mojang.minecraftpe", intent.action to intent.`package`)
        // The file is handed over as a content URI of the app's provider, and the file itself
        // stays in place.
        assertEquals("content://xray.mods.edition.provider/external/Download/modsDir/castle_day.mcpack", intent.data.toString())
        assertTrue(File(modsDir, "castle_day.mcpack").isFile)
    }
}
