/*
 * Eases progress in over the first eighth of the input, where the scaled t is below 1, then rises
 * along a levelling exponential, normalised so an input of 1 returns 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public class ExponentialInterpolator implements Interpolator {
    private static final float steepness = 8;
    /**
     * expCurve(1) falls just short of 1, and this factor lifts it to 1.
     */
    private static final float normalizer = 1 / expCurve(1);
    private static final float offset = 1 - (expCurve(1) * normalizer);

    private static float expCurve(float t) {
        t = t * steepness;
        return t < 1. ? (t - (1 - (float) Math.exp(-t))) : 0.6321205588f * (1 - (float) Math.exp(1 - t)) + 0.3678794412f;
    }

    @Override
    public float getInterpolation(float v) {
        v = expCurve(v) * normalizer;
        return (v > 0) ? v + offset : v;
    }
}
