/*
 * Clamps ints to a range and scales ints by a fraction, truncating toward zero.
 */
package net.minecraft;

import org.apache.commons.lang3.math.Fraction;

/* Stand-in for Minecraft's MathHelper (a host, not rebuilt). */
public class class_3532 {
    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static int method_59515(Fraction fraction, int multiplier) {
        return fraction.getNumerator() * multiplier / fraction.getDenominator();
    }
}
