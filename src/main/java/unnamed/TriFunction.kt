package unnamed

/**
 * A function of three arguments (Kotlin's own function type, as the shared function shapes are).
 */
typealias TriFunction<P1, P2, P3, R> = (P1, P2, P3) -> R
