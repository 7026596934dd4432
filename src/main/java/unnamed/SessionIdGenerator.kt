package unnamed

import java.util.UUID

/** A new id for one play session (the play page hands it to its player fragment for the play reports). */
object SessionIdGenerator {
    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()
}
