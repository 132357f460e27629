package org.lorbevex.evative.ui.details

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import app.state.Constants
import app.state.ModsState
import app.ui.DetailsListener
import app.ui.FilesDialogClickListener
import com.downloader.PRDownloader
import com.squareup.picasso.Picasso
import content.ModGroup
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.lorbevex.evative.ui.start.StartFragment
import xray.mods.edition.R
import xray.mods.edition.databinding.DetailsScreenBinding

class DetailsFragment : Fragment() {

    /**
     * Parent job of every coroutine launched by this fragment.
     */
    val job = Job()
    lateinit var detailsScreenBinding: DetailsScreenBinding

    override fun onDestroy() {
        // Cancel every queued download and delete its temporary file, reset the shared state and
        // cancel the coroutines started here.
        PRDownloader.cancelAll()
        // The shared state is reset so other screens do not see a task still in progress.
        ModsState.launchPending = false
        ModsState.selectedFile = null
        // Cancelling the parent job stops any progress coroutines still pending.
        job.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        // Precondition: a mod must be selected before this screen opens, otherwise this throws a
        // NullPointerException.
        val model: ModGroup = ModsState.selectedPack!!

        detailsScreenBinding.textViewModDetailsTitle.text = model.name

        detailsScreenBinding.textViewDescription.text = run {
            var noImgDescription = model.description
            // Image tags are stripped before HTML rendering so the description never shows image
            // placeholders.
            val matcher = "<img(.+?)src=\"(.+?)\"(.+?)(onload=\"(.+?)\")?([^\"]+?)>".toPattern().matcher(noImgDescription)
            while (matcher.find()) {
                noImgDescription = matcher.replaceAll("")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(noImgDescription, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(noImgDescription)

            }
        }

        // Load the mod picture, or only the placeholder when there is no image URL.
        if (model.imageUrl.isNullOrEmpty()) {
            // With no URL, only the placeholder is loaded into the picture view.
            Picasso.get().load(R.drawable.mod_placeholder)
                    .into(detailsScreenBinding.imageViewModDetailsPicture, null)
        } else {
            Picasso.get()
                    .load(model.imageUrl)
                    .placeholder(R.drawable.mod_placeholder)
                    .into(detailsScreenBinding.imageViewModDetailsPicture, null)

        }

        detailsScreenBinding.imageViewBack.setOnClickListener {
            findNavController().navigateUp()
        }

        detailsScreenBinding.textViewDetailsInstall.setOnClickListener(FilesDialogClickListener(this, 0))

        // A result posted under "modsTag" by the files dialog to this entry starts the download of
        // the chosen file only when it is true.
        findNavController().currentBackStackEntry
                ?.savedStateHandle
                ?.getLiveData<Boolean>("modsTag")
                ?.observe(viewLifecycleOwner) { fileChosen ->
                    if (fileChosen) {
                        showWaitingState()
                        val file = ModsState.selectedFile!!
                        PRDownloader.download(file.url, prepareDownloadDir(), file.title).build()
                                .start(DetailsListener(this))
                    }
                }
    }

    /**
     * On Android 11 and above a fresh `modsDir` directory with a `.nomedia` file is created
     * inside the public Downloads directory.
     *
     * @param clean false keeps the directory and the files already in it.
     * @return Path that will be used as download directory.
     */
    fun prepareDownloadDir(clean: Boolean = true): String {
        // If Android version is equal or greater than 11 use the public Downloads directory, else
        // use the app's external files Downloads directory.
        var downloadDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
        } else {
            // getExternalFilesDir may return null when shared storage is unavailable, and the !!
            // then throws.
            requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val modsDir = File(downloadDir, "modsDir")
            // Delete old unpacked files, then create the directory again.
            if (modsDir.exists() && clean) {
                // Deleting first and then creating the directory again leaves an empty directory
                // for each run.
                modsDir.deleteRecursively()
                modsDir.mkdir()
            } else {
                modsDir.mkdir()
            }
            downloadDir = modsDir.path
            // The .nomedia file keeps media scanners from indexing the unpacked files.
            File(modsDir, ".nomedia").createNewFile()
        }
        return downloadDir
    }


    fun imitateCheckingProcess() {
        val totalDelay = Constants.delayRange.random()
        val splitsNum = Constants.splitsRange.random()
        val progressBar = detailsScreenBinding.progressBarDetails
        // Worked numbers: a total delay of 3000 ms in 4 splits gives 750 ms per step, and a max of
        // 100 adds 25 per step. With integer division, 100 / 3 adds 33 per step, so a fourth step
        // is needed; ProgressBar clamps the final value to max. A splits range containing 0 would
        // throw ArithmeticException.
        val delayDuration = totalDelay / splitsNum
        val addValue = progressBar.max / splitsNum

        // Each step starts a new coroutine under job, so cancelling job in onDestroy stops the chain at
        // its next step.
        // In the background a step waits to be started again, so the rating dialog is not opened
        // after the state is saved.
        CoroutineScope(Dispatchers.Main + job).launch(Dispatchers.IO) {
            delay(delayDuration)
            whenStarted {
                // Add progress.
                updateProgress(progressBar.progress + addValue)
                // Recursive call that will end up when progressbar is filled.
                if (progressBar.progress < progressBar.max) {
                    // Progress is read back from the bar itself, so each call continues from
                    // wherever the previous step left it.
                    imitateCheckingProcess()
                } else {
                    // Show the rating dialog every second time.
                    if (++StartFragment.finishedChecks % 2 == 0) findNavController().navigate(R.id.action_detailsFragment_to_ratingDialog)
                    // Set install button text to launch and hide progressBar.
                    detailsScreenBinding.textViewDetailsInstall.setText(getString(R.string.launch))
                    hideProgress()
                }
            }
        }
    }

    fun imitateUnpackingProcess() {
        val totalDelay = Constants.delayRange.random()
        val splitsNum = Constants.splitsRange.random()
        val progressBar = detailsScreenBinding.progressBarDetails
        // Same arithmetic as the checking process: total delay divided evenly over the random
        // number of splits.
        val delayDuration = totalDelay / splitsNum
        val addValue = progressBar.max / splitsNum

        CoroutineScope(Dispatchers.Main + job).launch(Dispatchers.IO) {
            delay(delayDuration)
            withContext(Dispatchers.Main) {
                // Add progress.
                updateProgress(progressBar.progress + addValue)
                // Recursive call that will end up when progressbar is filled.
                if (progressBar.progress < progressBar.max) {
                    imitateUnpackingProcess()
                } else {
                    // Set install button text to check and hide progressBar.
                    detailsScreenBinding.textViewDetailsInstall.setText(getString(R.string.check))
                    hideProgress()
                }
            }
        }
    }

    fun showWaitingState() {
        detailsScreenBinding.textViewDetailsInstall.setText(getString(R.string.wait))
        detailsScreenBinding.progressBarDetails.visibility = View.VISIBLE
    }

    fun hideProgress() {
        detailsScreenBinding.progressBarDetails.visibility = View.INVISIBLE
    }

    fun updateProgress(progress: Int) {
        detailsScreenBinding.progressBarDetails.progress = progress
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned here, because onViewCreated and every helper read it.
        detailsScreenBinding = DetailsScreenBinding.inflate(inflater, container, false)
        return detailsScreenBinding.root
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
