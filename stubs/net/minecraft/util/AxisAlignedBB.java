// Stand-in for Minecraft 1.7.10's AxisAlignedBB: an axis-aligned box, its overlap and segment intercept tests.
package net.minecraft.util;

public class AxisAlignedBB {
    public double field_72340_a;
    public double field_72338_b;
    public double field_72339_c;
    public double field_72336_d;
    public double field_72337_e;
    public double field_72334_f;

    protected AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        func_72324_b(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public static AxisAlignedBB func_72330_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    // setBounds: changes this box
    public AxisAlignedBB func_72324_b(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_72340_a = minX;
        field_72338_b = minY;
        field_72339_c = minZ;
        field_72336_d = maxX;
        field_72337_e = maxY;
        field_72334_f = maxZ;
        return this;
    }

    // expand: a new box grown by x, y, z on both sides
    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z,
                field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    // addCoord: a new box stretched by x, y, z in their own direction
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + Math.min(x, 0), field_72338_b + Math.min(y, 0), field_72339_c + Math.min(z, 0),
                field_72336_d + Math.max(x, 0), field_72337_e + Math.max(y, 0), field_72334_f + Math.max(z, 0));
    }

    public boolean func_72326_a(AxisAlignedBB other) {
        return other.field_72336_d > field_72340_a && other.field_72340_a < field_72336_d
                && other.field_72337_e > field_72338_b && other.field_72338_b < field_72337_e
                && other.field_72334_f > field_72339_c && other.field_72339_c < field_72334_f;
    }

    public boolean func_72318_a(Vec3 v) {
        return v.field_72450_a > field_72340_a && v.field_72450_a < field_72336_d
                && v.field_72448_b > field_72338_b && v.field_72448_b < field_72337_e
                && v.field_72449_c > field_72339_c && v.field_72449_c < field_72334_f;
    }

    // calculateIntercept: where the segment start->end first enters a face of the box (sides as in MC:
    // 0 bottom, 1 top, 2 min z, 3 max z, 4 min x, 5 max x), or null
    public MovingObjectPosition func_72327_a(Vec3 start, Vec3 end) {
        double[] s = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] d = {end.field_72450_a - s[0], end.field_72448_b - s[1], end.field_72449_c - s[2]};
        double[] min = {field_72340_a, field_72338_b, field_72339_c};
        double[] max = {field_72336_d, field_72337_e, field_72334_f};
        int[][] sides = {{4, 5}, {0, 1}, {2, 3}};
        double bestT = Double.MAX_VALUE;
        int bestSide = -1;
        for (int axis = 0; axis < 3; axis++) {
            // An axis is skipped only when its squared step is below 1e-14, whereas Minecraft
            // skips it below about 1e-7.
            if (d[axis] * d[axis] < 1.0E-14D) {
                continue;
            }
            for (int face = 0; face < 2; face++) {
                double t = ((face == 0 ? min[axis] : max[axis]) - s[axis]) / d[axis];
                if (t < 0 || t > 1 || t >= bestT) {
                    continue;
                }
                boolean inside = true;
                for (int other = 0; other < 3; other++) {
                    double p = s[other] + d[other] * t;
                    if (other != axis && (p < min[other] || p > max[other])) {
                        inside = false;
                    }
                }
                if (inside) {
                    bestT = t;
                    bestSide = sides[axis][face];
                }
            }
        }
        if (bestSide < 0) {
            return null;
        }
        return new MovingObjectPosition(0, 0, 0, bestSide,
                Vec3.func_72443_a(s[0] + d[0] * bestT, s[1] + d[1] * bestT, s[2] + d[2] * bestT));
    }
}
