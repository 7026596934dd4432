/*
 * Keeps a Fragment together with its display attributes: visibility, gravity, title, top padding
 * and minimum size. Equality and hashing use only those attributes, never the fragment itself.
 */
package unnamed

import androidx.fragment.app.Fragment

/**
 * 缓存一个 Fragment 的显示状态
 */
class FragmentState(fragment: Fragment) {
    var fragment: Fragment
    var visible = false

    var gravity = 0
    var title: String? = null
    var paddingTop = 0

    var minWidth = 0

    var minHeight: Int = 0

    init {
        this.fragment = fragment
    }

    /**
     * The fragment reference is not compared, so states for two different fragments with identical
     * attributes count as equal. The title is compared in a null-safe way.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check makes a subclass instance unequal to a base-class instance.
        if (other == null || this::class.java != other::class.java) return false

        val that = other as FragmentState

        if (visible != that.visible) return false
        if (if (title != null) title != that.title else that.title != null) return false
        if (paddingTop != that.paddingTop) return false
        if (minWidth != that.minWidth) return false
        if (minHeight != that.minHeight) return false
        return gravity == that.gravity
    }

    override fun hashCode(): Int {
        // hashCode uses the same six fields as equals, so equal states always hash equally.
        var result = java.lang.Boolean.hashCode(visible)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + paddingTop
        result = 31 * result + minWidth
        result = 31 * result + minHeight
        result = 31 * result + gravity
        return result
    }
}
