/*
 * Linearly interpolates x, y and radius between two particles into a new Particle; for example, x
 * from 10 to 30 at fraction 0.25 gives 15.
 */
package com.beldanix.basic.core.widget.particleview;

import android.animation.TypeEvaluator;

public class LineEvaluator implements TypeEvaluator<Particle> {

    @Override
    public Particle evaluate(float fraction, Particle startValue, Particle endValue) {
        Particle particle = new Particle();
        particle.x = startValue.x + (endValue.x - startValue.x) * fraction;
        particle.y = startValue.y + (endValue.y - startValue.y) * fraction;
        particle.radius = startValue.radius + (endValue.radius - startValue.radius) * fraction;
        return particle;
    }
}
