/*
 * Shows a non-cancelable reward dialog with a token amount and an optional experience amount, read
 * from a UserProfile given through setData. Callers set the profile, description, button text and
 * experience flag before showing, and onStart copies them into the views. The go and close buttons
 * each store their listener as the pending result, then dismiss. onDismissed measures the red
 * pocket and experience images and hands their window rectangles to that result. refreshLayout
 * measures the same images and drives the balance view's transition animation.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.play.DramaBalanceView

class NewUserRedPocketDialog(activity: Activity) : BaseDialog(activity) {

    private var containerLayout: ViewGroup? = null
    private var titleImage: ImageView? = null
    private var redPocketImage: ImageView? = null
    private var balanceNumText: TextView? = null
    private var balanceUnitText: TextView? = null
    private var balanceDescText: TextView? = null
    private var descText: String = ""

    private var expImage: ImageView? = null
    private var expNumText: TextView? = null
    private var expUnitText: TextView? = null
    private var showExp: Boolean = false

    private var goButton: TextView? = null
    private var goText: String = ""

    /**
     * Pending result set by the button that dismissed the dialog; it stays null otherwise, and
     * onDismissed then invokes nothing.
     */
    private var resultCallback: ((IntArray?, IntArray?) -> Unit)? = null
    /**
     * Overwritten on every measurement, with null whenever the image has no size yet.
     */
    private var redPocketRect: IntArray? = null
    /**
     * Measured only while showExp is true, so with experience hidden it keeps its previous value,
     * initially null.
     */
    private var expRect: IntArray? = null

    private var balanceView: DramaBalanceView? = null
    private var effectLayout: ViewGroup? = null

    private var userProfile: UserProfile? = null
    private var closeListener: ((IntArray?, IntArray?) -> Unit)? = null
    private var goListener: ((IntArray?, IntArray?) -> Unit)? = null

    fun setData(profile: UserProfile) {
        userProfile = profile
    }

    fun setCloseListener(listener: (IntArray?, IntArray?) -> Unit) {
        closeListener = listener
    }

    fun setGoListener(listener: (IntArray?, IntArray?) -> Unit) {
        goListener = listener
    }

    override fun getUserProfile(): UserProfile? = userProfile

    override fun buildCloseResult() = closeListener

    override fun buildGoResult() = goListener

    private fun closeWithResult() {
        resultCallback = buildCloseResult()
        dismiss()
    }

    // Returns [x, y, width, height] of the view in its window, or null before it is laid out
    private fun viewRect(view: View): IntArray? {
        val location = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            // For example, a 120x80 view at window offset (30, 400) yields [30, 400, 120, 80].
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }

    fun setGoTextValue(goText: String) {
        this.goText = goText
    }

    fun getGoTextValue(): String {
        return goText
    }

    fun getDescText(): String {
        return descText
    }

    fun setDescText(descText: String) {
        this.descText = descText
    }

    fun getShowExpValue(): Boolean {
        return showExp
    }

    fun setShowExpValue(showExp: Boolean) {
        this.showExp = showExp
    }

    override fun refreshLayout() {
        super.refreshLayout()
        // Measuring before the animation call gives the balance view the current rectangles; with
        // no profile or no effect layout, no animation starts.
        if (showExp) {
            expImage?.let { expRect = viewRect(it) }
        }
        redPocketImage?.let { redPocketRect = viewRect(it) }

        getUserProfile()?.let {
            effectLayout?.let { layout ->
                balanceView?.animateTransition(layout, expRect, redPocketRect, it)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.gz_drama_new_user_red_pocket_success_dialog
    }

    override fun bindViews() {
        super.bindViews()
        // With back-key and outside-touch cancel both off, the dialog leaves only through its
        // buttons or a direct dismiss call.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        containerLayout = findViewById(R.id.container)
        titleImage = findViewById(R.id.iv_title)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        balanceNumText = findViewById(R.id.tv_balance_num)
        balanceUnitText = findViewById(R.id.tv_balance_unit)
        expImage = findViewById(R.id.iv_exp)
        expNumText = findViewById(R.id.tv_exp_num)
        expUnitText = findViewById(R.id.tv_exp_unit)
        balanceDescText = findViewById(R.id.tv_balance_desc)
        goButton = findViewById(R.id.iv_go)
        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goButton?.setOnClickListener {
            // The result must be stored before dismiss, because onDismissed reads it to decide
            // which listener receives the rectangles.
            resultCallback = buildGoResult()
            dismiss()
        }

        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            closeWithResult()
        }
        balanceView = findViewById(R.id.drama_balance_view)
        // Display only here; the balance view is used for its animation and not for input.
        balanceView?.setInteractive(false)
        effectLayout = findViewById(R.id.fl_ani)
    }

    override fun onDismissed() {
        // Re-measuring at dismissal passes the latest positions to the listener, even when
        // refreshLayout never ran.
        redPocketImage?.let { redPocketRect = viewRect(it) }
        if (showExp) {
            expImage?.let { expRect = viewRect(it) }
        }
        resultCallback?.invoke(redPocketRect, expRect)
        super.onDismissed()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Views are filled here, not in bindViews, so setters called after construction but before
        // show still take effect; without a profile, the amounts are left untouched.
        getUserProfile()?.let {
            // For example, a token of 50 shows as "+50".
            balanceNumText?.text = "+${it.token}"
            balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The flag toggles the image, number and unit together, so the three experience views
            // always share one visibility.
            if (showExp) {
                expImage?.visibility = View.VISIBLE
                expNumText?.visibility = View.VISIBLE
                expUnitText?.visibility = View.VISIBLE
                expNumText?.text = "+${it.awardExp}"
                expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                expImage?.visibility = View.GONE
                expNumText?.visibility = View.GONE
                expUnitText?.visibility = View.GONE
            }
        }
        // An empty description falls back to the decoded default instead of showing blank text;
        // the go text below follows the same rule.
        if (descText.isNotEmpty()) {
            balanceDescText?.text = descText
        } else {
            balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        if (goText.isNotEmpty()) {
            goButton?.text = goText
        } else {
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

}
