/*
 * When a download completes, hides the details screen's progress and relabels its install text to
 * unpack, the label FilesDialogClickListener maps to the unpack step.
 */
package app.ui

import com.downloader.Error
import com.downloader.OnDownloadListener

import org.lorbevex.evative.ui.details.DetailsFragment

import xray.mods.edition.R

class DetailsListener(
    val fragment: DetailsFragment,
) : OnDownloadListener {
    override fun onError(error: Error) { }

    override fun onDownloadComplete() {
        fragment.hideProgress()
        fragment.detailsScreenBinding.textViewDetailsInstall.text = fragment.getString(R.string.unpack)
    }
}
