package app.ui

import org.lorbevex.evative.ui.details.DetailsFragment

import s.d_2

import xray.mods.edition.R

class DetailsListener(
    val fragment: DetailsFragment,
) : f1.a_2 {
    override fun a(value: d_2) { }

    override fun b() {
        // With the label set to unpack, the next button click takes the unpack branch.
        fragment.hideProgress()
        fragment.detailsScreenBinding.actionButton.text = fragment.q(R.string.unpack)
    }
}
