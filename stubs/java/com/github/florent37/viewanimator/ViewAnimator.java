/*
 * Stand-in for com.github.florent37.viewanimator.ViewAnimator, which no registry serves: the calls
 * Veret makes, animate(view).rotation(...).start(), run as an android.animation rotation.
 */
package com.github.florent37.viewanimator;

import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimator {

    private final View view;
    private ObjectAnimator animator;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator rotation(float... rotation) {
        animator = ObjectAnimator.ofFloat(view, View.ROTATION, rotation);
        return this;
    }

    public ViewAnimator start() {
        animator.start();
        return this;
    }
}
