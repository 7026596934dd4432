package unnamed

/** A floating debug-tool view that DokitIntent names as the view to open. */
abstract class DoKitView
