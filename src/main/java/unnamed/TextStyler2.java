/*
 * Styles TextView text. highlightHtml wraps matches of one string in markup built around
 * highlightTag and renders the result as HTML, and applyGradient paints the text with a vertical
 * two-colour gradient.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Html;
import android.text.TextPaint;
import android.widget.TextView;

public class TextStyler2 {
	public static String highlightTag = StringDecoder.decode(new byte[]{},
		new byte[]{});

	public static void highlightHtml(String targetText, String sourceText, TextView textView) {
		// targetText is used as a regex pattern, so special characters in it change what matches.
		String replaced = sourceText.replaceAll(targetText, StringDecoder.decode(new byte[]{}, new byte[]{}) + highlightTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetText + StringDecoder.decode(new byte[]{}, new byte[]{}));
		textView.setText(Html.fromHtml(replaced));
	}

	public static void applyGradient(TextView view, String startColor, String endColor) {
		TextPaint paint = view.getPaint();
		float height = paint.getTextSize();

		// The gradient spans y=0 to the text size, and CLAMP extends the end colours beyond that
		// range.
		Shader shader = new LinearGradient(0, 0, 0, height, Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP);
		paint.setShader(shader);
		view.invalidate();
	}
}
