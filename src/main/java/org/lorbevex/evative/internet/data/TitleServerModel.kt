/*
 * JSON model that maps the "rendered" field to title.
 */
package org.lorbevex.evative.internet.data

import json.JsonField

class TitleServerModel(
    @JsonField("rendered") val title: String
)
