package app.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.fragment.app.n_2

import com.google.android.material.snackbar.Snackbar

import g3.e_2

import java.io.File

import org.lorbevex.evative.ui.details.DetailsFragment
import org.lorbevex.evative.ui.files.FilesDialog

import app.state.ModsState

import u0.p_2

import xray.mods.edition.R

class FilesDialogClickListener(
    val target: n_2,
    val kind: Int,
) : View.OnClickListener {
    /**
     * kind 0 needs a DetailsFragment and a TextView; any other kind needs a FilesDialog, or the
     * casts throw.
     */
    override fun onClick(view: View) {
        when (kind) {
        0 -> {
            val f = target as DetailsFragment
            val TV = view as TextView

            // The button's current label picks the action; a label matching none of these does
            // nothing.
            when {
                TV.text == f.q(R.string.install) -> {
                    // A pack must be selected before install is clicked, or this throws.
                    val pack = ModsState.selectedPack!!

                    when {
                        pack.items.isEmpty() -> {
                            Snackbar.j(view, f.q(R.string.no_files), -1).k()
                        }
                        // Either storage permission is enough to open the files dialog
                        f.O().checkPermission("android.permission.READ_EXTERNAL_STORAGE",
                                Process.myPid(), Process.myUid()) ==
                                PackageManager.PERMISSION_GRANTED ||
                                f.O().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                                    Process.myPid(), Process.myUid()) ==
                                PackageManager.PERMISSION_GRANTED -> {
                            e_2.s(f)
                            .k(R.id.action_detailsFragment_to_filesDialog)
                        }
                        else -> {
                            w.a_2.b(
                                f.O(),
                                arrayOf("android.permission.READ_EXTERNAL_STORAGE"), 1)
                            w.a_2.b(
                                f.O(),
                                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 1)
                        }
                    }
                }

                TV.text == f.q(R.string.unpack) -> {
                    // Progress is reset first so the previous run's count is not shown while
                    // waiting.
                    f.updateProgress(count = 0)
                    f.showWaitingState()
                    f.imitateUnpackingProcess()
                }

                TV.text == (f.q(R.string.check)) -> {
                    f.updateProgress(count = 0)
                    f.showWaitingState()
                    f.imitateCheckingProcess()
                }

                TV.text == (f.q(R.string.launch)) -> {
                    // Cleared before the intent is built, so it stays false even if starting the
                    // chooser fails.
                    ModsState.launchPending = false
                    val intent = Intent(Intent.ACTION_VIEW)
                    val context = f.P()
                    val folder = f.prepareDownloadDir()
                    // A file must be selected; it is looked up in the download folder by its
                    // title.
                    val title = ModsState.selectedFile!!.title
                    val file = File(folder, title)
                    val cr = FileProvider.a(
                        context,
                        "xray.mods.edition.provider")
                        .b(file)

                    intent.setType(".mcpack")
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.putExtra(Intent.EXTRA_STREAM, cr)

                    val ext = MimeTypeMap.getFileExtensionFromUrl(cr.toString())
                    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                    // setDataAndType overrides the type set above; an extension with no known MIME
                    // type falls back to text/plain.
                    intent.setDataAndType(cr, if (mimeType == null) "text/plain" else mimeType)
                    // Only that package may handle the intent.
                    intent.setPackage("com.mojang.minecraftpe")
                    f.P().startActivity(Intent.createChooser(intent, "Open with"))
                }
            }
        }

        else -> {
            val dialog = target as FilesDialog
            val controller = e_2.s(dialog)
            // Skip the current entry, then take the nearest earlier one that is not a graph
            val iterator = controller.g.reversed().iterator()
            // With an empty list nothing is skipped and previousEntry is null.
            if (iterator.hasNext()) {
                iterator.next()
            }
            val previousEntry = iterator.asSequence()
                .firstOrNull { entry -> entry.b !is p_2 }

            // If no earlier entry qualifies, the safe-call chain skips this and only m() runs.
            previousEntry?.l?.value?.a("modsTag", ModsState.modsInstalled)
            controller.m()
        }
        }
    }
}
