package unnamed

/**
 * A function of three arguments.
 */
interface TriFunction<in P1, in P2, in P3, out R> : KFunctionBase<R> {
    operator fun invoke(first: P1, second: P2, third: P3): R
}
