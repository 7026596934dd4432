package unnamed

/** Base of the utility facades (UtilityFacade). */
open class BaseUtility
