/*
 * JSON model of one mod entry; title and content come as nested objects, and files come under
 * meta_box.
 */
package org.lorbevex.evative.internet.data

import json.JsonField

class ModServerModel(
    @JsonField("id") val id: Int,
    @JsonField("title") val titleServerModel: TitleServerModel,
    @JsonField("content") val contentServerModel: DescriptionServerModel,
    @JsonField("jetpack_featured_media_url") val imageUrl: String,
    @JsonField("meta_box") val filesBoxServerModel: FilesBoxServerModel
)
