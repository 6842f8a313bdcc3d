/*
 * Moves a value toward a target at a rate set by the remaining gap and the wall-clock time since
 * the last call, never overshooting.
 */
package com.example.examplemod.util;

public class AnimationUtil {
    private float value;
    private long lastMS;

    public AnimationUtil(float value) {
        this.value = value;
        this.lastMS = System.currentTimeMillis();
    }

    /**
     * The clock resets on each call. Value 0, target 100, speed 200 and 10 ms elapsed give 0 +
     * (100/200)*10 = 5.
     */
    public float animate(float target, float speed) {
        long currentMS = System.currentTimeMillis();
        long delta = currentMS - lastMS;
        lastMS = currentMS;
        float diff = target - value;
        if (diff > 0) {
            value += (diff / speed) * delta;
            if (value > target) value = target;
        } else if (diff < 0) {
            value += (diff / speed) * delta;
            if (value < target) value = target;
        }
        return value;
    }

    public float getValue() {
        return this.value;
    }
    
    public void setValue(float value) {
        this.value = value;
    }
}
