package unnamed

// The code's function shapes are Kotlin's own function types and Unit under other names.
// Java callers use kotlin.jvm.functions.Function1/Function0/Function2 and kotlin.Unit directly.

typealias Callback3<P, R> = (P) -> R
typealias v60<P, R> = (P) -> R

typealias NoArgFunction<R> = () -> R
typealias k60<R> = () -> R

typealias Function2<P1, P2, R> = (P1, P2) -> R
typealias TwoArgFunction<P1, P2, R> = (P1, P2) -> R
typealias z60<P1, P2, R> = (P1, P2) -> R

typealias UnitValue = Unit
typealias z00 = Unit
