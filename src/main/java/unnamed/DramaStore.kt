package unnamed

/**
 * The app's filing (case) number shown at the end of the home lists: answered to whoever asks once it is known,
 * and counted when tapped.
 */
class DramaStore private constructor() {

    private var caseNumber: String = ""
    private var clickCount = 0

    fun setCaseNumber(number: String?) {
        caseNumber = number ?: ""
    }

    fun requestCaseNumber(callback: (String) -> Unit) {
        callback(caseNumber)
    }

    fun onCaseNumberClick() {
        clickCount++
    }

    fun getClickCount(): Int = clickCount

    companion object {
        private val store by lazy { DramaStore() }

        @JvmStatic
        fun instance(): DramaStore = store
    }
}
