/*
 * Represents a 2D affine transform as six numbers, with e and f as the translation. apply maps a
 * point to (a*x + c*y + e, b*x + d*y + f) and returns a Pair of x then y. times composes two
 * transforms so that m.times(n) applied to a point equals applying m first and then n.
 */
package me.quanebex.document.pdf;

import kotlin.Pair;

public final class Matrix {

    public final float a;
    public final float b;
    public final float c;
    public final float d;
    public final float e;
    public final float f;

    public static final Matrix IDENTITY = new Matrix(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);

    public Matrix(float a, float b, float c, float d, float e, float f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public final Pair apply(float x, float y) {
        return new Pair((this.a * x) + (this.c * y) + this.e, (y * this.d) + (x * this.b) + this.f);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Matrix)) return false;
        Matrix matrix = (Matrix) other;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches how Float.hashCode below treats those values.
        return Float.compare(a, matrix.a) == 0 &&
               Float.compare(b, matrix.b) == 0 &&
               Float.compare(c, matrix.c) == 0 &&
               Float.compare(d, matrix.d) == 0 &&
               Float.compare(e, matrix.e) == 0 &&
               Float.compare(f, matrix.f) == 0;
    }

    @Override
    public int hashCode() {
        return ((((Float.hashCode(a) * 31 + Float.hashCode(b)) * 31 + Float.hashCode(c)) * 31 + Float.hashCode(d)) * 31 + Float.hashCode(e)) * 31 + Float.hashCode(f);
    }

    public final Matrix times(Matrix other) {
        // Example: translation Matrix(1,0,0,1,5,0).times(scale Matrix(2,0,0,2,0,0)) gives a=2,
        // d=2, e=10, so point (1,0) becomes (12,0), the same as shifting to 6 and then doubling.
        return new Matrix((this.b * other.c) + (this.a * other.a), (this.a * other.b) + (this.b * other.d), (this.c * other.a) + (this.d * other.c), (this.c * other.b) + (this.d * other.d), (this.f * other.c) + (this.e * other.a) + other.e, (this.e * other.b) + (this.f * other.d) + other.f);
    }

    @Override
    public String toString() {
        return "Matrix(a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + ", e=" + e + ", f=" + f + ")";
    }
}
