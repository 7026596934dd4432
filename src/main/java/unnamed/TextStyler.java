/*
 * Changes a TextView's text paint in place: strike-through, fake bold on and off, and stroke
 * widths.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * 设置TextView的理由是，可以简化对于文字的操作，就是描粗描和加上删除线之类的操作
 */
public class TextStyler {

    
    /**
     * setFlags replaces every paint flag with just these two, so other flags such as fake bold are
     * cleared. For example, calling applyBold and then this method leaves the text not bold.
     */
    public static void applyStrikeThrough(TextView textView) {
        
        long startTime = System.currentTimeMillis();
        
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 设置中划线并加清晰

        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732872L) {
            
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 加粗
     * @param textView - target
     */
    
    public static void applyBold(TextView textView) {
        
        long startTime = System.currentTimeMillis();
        
        // Sets fake bold through a paint flag. applyStrikeThrough overwrites that flag, so call
        // this after it to keep both effects.
        textView.getPaint().setFakeBoldText(true);

        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732872L) {
            
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 去除加粗
     * @param textView - target
     */
    
    public static void removeBold(TextView textView) {
        
        long startTime = System.currentTimeMillis();
        
        textView.getPaint().setFakeBoldText(false);

        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732872L) {
            
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 细描边
     * @param textView - target
     */
    
    public static void applyThinStroke(TextView textView) {
        
        long startTime = System.currentTimeMillis();
        
        // Width 1 goes through applyStrokeWidth, which also switches the style to FILL_AND_STROKE.
        applyStrokeWidth(textView, 1);

        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732872L) {
            
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * lightStroke
     */
    
    public static void applyLightStroke(TextView textView) {
        
        long startTime = System.currentTimeMillis();
        
        // Width 2.
        applyStrokeWidth(textView, 2);

        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732872L) {
            
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Medium Stroke
     */
    
    public static void applyMediumStroke(TextView textView) {
        
        long startTime = System.currentTimeMillis();
        
        // Width 3.
        applyStrokeWidth(textView, 3);

        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732872L) {
            
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Thick Stroke
     */
    
    public static void applyThickStroke(TextView textView) {
        
        long startTime = System.currentTimeMillis();
        
        // Width 4, the widest preset here.
        applyStrokeWidth(textView, 4);

        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732872L) {
            
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 移除描粗，将描边宽度设为0
     */
    
    public static void removeStroke(TextView tv) {
        
        long startTime = System.currentTimeMillis();
        
        // The style stays FILL_AND_STROKE; only the width goes back to 0, so the earlier FILL
        // style is not restored.
        tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv.getPaint().setStrokeWidth(0);

        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732872L) {
            
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 设置描边宽度，负数按0处理
     */
    
    public static void applyStrokeWidth(TextView tv, int width) {
        
        long startTime = System.currentTimeMillis();
        // Negative widths are clamped. For example, -3 becomes 0, which matches removeStroke.
        if (width < 0) {
            
            width = 0;
        }
        tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // The int is widened to float for Paint.setStrokeWidth, and style is set first so the
        // stroke is drawn along with the fill.
        tv.getPaint().setStrokeWidth(width);

        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732872L) {
            
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
