/*
 * Holds one item's numeric id, title and url.
 */
package content

class ModItem(val id : Int, val title : String, val url : String)
