package unnamed

/** The withdraw-guide event the play page subscribes to: the event the balance view and web page post (Placeholder). */
typealias WithdrawGuideEvent = Placeholder
