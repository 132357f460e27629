package org.lorbevex.evative.ui.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.state.Constants
import xray.mods.edition.R
import xray.mods.edition.databinding.StartScreenBinding

class StartFragment : Fragment() {

    private lateinit var startScreenBinding: StartScreenBinding
    private val job = Job()

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        startScreenBinding = StartScreenBinding.inflate(inflater, container, false)
        return startScreenBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        imitateLoadingProcess()
    }

    // Advances the progress bar by one random step after a random delay,
    // repeating until it is full, then opens the mods screen.
    private fun imitateLoadingProcess() {

        // New random values are drawn on every recursive call, so the step size and delay can
        // change from one step to the next.
        val duration: Long = Constants.delayRange.random()
        val durationDivider: Int = Constants.splitsRange.random()

        val delayTime: Long = duration / durationDivider

        // The increment is rounded down, so a bar max of 100 with 3 steps adds 33 each time and
        // needs a fourth pass to reach 100, which makes loading slightly longer than the chosen
        // duration.
        val addValue = startScreenBinding.progressBarStart.max / durationDivider

        // Each pass starts a new coroutine under the fragment's Job, so cancelling it in onDestroy
        // stops the chain before it touches a destroyed view or navigates.
        // In the background a pass waits to be started again, so it never navigates after the
        // state is saved.
        CoroutineScope(Dispatchers.Main + job).launch(Dispatchers.IO) {
            delay(delayTime)
            whenStarted {
                startScreenBinding.progressBarStart.progress += addValue
                if (startScreenBinding.progressBarStart.progress < startScreenBinding.progressBarStart.max) {
                    imitateLoadingProcess()
                } else {
                    findNavController().navigate(R.id.action_startFragment_to_modsFragment)
                }
            }
        }

    }

    companion object {
        /**
         * How many checks have finished; the details screen asks for a rating every second one.
         */
        var finishedChecks = 0
    }
}
