/*
 * Subclass of BaseUtility whose private constructor blocks creation from outside the class.
 */
package unnamed

class UtilityFacade private constructor() : BaseUtility()
