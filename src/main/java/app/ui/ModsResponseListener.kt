/*
 * Turns the server's JSON array of posts into the mod groups the list screen reads, then hands
 * control to the fragment. Gson parses each post into a ModServerModel, each post becomes one
 * ModGroup with its files as ModItems, and ModsState.packs is assigned before setUpAdapter and
 * showRecyclerView run.
 */
package app.ui

import app.state.ModsState
import com.android.volley.Response
import com.google.gson.GsonBuilder
import content.ModGroup
import content.ModItem
import json.JsonField
import org.json.JSONArray
import org.lorbevex.evative.internet.data.ModServerModel
import org.lorbevex.evative.ui.mods.ModsFragment

/**
 * Reads the posts through the server models, keeps them in ModsState.packs as mod groups, then
 * shows the list.
 */
class ModsResponseListener(val fragment: ModsFragment) : Response.Listener<JSONArray> {
    override fun onResponse(response: JSONArray) {
        // A field's key is its JsonField value when annotated, otherwise the field's own name.
        val gson = GsonBuilder()
            .setFieldNamingStrategy { field ->
                field.getAnnotation(JsonField::class.java)?.value ?: field.name
            }
            .create()
        // A parse failure throws here, before ModsState.packs is touched.
        val posts = gson.fromJson(response.toString(), Array<ModServerModel>::class.java)
        ModsState.packs = posts.map { post ->
            ModGroup(post.id, post.titleServerModel.title, post.contentServerModel.description,
                post.imageUrl, post.filesBoxServerModel.files.map { file -> ModItem(file.id, file.name, file.url) })
        }
        fragment.setUpAdapter()
        fragment.showRecyclerView()
    }
}
