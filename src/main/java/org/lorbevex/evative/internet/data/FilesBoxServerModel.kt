/*
 * Wraps the download_files JSON array as a list of FileServerModel.
 */
package org.lorbevex.evative.internet.data

import json.JsonField

class FilesBoxServerModel(
    @JsonField("download_files") val files: List<FileServerModel>
)
