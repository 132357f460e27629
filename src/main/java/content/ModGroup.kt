/*
 * Holds a named group of ModItem entries; id is a constructor parameter only, not a stored
 * property.
 */
package content

class ModGroup (
    id : Int,
    val name : String,
    val description : String,
    val imageUrl : String,
    val items : List<ModItem>?
)
