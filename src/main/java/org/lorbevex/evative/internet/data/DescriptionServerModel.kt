/*
 * JSON model that maps the "rendered" field to description.
 */
package org.lorbevex.evative.internet.data

import json.JsonField

class DescriptionServerModel(
    @JsonField("rendered") val description: String
)
