/*
 * Shows a one-time guide overlay for a new user. The host passes a result callback to newInstance
 * and a NewUserMaskEvent to setDramaHolderBUIDone, and the first onStart binds that event to the
 * GuideView and shows it. When the event has a target view that is already measured, a
 * LightAnimatorView of the same size is placed at the target's screen position and plays a sweep
 * animation. Back presses and mask clicks report to the callback and can remove the fragment,
 * which records the guide as shown and stops the sweep.
 */
package com.syvetor.drama.guide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.drama.util.UserUtil;
import com.syvetor.drama.view.LightAnimatorView;

import unnamed.DramaEventTracker;
import unnamed.NewUserMaskEvent;
import unnamed.ResultCallback3;
import unnamed.StringDecoder;

public class GuideViewFragment extends LayoutBaseFragment {
    /**
     * Guards onStart so the guide is bound and shown once per fragment instance, even if the
     * fragment is stopped and started again.
     */
    private boolean isShowing;
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private GuideView guideView;

    private boolean enableBackPressed = true;
    private boolean enableDismissByClickTheMask = true;
    /**
     * Keeps only the first event passed in, because later setter calls are ignored; showGuideView
     * does nothing while this is null, so it has to be set before onStart.
     */
    private NewUserMaskEvent mDramaHolderBUIDone;

    private LightAnimatorView lightAnimatorView = null;
    private boolean enableLightAnimator = true;

    private ResultCallback3<Boolean> clickLookMoreRunnable;
    /**
     * Returns the top-left corner in screen coordinates as {x, y}, or null when the view has zero
     * width or height (not laid out yet), which makes addLightAnimatorView skip the overlay.
     */
    private int[] getTargetViewPosition(View targetView) {
        int[] location = new int[2];
        if (targetView.getWidth() > 0 && targetView.getHeight() > 0) {
            targetView.getLocationOnScreen(location);
            return location;
        }
        return null;
    }

    public static GuideViewFragment newInstance(ResultCallback3<Boolean> clickLookMoreRunnable) {
        GuideViewFragment guideViewFragment = new GuideViewFragment();
        guideViewFragment.clickLookMoreRunnable = clickLookMoreRunnable;
        return guideViewFragment;
    }

    /**
     * Records the guide as shown, stops the sweep and removes the fragment at once; allowing state
     * loss lets the removal go through even after the host has saved its state.
     */
    private void removeMySelf() {
        UserUtil.INSTANCE.setGuideShown(true);
        stopLightAnimator();
        getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
    }

    private void showGuideView() {
        if (mDramaHolderBUIDone == null) {
            return;
        }
        guideView.bindHolder(mDramaHolderBUIDone);
        if (enableLightAnimator) {
            View targetView = mDramaHolderBUIDone.targetView;
            if (targetView != null) {
                // The position may be null here, in which case no overlay is added and
                // startLightAnimator has nothing to play unless an overlay was created earlier.
                addLightAnimatorView(targetView, getTargetViewPosition(targetView));
                startLightAnimator();
            }
        }
        guideView.show();
        DramaEventTracker.trackAppHide();
    }

    private void startLightAnimator() {
        if (lightAnimatorView != null) {
            lightAnimatorView.setVisibility(View.VISIBLE);
            lightAnimatorView.playSweepAnimation();
        }
    }

    private void stopLightAnimator() {
        if (lightAnimatorView != null) {
            lightAnimatorView.stopSweepAnimation();
        }
    }

    public void addLightAnimatorView(View target, int[] targetPosition) {
        if (targetPosition == null) {
            return;
        }
        if (lightAnimatorView == null) {
            lightAnimatorView = new LightAnimatorView(getContext());
        }
        // The overlay copies the target's size and uses its screen position as margins, so it
        // lines up only when the fragment root starts at the screen origin; a 200x80 target at
        // (40, 300) gives a 200x80 overlay with leftMargin 40 and topMargin 300.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(target.getWidth(), target.getHeight());
        layoutParams.topMargin = targetPosition[1];
        layoutParams.leftMargin = targetPosition[0];
        // Detaches the reused overlay from any earlier parent, since addView throws when the child
        // already has a parent.
        if (lightAnimatorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) lightAnimatorView.getParent()).removeViewInLayout(lightAnimatorView);
        }
        View view = getView();
        // If the root view is not a ViewGroup, the overlay is created but never attached.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            viewGroup.addView(lightAnimatorView, layoutParams);
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.gz_drama_layout_guide_container;
    }

    @Override
    public boolean onBackPressed() {
        if (!enableBackPressed) {
            return true;
        }
        if (clickLookMoreRunnable != null) {
            clickLookMoreRunnable.onResult(true);
        }
        removeMySelf();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLightAnimator();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isShowing) {
            isShowing = true;
            showGuideView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guideView = view.findViewById(R.id.guide_view);
        // The flag tells whether the click was inside the button; with mask dismissal enabled any
        // click removes the guide, with it disabled only clicks outside the button do, so a button
        // click just reports to the callback.
        guideView.setMaskClickListener(isInsideButton -> {
            if (clickLookMoreRunnable != null) {
                clickLookMoreRunnable.onResult(isInsideButton);
            }
            if (enableDismissByClickTheMask) {
                removeMySelf();
            } else if (!isInsideButton) {
                removeMySelf();
            }
        });
    }

    public void setDramaHolderBUIDone(NewUserMaskEvent dramaHolderBUIDone) {
        if (mDramaHolderBUIDone == null) {
            mDramaHolderBUIDone = dramaHolderBUIDone;
        }
    }

    public void setEnableBackPressed(boolean enableBackPressed) {
        this.enableBackPressed = enableBackPressed;
    }

    public void setEnableDismissByClickTheMask(boolean enableDismissByClickTheMask) {
        this.enableDismissByClickTheMask = enableDismissByClickTheMask;
    }

}
