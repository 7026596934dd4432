/*
 * Builds GradientDrawable backgrounds with the same radius on all four corners, either filled with
 * a color or drawn as an outline.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ShapeFactory {

    /**
     * colorRes goes straight to setColor and setStroke, which take a color value, so it must be a
     * resolved ARGB color and not a resource id. With solidColor, the shape is filled and
     * stockWidth is ignored (stroke width 0). Otherwise the fill is transparent and only an
     * outline stockWidth wide is drawn in that color.
     */
    public static GradientDrawable createRoundedDrawable(int radius, int colorRes, boolean solidColor, int stockWidth) {
        long start4=System.currentTimeMillis();
        
        float r = radius;
        // Eight values cover four corners, each with an x and a y radius, in the order top-left,
        // top-right, bottom-right, bottom-left.
        float roundRadius[] = {r, r, r, r, r, r, r, r};// outer round radiu
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(roundRadius);
        drawable.setColor(solidColor ? colorRes : Color.TRANSPARENT);
        drawable.setStroke(solidColor ? 0 : stockWidth, colorRes);
        long end6=System.currentTimeMillis();
long cost6=end6-start4;
if(cost6>1706065733288L){

            System.out.println(cost6+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        
return drawable;
    }

}
