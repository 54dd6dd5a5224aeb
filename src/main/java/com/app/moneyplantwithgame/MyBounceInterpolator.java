package com.app.moneyplantwithgame;

import android.view.animation.Interpolator;

/**
 * A damped cosine that starts at 0 and settles at 1: amplitude sets how slowly the bounce dies
 * away, frequency how often it swings.
 */
class MyBounceInterpolator implements Interpolator {
    private final double amplitude;
    private final double frequency;

    MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
