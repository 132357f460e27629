/*
 * Shows the list of mod packs, either straight from ModsState.packs when it already has entries or
 * after a Volley GET request. onCreateView builds modsScreenBinding by hand. onViewCreated
 * registers a back-press callback and sets the layout manager, then either fills the list at once
 * or starts the request, handing this fragment to ModsResponseListener and ModsErrorListener.
 * Tapping a pack stores it in ModsState.selectedPack before navigating to the details screen.
 */
package org.lorbevex.evative.ui.mods

import android.content.res.Resources
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import app.state.ModsState
import app.ui.ModsResponseListener
import mods.BackPressCallback
import mods.ModClickListener
import mods.ModsAdapter
import mods.ModsErrorListener
import xray.mods.edition.R
import xray.mods.edition.databinding.ModsScreenBinding

/**
 * Shows the mod groups. They are fetched once and then reused from ModsState.packs.
 */
class ModsFragment : Fragment() {
    companion object {
        const val initialIndex = 0
    }

    lateinit var modsScreenBinding: ModsScreenBinding
    /**
     * Holds the queue of the latest fetch so onDestroyView can stop it; it stays null when the
     * packs came from ModsState.
     */
    private var requestQueue: RequestQueue? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered against viewLifecycleOwner, so the callback is removed with this view and a
        // recreated view registers a fresh one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            BackPressCallback(this))

        modsScreenBinding.recyclerViewMods.layoutManager = LinearLayoutManager(requireContext())
        if (ModsState.packs.isNotEmpty()) {
            setUpAdapter()
            showRecyclerView()
        } else {
            val modsIds = requireContext().resources.getString(R.string.mods_ids)
            // initialIndex picks the first locale of the system configuration, not the app's own,
            // and its language code alone chooses between the two encoded values. The !! throws if
            // that locale list is empty.
            val bytes = if (ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                    .get(initialIndex)!!.language == "ru") {
                Base64.decode("YmFzZTY0aHR0cHM6Ly9sdWNreW1vZHMucnUvcnUvd3AtanNvbi93cC92Mi8=",
                    Base64.URL_SAFE)
            } else {
                Base64.decode("YmFzZTY0aHR0cHM6Ly9sdWNreW1vZHMucnUvd3AtanNvbi93cC92Mi8=",
                    Base64.URL_SAFE)
            }
            // The decoded bytes are read as UTF-8 and their first six characters are dropped
            // before the query is appended. per_page=100 caps the result count, and
            // orderby=include keeps the order given in mods_ids. The mods.server property, when
            // set, names another base address.
            val url = (System.getProperty("mods.server") ?: String(bytes, Charsets.UTF_8).substring(6)) +
                "posts?include=$modsIds&per_page=100&orderby=include"
            // A GET with no body. The JSON array reply goes to ModsResponseListener and any
            // failure goes to ModsErrorListener. mods_ids is inserted into the query as it stands,
            // without encoding.
            val request = JsonArrayRequest(Request.Method.GET, url, null,
                ModsResponseListener(this), ModsErrorListener(this))
            // A new request queue is created on every fetch.
            // It is stopped with this view.
            requestQueue = Volley.newRequestQueue(requireContext()).apply { add(request) }
        }
    }

    override fun onDestroyView() {
        // Stopping before super.onDestroyView halts the queue's dispatchers while the view is
        // still in place.
        requestQueue?.stop()
        super.onDestroyView()
    }

    fun showRecyclerView() {
        // INVISIBLE keeps the progress bar's space in the layout, unlike GONE.
        modsScreenBinding.progressBarMods.visibility = View.INVISIBLE
        modsScreenBinding.recyclerViewMods.visibility = View.VISIBLE
    }

    fun setUpAdapter() {
        // The adapter gets the ModsState.packs list itself, and the click reads that same list by
        // position.
        val modsAdapter = ModsAdapter(ModsState.packs, object : ModClickListener {
            override fun onClick(position: Int) {
                ModsState.selectedPack = ModsState.packs[position]
                // selectedPack is set before navigating so it is in place for code that reads it
                // later, such as FilesDialog, which dereferences it with !!.
                NavHostFragment.findNavController(this@ModsFragment)
                    .navigate(R.id.action_modsFragment_to_detailsFragment)
            }
        })
        modsScreenBinding.recyclerViewMods.adapter = modsAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Uses the same manual binding as the files dialog: a missing required view throws
        // NullPointerException with its resource name, and the root must be a ConstraintLayout.
        val view = inflater.inflate(R.layout.mods_screen, container, false)
        return view.run {
            val progressBarMods = ViewBindings.findChildViewById<ProgressBar>(view,
                R.id.progressBarMods)
            if (progressBarMods != null) {
                val recyclerViewMods =
                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewMods)
                if (recyclerViewMods != null) {
                    val root = view as ConstraintLayout
                    modsScreenBinding = ModsScreenBinding(root, progressBarMods, recyclerViewMods)
                    return@run root
                }
                throw NullPointerException("Missing required view with ID: ${
                    resources.getResourceName(R.id.recyclerViewMods)}")
            }
            throw NullPointerException("Missing required view with ID: ${
                resources.getResourceName(R.id.progressBarMods)}")
        }
    }
}
