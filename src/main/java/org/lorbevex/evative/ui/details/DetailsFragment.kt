package org.lorbevex.evative.ui.details

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import n5.ModGroup
import o5.DetailsScreenBinding
import p5.Constants
import p5.ModsState
import s.IntroScreenFragment
import v3.s_2
import v3.w_2
import xray.mods.edition.R

class DetailsFragment : Fragment() {

    /**
     * Parent job of every coroutine launched by this fragment.
     */
    val job = Job()
    lateinit var detailsScreenBinding: DetailsScreenBinding

    override fun A() {
        // Cancel every queued download and delete its temporary file, reset the shared state and
        // cancel the coroutines started here.
        val requestQueue = k1.b_2.a()
        for ((_, request) in requestQueue.a) {
            if (request != null) {
                // The request's state is changed before its future is cancelled.
                request.n = 5
                request.e?.cancel(true)
                (g1.a_2.a().a as g1.b_2).c.execute(m1.d_2(request))
                val tempPath = n1.b_2.c(request.b, request.c)
                val downloadId = request.m
                (g1.a_2.a().a as g1.b_2).b.execute(n1.a_2(downloadId, tempPath))
                // Each request is removed from the queue by its download id once its temporary
                // file has been handed off for deletion.
                requestQueue.a.remove(request.m)
            }
        }
        // The shared state is reset so other screens do not see a task still in progress.
        ModsState.inProgress = false
        ModsState.currentTask = null
        // Cancelling the parent job stops any progress coroutines still pending.
        job.cancel()
        super.A()
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        // Precondition: a mod must be selected before this screen opens, otherwise this throws a
        // NullPointerException.
        val model: ModGroup = ModsState.selectedMod!!

        detailsScreenBinding.textViewModDetailsTitle.text = model.title

        detailsScreenBinding.textViewDescription.text = run {
            var noImgModel = model.description
            // Image tags are stripped before HTML rendering so the description never shows image
            // placeholders.
            val matcher = "<img(.+?)src=\"(.+?)\"(.+?)(onload=\"(.+?)\")?([^\"]+?)>".toPattern().matcher(noImgModel)
            while (matcher.find()) {
                noImgModel = matcher.replaceAll("")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(noImgModel, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(noImgModel)

            }
        }

        // Load the mod picture, or only the placeholder when there is no image URL.
        if (model.imageUrl.isNullOrEmpty()) {
            // With no URL, only the placeholder is loaded into the picture view.
            w_2(s_2.d(), null, R.drawable.mod_placeholder)
                    .b(detailsScreenBinding.imageViewModDetailsPicture, null)
        } else {
            s_2.d()
                    .e(model.imageUrl)
                    .apply { c = R.drawable.mod_placeholder }
                    .b(detailsScreenBinding.imageViewModDetailsPicture, null)

        }

        detailsScreenBinding.imageViewBack.setOnClickListener {
            findNavController().navigateUp()
        }

        detailsScreenBinding.textViewDetailsInstall.setOnClickListener {
            showWaitingState()
            imitateCheckingProcess()
        }

        // A result posted under "modsTag" by the previous back-stack entry triggers unpacking only
        // when it is true.
        findNavController().f()
                ?.savedStateHandle
                ?.getLiveData<Boolean>("modsTag")
                ?.observe(viewLifecycleOwner) { isPermitted ->
                    if (isPermitted) {
                        showWaitingState()
                        prepareDownloadDir()
                        imitateUnpackingProcess()
                    }
                }
    }

    /**
     * On Android 11 and above a fresh `modsDir` directory with a `.nomedia` file is created
     * inside the public Downloads directory.
     *
     * @return Path that will be used as download directory.
     */
    fun prepareDownloadDir(): String {
        // If Android version is equal or greater than 11 use the public Downloads directory, else
        // use the app's external files Downloads directory.
        var downloadDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
        } else {
            // getExternalFilesDir may return null when shared storage is unavailable, and the !!
            // then throws.
            P().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val modsDir = File(downloadDir, "modsDir")
            // Delete old unpacked files, then create the directory again.
            if (modsDir.exists()) {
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

        // Each step starts a new coroutine under job, so cancelling job in A stops the chain at
        // its next step.
        CoroutineScope(Dispatchers.Main + job).launch(Dispatchers.IO) {
            delay(delayDuration)
            withContext(Dispatchers.Main) {
                // Add progress.
                updateProgress(progressBar.progress + addValue)
                // Recursive call that will end up when progressbar is filled.
                if (progressBar.progress < progressBar.max) {
                    // Progress is read back from the bar itself, so each call continues from
                    // wherever the previous step left it.
                    imitateCheckingProcess()
                } else {
                    // Show the rating dialog every second time.
                    if (++IntroScreenFragment.isTapped % 2 == 0) findNavController().k(R.id.action_detailsFragment_to_ratingDialog)
                    // Set install button text to launch and hide progressBar.
                    detailsScreenBinding.textViewDetailsInstall.setText(q(R.string.launch))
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
                    detailsScreenBinding.textViewDetailsInstall.setText(q(R.string.check))
                    hideProgress()
                }
            }
        }
    }

    fun showWaitingState() {
        detailsScreenBinding.textViewDetailsInstall.setText(q(R.string.wait))
        detailsScreenBinding.progressBarDetails.visibility = View.VISIBLE
    }

    private fun hideProgress() {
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
