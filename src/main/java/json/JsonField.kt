package json

/**
 * The key of a server model's field in the JSON that the server sends.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonField(val value: String)
