/*
 * Handles clicks for two screens chosen by kind. Kind 0 runs the details screen's install, unpack,
 * check or launch action by matching the pressed TextView's current label, and any other kind
 * closes the files dialog. The labels act as state: other code relabels the button, as
 * DetailsListener does after a download, so the text must equal the exact resource string.
 * ModsState.selectedPack and selectedFile must be set before install or launch is pressed, because
 * both are force-unwrapped.
 */
package app.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.snackbar.Snackbar

import java.io.File

import org.lorbevex.evative.ui.details.DetailsFragment
import org.lorbevex.evative.ui.files.FilesDialog

import app.state.ModsState

import xray.mods.edition.R

class FilesDialogClickListener(
    val target: Fragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
        0 -> {
            // Kind 0 needs a DetailsFragment target and a TextView view, or these casts throw
            // ClassCastException.
            val f = target as DetailsFragment
            val button = view as TextView

            // Labels are checked in order, and a label that matches none of them does nothing.
            when {
                button.text == f.getString(R.string.install) -> {
                    val pack = ModsState.selectedPack!!

                    when {
                        pack.items.isNullOrEmpty() -> {
                            Snackbar.make(view, f.getString(R.string.no_files), Snackbar.LENGTH_SHORT).show()
                        }
                        // Either storage permission is enough to open the files dialog
                        f.requireActivity().checkPermission("android.permission.READ_EXTERNAL_STORAGE",
                                Process.myPid(), Process.myUid()) ==
                                PackageManager.PERMISSION_GRANTED ||
                                f.requireActivity().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                                    Process.myPid(), Process.myUid()) ==
                                PackageManager.PERMISSION_GRANTED -> {
                            NavHostFragment.findNavController(f)
                            .navigate(R.id.action_detailsFragment_to_filesDialog)
                        }
                        else -> {
                            // With neither permission granted, both are requested with request
                            // code 1, and the dialog is not opened from this call.
                            ActivityCompat.requestPermissions(
                                f.requireActivity(),
                                arrayOf("android.permission.READ_EXTERNAL_STORAGE"), 1)
                            ActivityCompat.requestPermissions(
                                f.requireActivity(),
                                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 1)
                        }
                    }
                }

                button.text == f.getString(R.string.unpack) -> {
                    // Progress is reset to 0 before the waiting state is shown and the step
                    // starts.
                    f.updateProgress(progress = 0)
                    f.showWaitingState()
                    f.imitateUnpackingProcess()
                }

                button.text == f.getString(R.string.check) -> {
                    f.updateProgress(progress = 0)
                    f.showWaitingState()
                    f.imitateCheckingProcess()
                }

                button.text == f.getString(R.string.launch) -> {
                    // Clears the pending-launch flag before the intent is built.
                    ModsState.launchPending = false
                    val intent = Intent(Intent.ACTION_VIEW)
                    val context = f.requireContext()
                    // The file is looked up in the download folder by the selected file's title.
                    val folder = f.prepareDownloadDir(clean = false)
                    val title = ModsState.selectedFile!!.title
                    val file = File(folder, title)
                    // The authority must match a declared FileProvider, and the file must sit
                    // under a path it exposes, or getUriForFile throws IllegalArgumentException.
                    val uri = FileProvider.getUriForFile(
                        context,
                        "xray.mods.edition.provider",
                        file)

                    intent.setType(".mcpack")
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.putExtra(Intent.EXTRA_STREAM, uri)

                    // The MIME type is guessed from the URI's extension, with text/plain when
                    // unknown. setDataAndType replaces the type set above.
                    val ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                    intent.setDataAndType(uri, if (mimeType == null) "text/plain" else mimeType)
                    // Restricts resolution to a single package, so only that app can handle the
                    // intent.
                    intent.setPackage("com.mojang.minecraftpe")
                    f.requireContext().startActivity(Intent.createChooser(intent, "Open with"))
                }
            }
        }

        else -> {
            // Any kind other than 0 expects a FilesDialog target.
            val dialog = target as FilesDialog
            val controller = NavHostFragment.findNavController(dialog)
            // Skip the current entry, then take the nearest earlier one that is not a graph
            val iterator = controller.backStack.reversed().iterator()
            // Guards an empty back stack so next() does not throw.
            if (iterator.hasNext()) {
                iterator.next()
            }
            val previousEntry = iterator.asSequence()
                .firstOrNull { entry -> entry.destination !is NavGraph }

            // If no earlier entry qualifies, the safe-call chain skips this and only popBackStack()
            // runs.
            previousEntry?.savedStateHandle?.set("modsTag", ModsState.fileChosen)
            // Setting the value before popping lets the previous screen read modsTag from its
            // SavedStateHandle when it returns.
            controller.popBackStack()
        }
        }
    }
}
