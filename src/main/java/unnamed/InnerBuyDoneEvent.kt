package unnamed

/** The play page waits for the purchase page's close under this name: one event, posted as InnerBuyPageDestroyEvent. */
typealias InnerBuyDoneEvent = InnerBuyPageDestroyEvent
