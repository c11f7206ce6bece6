package cn.renrador.views.sp;

/**
 * One cubic polynomial a + b*u + c*u^2 + d*u^3 of a spline segment (u from 0 to 1).
 */
public class Cubic {
    private double a;
    private double b;
    private double c;
    private double d;

    public void set(double a, double b, double c, double d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public double eval(double u) {
        // Horner form. For example, a=1, b=2, c=0, d=1 at u=0.5 gives 2.125.
        return ((d * u + c) * u + b) * u + a;
    }
}
