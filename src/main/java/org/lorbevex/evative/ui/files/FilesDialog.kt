/*
 * Shows a dialog listing the items of the pack held in ModsState.selectedPack and keeps at most
 * one of them chosen in ModsState.selectedFile, with ModsState.fileChosen as a matching flag.
 * onCreateView inflates the layout and fills filesScreenBinding by hand, and onViewCreated then
 * uses it to attach a FilesAdapter with a click listener. The listener toggles the selection in
 * ModsState and restyles the tapped row, using resetItemStyle for the plain look and an enlarged
 * bold look for the chosen one. Taps on the choose label go to a FilesDialogClickListener that is
 * given this dialog.
 */
package org.lorbevex.evative.ui.files

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.state.ModsState
import app.ui.FilesDialogClickListener
import xray.mods.edition.R
import xray.mods.edition.databinding.FilesScreenBinding

/**
 * Lists the items of ModsState.selectedPack. Tapping an item selects it, and tapping the selected
 * item again clears the selection.
 */
class FilesDialog : DialogFragment(R.layout.files_screen) {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Set in onCreateView, which runs before onViewCreated reads it; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filesScreenBinding: FilesScreenBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        filesScreenBinding.recyclerViewFiles.layoutManager = LinearLayoutManager(requireContext())
        // Requires ModsState.selectedPack to be set before the dialog is shown, otherwise this
        // throws NullPointerException.
        val items = ModsState.selectedPack!!.items!!
        val fileClickListener = object : FileClickListener {
            override fun onClick(position: Int, holder: FilesAdapter.FileViewHolder) {
                // items is captured once when the view is created, so position indexes the same
                // list the adapter was built with.
                val item = items[position]
                // Selection is matched by id, not by object identity, so tapping the row whose id
                // is already stored clears the selection.
                if (ModsState.selectedFile?.id == item.id) {
                    resetItemStyle(holder)
                    ModsState.selectedFile = null
                    ModsState.fileChosen = false
                } else {
                    val layoutManager = filesScreenBinding.recyclerViewFiles.layoutManager
                    // Only rows currently attached to the RecyclerView are reset. This runs before
                    // the tapped row is styled because that row is one of the children and would
                    // otherwise be reset again.
                    layoutManager?.let { manager ->
                        for (i in 0 until manager.childCount) {
                            // reset the style of every item
                            val childView = manager.getChildAt(i)
                            // getChildAt is non-null for indexes below childCount, and the cast
                            // below relies on every holder coming from the FilesAdapter set on
                            // this RecyclerView.
                            val childViewHolder = filesScreenBinding.recyclerViewFiles
                                .findContainingViewHolder(childView!!)
                            resetItemStyle(childViewHolder as FilesAdapter.FileViewHolder)
                        }
                    }

                    holder.binding.apply {
                        textView.setBackgroundResource(R.drawable.file_item_background_chosen)
                        textView.textSize = 18f
                        textView.typeface = Typeface.DEFAULT_BOLD

                        // Sizes are dp turned into pixels with +0.5 rounding: at density 2.0 the
                        // width is 220*2+0.5=440.5, truncated to 440 px, and the height is 140 px.
                        val scale = root.context.resources.displayMetrics.density
                        textView.layoutParams.width = (220 * scale + 0.5f).toInt()
                        textView.layoutParams.height = (70 * scale + 0.5f).toInt()
                    }

                    ModsState.selectedFile = item
                    ModsState.fileChosen = true
                }
            }
        }
        filesScreenBinding.recyclerViewFiles.adapter = FilesAdapter(items, fileClickListener)

        filesScreenBinding.textViewChoose.setOnClickListener(FilesDialogClickListener(this, 1))
    }

    /**
     * Applies the unchosen look: plain background, 14sp regular text and a 200 by 60 dp box. At
     * density 1.5 that is 300.5 and 90.5, truncated to 300 by 90 px.
     */
    fun resetItemStyle(holder: FilesAdapter.FileViewHolder) {
        holder.binding.apply {
            textView.setBackgroundResource(R.drawable.file_item_background_unchosen)
            textView.textSize = 14f
            textView.typeface = Typeface.DEFAULT

            val scale = root.context.resources.displayMetrics.density
            textView.layoutParams.width = (200 * scale + 0.5f).toInt()
            textView.layoutParams.height = (60 * scale + 0.5f).toInt()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates without attaching, then checks each required child in turn. The first missing
        // one throws NullPointerException with its resource name, and the cast fails if the root
        // is not a ConstraintLayout.
        val view = inflater.inflate(R.layout.files_screen, container, false)
        return view.run {
            val recyclerViewFiles =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewFiles)
            if (recyclerViewFiles != null) {
                val textViewChoose =
                    ViewBindings.findChildViewById<TextView>(view, R.id.textViewChoose)
                if (textViewChoose != null) {
                    val textViewChooseFile =
                        ViewBindings.findChildViewById<TextView>(view, R.id.textViewChooseFile)
                    if (textViewChooseFile != null) {
                        val root = view as ConstraintLayout
                        filesScreenBinding = FilesScreenBinding(root, recyclerViewFiles,
                            textViewChoose, textViewChooseFile)
                        return@run root
                    }
                    throw NullPointerException(
                        "Missing required view with ID: ${
                            resources.getResourceName(R.id.textViewChooseFile)}")
                }
                throw NullPointerException(
                    "Missing required view with ID: ${
                        resources.getResourceName(R.id.textViewChoose)}")
            }
            throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(R.id.recyclerViewFiles)}")
        }
    }
}
