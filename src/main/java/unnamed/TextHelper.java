/*
 * Helpers for Android text: spannable strings with size, colour or strikethrough ranges,
 * two-decimal and scaled number formatting, regex-based cleaning, and hard wrapping to a pixel
 * width for a TextView. Patterns and format strings come from StringDecoder on each call. The
 * wrapping path runs cleanText first, so wrapped output is cleaned text, while its fallbacks show
 * the raw input.
 */
package unnamed;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper {
    /**
     * Text of length 0 or 1 gets no span: "A" comes back unstyled, while "AB" is sized.
     */
    public static SpannableStringBuilder createSizedText(CharSequence portion1, int size1) {
        SpannableStringBuilder originalString = new SpannableStringBuilder();
        originalString.append(SpannableString.valueOf(portion1));

        if (originalString.length() > 1) {
            AbsoluteSizeSpan abSize1 = new AbsoluteSizeSpan(size1);
            originalString.setSpan(abSize1, 0, portion1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return originalString;
    }


    /**
     * With portion1 "Price" and portion2 "9.9", size1 covers 0..5 and size2 covers 5..8. Combined
     * text of one character or fewer stays unstyled.
     */
    public static SpannableStringBuilder createTwoSizedText(CharSequence portion1, int size1, CharSequence portion2, int size2) {
        SpannableStringBuilder originalString = new SpannableStringBuilder();
        originalString.append(SpannableString.valueOf(portion1)).append(SpannableString.valueOf(portion2));

        if (originalString.length() > 1) {
            AbsoluteSizeSpan abSize1 = new AbsoluteSizeSpan(size1);
            AbsoluteSizeSpan abSize2 = new AbsoluteSizeSpan(size2);
            originalString.setSpan(abSize1, 0, portion1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            originalString.setSpan(abSize2, portion1.length(), originalString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return originalString;
    }

    /**
     * The decoded pattern is compiled on every call and must match the whole url, not just a
     * substring.
     */
    public static boolean matchesPattern(String url) {
        Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher m = p.matcher(url);
        return m.matches();
    }

    /**
     * @param textView the TextView
     * @param string   the original string
     * @param width    the prefered width of the text, usually the width of the TextView, or smaller
     */
    public static void setWrappedText(TextView textView, String string, int width) {
        String STR_WRAPPED = cleanText(string);
        //按照给定的画笔计算字符串跨度
        Paint paint = textView.getPaint();
        // Width 0 means measure first: the raw text is laid out unconstrained, and its measured
        // width minus horizontal padding becomes the wrap width.
        if (width == 0) {
            textView.setText(string);
            //测量文字宽度，再减去padding
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(spec, spec);
            width = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        }
        int mWidth = (int) width;
        if (mWidth <= 0) {
            //不能进行有效的操作，直接显示原始文字
            textView.setText(string);
            return;
        }
        // split drops trailing empty strings, so trailing blank lines are not rebuilt.
        String paras[] = STR_WRAPPED.replaceAll("\r", "").split("\n");
        String[] peragraphs = paras;
        StringBuilder builder = new StringBuilder();
        for (String str : peragraphs) {
            float width_already = 0;
            if (paint.measureText(str) <= mWidth) {
                builder.append(str);//整段放得下，直接加入
            } else {
                //处理长自串
                for (int i = 0; i != str.length(); i++) {
                    char c = str.charAt(i);
                    float char_width = paint.measureText(String.valueOf(c));
                    width_already += char_width;

                    // With width 100 and 30 px characters, three characters fit (90). The fourth
                    // would reach 120, so a break is inserted, the count resets, and i-- retries
                    // that character on the new line. Characters are measured one at a time, which
                    // ignores kerning.
                    if (width_already <= mWidth) {
                        builder.append(c);
                    } else {
                        builder.append("\n");
                        width_already = 0;
                        i--;
                    }
                }
            }
            builder.append("\n");
        }
        //多加了一个'\n'，需要删掉它
        if (!STR_WRAPPED.endsWith("\n")) {//原始字符串如果以\n结尾，则不需要过滤
            // For empty cleaned text the builder holds one line break, so this deletion leaves an
            // empty string.
            builder.deleteCharAt(builder.length() - 1);
        }
        textView.setText(builder.toString());
    }

    /**
     * Rounds half-up from the exact binary value of the double, so 1.005, which is stored slightly
     * below 1.005, becomes 1.0, not 1.01.
     */
    public static CharSequence formatDecimal(double value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        double newValue = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return formatDoubleValue(newValue);
    }

    /**
     * When Java's text for the double, such as "3.0", ends with the decoded suffix, the int cast
     * is shown instead, truncating toward zero.
     */
    public static String formatDoubleValue(double value) {
        String newValue = String.valueOf(value);
        if (newValue.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            newValue = String.valueOf((int) value);
        }
        return newValue;
    }

    /**
     * Below 10000 the input returns unchanged, and 12345 passes 1.2345 to the format string. Null,
     * decimal or non-numeric input gives an empty string.
     */
    public static String formatLargeNumber(String number) {
        String sense = number;
        try {
            int count = Integer.parseInt(number);
            if (count >= 10000) {
                sense = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count / 10000.0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sense = "";
        }
        return sense;
    }


    /**
     * Only remainText is struck, from the end of portionText onward. Null parts become "null"
     * through concatenation, and a result of one character or fewer is returned unstyled.
     */
    public static CharSequence createStrikethroughText(CharSequence portionText, CharSequence remainText) {
        final String string = portionText + "" + remainText;
        if (string.length() > 1) {
            SpannableString sp = new SpannableString(string);
            sp.setSpan(new StrikethroughSpan(), portionText.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sp;
        }
        return string;
    }


    /**
     * planLen must lie within the text, or setSpan throws. For "Total: 42" with planLen 7, "Total:
     * " gets s1 and "42" gets s2.
     */
    public static SpannableStringBuilder createTwoColorText(CharSequence text, int planLen, int s1, int s2) {

        SpannableStringBuilder ss = SpannableStringBuilder.valueOf(text);
        if (text.length() > 1) {
            ForegroundColorSpan fs = new ForegroundColorSpan(s1);
            ForegroundColorSpan ds = new ForegroundColorSpan(s2);
            //0代表开始位置，planLen代表前一段的字符个数
            ss.setSpan(fs, 0, planLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(ds, planLen, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 2500000 gives 2.5 from the million branch, and 15000 gives 1.5 from the 10000 branch.
     * Smaller counts return unchanged, and unparseable input gives an empty string.
     */
    public static String formatCount(String number) {
        String sense = number;
        try {
            int count = Integer.parseInt(number);
            if (count >= 1000000) {
                sense = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count / 1000000.0);
            } else if (count >= 10000) {
                sense = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count / 10000.0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sense = "";
        }
        return sense;

    }


    public static void setText(TextView textView, String string) {
        setWrappedText(textView, string, 0);
    }

    /**
     * Negative values and NaN fail the test and become 0, so -3.2 is shown as
     * formatDoubleValue(0.0) would show it.
     */
    public static CharSequence formatPrice(double value) {
        double price = 0;
        if (value > 0) {
            price = value;
        }
        BigDecimal bigDecimal = new BigDecimal(price);
        double newValue = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return formatDoubleValue(newValue);
    }

    /**
     * Four decoded replacements run in order, each on the previous output. Every match of a fifth
     * pattern is then deleted and the text trimmed. A null content throws.
     */
    public static String cleanText(String content) {
        content = content.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        content = content.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        content = content.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        content = content.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher m = p.matcher(content);
        content = m.replaceAll("");
        content = content.trim();//去掉首尾空白
        return content;
    }
}
