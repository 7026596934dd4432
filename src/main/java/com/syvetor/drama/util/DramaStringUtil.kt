/*
 * Builds SpannableString texts in which fixed or computed character ranges become tappable links,
 * recoloured and drawn without underline. Each range gets three spans over the same bounds: a
 * ClickableSpan subclass, a NoUnderlineSpan, and a ForegroundColorSpan whose colour comes from a
 * decoded string. A tap routes through DramaRouterPath and then reports the click to
 * SensorsDataAutoTrackHelper. The object holds no state, so each builder call returns a new
 * SpannableString with new span instances.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.StringDecoder

object DramaStringUtil {

    /**
     * On tap, opens the route from navigateToWithDrawWithoutGuide and only then records the click
     * with the analytics helper; LeadLinkSpan and FirstLinkSpan do the same.
     */
    class SingleLinkSpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.navigateToWithDrawWithoutGuide()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    class LeadLinkSpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.navigateToWithDrawWithoutGuide()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    /**
     * Differs from SingleLinkSpan only in calling navigateToWithDrawGuideOff; SecondLinkSpan does
     * the same.
     */
    class TrailLinkSpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.navigateToWithDrawGuideOff()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    class FirstLinkSpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.navigateToWithDrawWithoutGuide()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    class SecondLinkSpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.navigateToWithDrawGuideOff()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    /**
     * Replaces UnderlineSpan drawing: it paints the range in the paint's link colour and clears
     * underlining, so the linked range shows no underline.
     */
    class NoUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    /**
     * Decodes the whole text, then marks one fixed range as a link.
     */
    fun buildSingleLinkText(): SpannableString {
        val guideText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val spannableString = SpannableString(guideText)
        val clickableSpan = SingleLinkSpan()
        // Offsets 2 to 10 cover indices 2 through 9, which is eight characters; setSpan throws
        // IndexOutOfBoundsException if the decoded text is shorter than 10 characters.
        spannableString.setSpan(clickableSpan, 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), 2, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Color.parseColor throws IllegalArgumentException when the decoded colour string is not a
        // recognised colour.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    fun buildDualLinkText(): SpannableString {
        val guideText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val spannableString = SpannableString(guideText)
        val leadClickableSpan = LeadLinkSpan()
        spannableString.setSpan(leadClickableSpan, 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), 2, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val trailClickableSpan = TrailLinkSpan()
        // Starting at 11 leaves index 10 outside both links, so the two eight-character links
        // never touch.
        spannableString.setSpan(trailClickableSpan, 11, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), 11, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), 11, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Applies the same three-span pattern twice, but each bound is the length of another decoded
     * string rather than a constant.
     */
    fun buildLinkTextFromLengths(): SpannableString {
        val guideText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val spannableString = SpannableString(guideText)
        // Link bounds are taken from the lengths of decoded text pieces
        val index1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val end1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val firstClickableSpan = FirstLinkSpan()
        // If the start length is 3 and the end length is 7, the link covers indices 3 through 6;
        // an end below the start or past the end of guideText makes setSpan throw.
        spannableString.setSpan(firstClickableSpan, index1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), index1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), index1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The second link's bounds are computed independently of the first, so the two ranges may
        // overlap.
        val index2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val end2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val secondClickableSpan = SecondLinkSpan()
        spannableString.setSpan(secondClickableSpan, index2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), index2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), index2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }
}
