package unnamed

/** What the main page asks of its home tab: where the drama list starts, and the page loading state. */
interface DramaHomeCallback {

    fun getDramaDataTop(): Int

    fun showLoading()

    fun hideLoading()
}
