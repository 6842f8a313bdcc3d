package com.example.examplemod.module.settings;

import java.math.BigDecimal;

/**
 * A number kept within min..max on steps of increment counted from min. With min 0.5 and
 * increment 0.1, setting 1.234 gives 1.2 and setting 9 gives max.
 */
public class NumberSetting extends Setting {

    private double value;
    private final double min;
    private final double max;
    private final double increment;

    public NumberSetting(String name, double value, double min, double max, double increment) {
        super(name);
        this.min = min;
        this.max = max;
        this.increment = increment;
        setValue(value);
    }

    public double getValue() {
        return value;
    }

    public float getValueFloat() {
        return (float) value;
    }

    public int getValueInt() {
        return (int) value;
    }

    public void setValue(double value) {
        double v = Math.max(min, Math.min(max, value));
        if (increment > 0) {
            // Counted in decimals, so 0.5 plus 6 steps of 0.1 is 1.1 and not 1.1000000000000001.
            BigDecimal step = BigDecimal.valueOf(increment);
            long steps = Math.round((v - min) / increment);
            BigDecimal stepped = BigDecimal.valueOf(min).add(step.multiply(BigDecimal.valueOf(steps)));
            // A max that is not on a step rounds back to the last step below it.
            if (stepped.compareTo(BigDecimal.valueOf(max)) > 0) stepped = stepped.subtract(step);
            v = stepped.doubleValue();
        }
        this.value = v;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
