package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.syvetor.basis.R;

/**
 * A dialog showing getLayoutResource(), set up in init(). Its page comes in with getInAnimation(); dismissing
 * goes through callDismiss(), which plays getOutAnimation() (none by default; skipped by dismissNoAnimation())
 * and then closes the dialog.
 */
public abstract class AnimationDialog extends Dialog {
    private View contentView;
    private boolean dismissing;
    private boolean skipOutAnimation;

    public AnimationDialog(Context context) {
        this(context, R.style.basis_animation_dialog);
    }

    public AnimationDialog(Context context, int theme) {
        super(context, theme);
    }

    public abstract int getLayoutResource();

    public void init() {
    }

    public AnimationSet getInAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(200);
        return set;
    }

    public AnimationSet getOutAnimation() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutResource(), null);
        setContentView(contentView);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        dismissing = false;
        AnimationSet in = getInAnimation();
        if (in != null && contentView != null) {
            contentView.startAnimation(in);
        }
    }

    @Override
    public void dismiss() {
        if (!dismissing) {
            dismissing = true;
            callDismiss();
        }
    }

    /** Closes the dialog (its closing work in callDismiss still runs) without the out-animation. */
    public void dismissNoAnimation() {
        skipOutAnimation = true;
        dismiss();
    }

    /** Plays the out-animation, then closes the dialog; subclasses hook their closing work here. */
    public void callDismiss() {
        AnimationSet out = skipOutAnimation ? null : getOutAnimation();
        if (out == null || contentView == null || !isShowing()) {
            closeNow();
            return;
        }
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                closeNow();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(out);
    }

    private void closeNow() {
        dismissing = false;
        skipOutAnimation = false;
        super.dismiss();
    }
}
