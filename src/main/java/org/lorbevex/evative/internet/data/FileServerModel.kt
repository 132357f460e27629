/*
 * JSON model of one downloadable file, read from the ID, name, url and path fields.
 */
package org.lorbevex.evative.internet.data

import json.JsonField

class FileServerModel(
    @JsonField("ID") val id: Int,
    @JsonField("name") val name: String,
    @JsonField("url") val url: String,
    @JsonField("path") val path: String
)
