/*
 * Gives ViewPager2 a page transformer that keeps the centred page at full size. Each neighbour
 * shrinks linearly to 0.7 as its offset reaches one page, scaling toward the edge that faces the
 * centre. Pages more than one page away stay fixed at 0.7.
 */
package com.syvetor.drama.innerbuy

import android.view.View

import androidx.viewpager2.widget.ViewPager2

class InnerBuyViewPagerTransformer : ViewPager2.PageTransformer {
    private val mMinScale = 0.7f
    private val mDefaultScale = 1.0f
    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        // Integer division before the conversion to float drops half a pixel when the height or
        // width is odd.
        page.pivotY = (page.height / 2).toFloat()
        page.pivotX = (pageWidth / 2).toFloat()
        if (position < -1) {
            //最左边的page
            page.scaleX = mMinScale
            page.scaleY = mMinScale
            //左边将View缩放到最小，我们需要将缩放的圆心停留在最右侧
            page.pivotX = pageWidth.toFloat()
        } else if (position <= 1) {
            if (position < 0) {
                //需要缩小该View
                val scaleFactor = (1 + position) * (mDefaultScale - mMinScale) + mMinScale
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                //左边的View缩放锚点位于最右边
                page.pivotX = pageWidth.toFloat()
            } else { // [0,1]
                //需要缩小该View
                val scaleFactor = (1 - position) * (mDefaultScale - mMinScale) + mMinScale
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                //右边的View缩放锚点位于最左边
                page.pivotX = 0f
            }
        } else {
            page.pivotX = 0f
            //最右边的page
            page.scaleX = mMinScale
            page.scaleY = mMinScale
        }
    }
}
