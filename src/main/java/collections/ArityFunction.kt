/*
 * Extends Function with an arity property that each implementer supplies.
 */
package collections

internal interface ArityFunction<R> : Function<R> {
    val arity: Int
}
