package com.beldanix.basic.core.widget.particleview;

/**
 * One particle: centre position and radius, in pixels.
 */
public class Particle {
    public float x;
    public float y;
    public float radius;
}
