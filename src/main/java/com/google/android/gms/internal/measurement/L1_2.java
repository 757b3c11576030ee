package com.google.android.gms.internal.measurement;

/**
 * Text-input corner finder: A the 4x4 column-major transform, B affine, C bounds {minX, maxX, minY, maxY}.
 * Location listener registration: A the listener holder, B still registered, C the location client.
 */
public class L1_2 {
    public Object A;
    public boolean B;
    public Object C;

    // Transforms the point (x, y) and widens the bounds in C to hold it.
    public void m(double x, double y) {
        double[] t = (double[]) A;
        double[] bounds = (double[]) C;
        double w = B ? 1.0d : 1.0d / (t[3] * x + t[7] * y + t[15]);
        double tx = (t[0] * x + t[4] * y + t[12]) * w;
        double ty = (t[1] * x + t[5] * y + t[13]) * w;
        if (tx < bounds[0]) {
            bounds[0] = tx;
        } else if (tx > bounds[1]) {
            bounds[1] = tx;
        }
        if (ty < bounds[2]) {
            bounds[2] = ty;
        } else if (ty > bounds[3]) {
            bounds[3] = ty;
        }
    }
}
