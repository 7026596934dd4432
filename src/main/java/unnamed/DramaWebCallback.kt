package unnamed

import com.syvetor.drama.web.DisableTouchAreaBean

/** What the floating H5 page asks of its view: take back presses, and where touches reach it. */
interface DramaWebCallback {

    fun enableOnBackPressed(enable: Boolean)

    fun setTouchAreas(areaJson: List<DisableTouchAreaBean>)
}
