/*
 * Returns the TextView with id goods_price_tv from itemView. The !! throws if no such view exists.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import kotlin.jvm.internal.Lambda

class InnerBuyGoodsHolderGoodsPriceTvLambda(private val itemView: View) : Lambda<TextView>(0), Function0<TextView> {
  override fun invoke(): TextView {
    return itemView.findViewById<TextView>(R.id.goods_price_tv)!!
    }
}
