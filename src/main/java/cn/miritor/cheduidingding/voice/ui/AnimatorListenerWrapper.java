package cn.miritor.cheduidingding.voice.ui;

import android.animation.Animator;

/**
 * An Animator.AnimatorListener that does nothing, so a caller overrides only the callbacks it
 * needs.
 */
public abstract class AnimatorListenerWrapper implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
