// Stand-in for the map SDK's com.kakao.vectormap.CoordConverter (the vector-map SDK is not served by any registry).
// WTM is a transverse Mercator on the Bessel ellipsoid (origin 38N 127E, false easting 200000, false northing
// 500000, scale 1); WCONG is WTM times 2.5. No datum shift is applied.
package com.kakao.vectormap;

public final class CoordConverter {
    private static final double A = 6377397.155;
    private static final double F = 1 / 299.1528128;
    private static final double E2 = 2 * F - F * F;
    private static final double EP2 = E2 / (1 - E2);
    private static final double LAT0 = Math.toRadians(38);
    private static final double LON0 = Math.toRadians(127);
    private static final double FE = 200000;
    private static final double FN = 500000;
    private static final double WCONG_SCALE = 2.5;

    private CoordConverter() {
    }

    public static Coordinate toWCONGFromWTM(double x, double y) {
        return new Coordinate(x * WCONG_SCALE, y * WCONG_SCALE);
    }

    /** Longitude (x) first, then latitude (y). */
    public static Coordinate toWCONGFromLatLng(double longitude, double latitude) {
        double[] wtm = toWTM(latitude, longitude);
        return toWCONGFromWTM(wtm[0], wtm[1]);
    }

    public static LatLng toLatLngFromWTM(double x, double y) {
        double m = meridian(LAT0) + (y - FN);
        double mu = m / (A * (1 - E2 / 4 - 3 * E2 * E2 / 64 - 5 * E2 * E2 * E2 / 256));
        double e1 = (1 - Math.sqrt(1 - E2)) / (1 + Math.sqrt(1 - E2));
        double phi1 = mu + (3 * e1 / 2 - 27 * Math.pow(e1, 3) / 32) * Math.sin(2 * mu)
            + (21 * e1 * e1 / 16 - 55 * Math.pow(e1, 4) / 32) * Math.sin(4 * mu)
            + (151 * Math.pow(e1, 3) / 96) * Math.sin(6 * mu);
        double sin = Math.sin(phi1);
        double cos = Math.cos(phi1);
        double tan = Math.tan(phi1);
        double n1 = A / Math.sqrt(1 - E2 * sin * sin);
        double r1 = A * (1 - E2) / Math.pow(1 - E2 * sin * sin, 1.5);
        double t1 = tan * tan;
        double c1 = EP2 * cos * cos;
        double d = (x - FE) / n1;
        double lat = phi1 - (n1 * tan / r1) * (d * d / 2
            - (5 + 3 * t1 + 10 * c1 - 4 * c1 * c1 - 9 * EP2) * Math.pow(d, 4) / 24
            + (61 + 90 * t1 + 298 * c1 + 45 * t1 * t1 - 252 * EP2 - 3 * c1 * c1) * Math.pow(d, 6) / 720);
        double lon = LON0 + (d - (1 + 2 * t1 + c1) * Math.pow(d, 3) / 6
            + (5 - 2 * c1 + 28 * t1 - 3 * c1 * c1 + 8 * EP2 + 24 * t1 * t1) * Math.pow(d, 5) / 120) / cos;
        return LatLng.from(Math.toDegrees(lat), Math.toDegrees(lon));
    }

    private static double[] toWTM(double latitude, double longitude) {
        double phi = Math.toRadians(latitude);
        double sin = Math.sin(phi);
        double cos = Math.cos(phi);
        double tan = Math.tan(phi);
        double n = A / Math.sqrt(1 - E2 * sin * sin);
        double t = tan * tan;
        double c = EP2 * cos * cos;
        double a = (Math.toRadians(longitude) - LON0) * cos;
        double x = FE + n * (a + (1 - t + c) * Math.pow(a, 3) / 6
            + (5 - 18 * t + t * t + 72 * c - 58 * EP2) * Math.pow(a, 5) / 120);
        double y = FN + meridian(phi) - meridian(LAT0) + n * tan * (a * a / 2
            + (5 - t + 9 * c + 4 * c * c) * Math.pow(a, 4) / 24
            + (61 - 58 * t + t * t + 600 * c - 330 * EP2) * Math.pow(a, 6) / 720);
        return new double[] {x, y};
    }

    private static double meridian(double phi) {
        return A * ((1 - E2 / 4 - 3 * E2 * E2 / 64 - 5 * E2 * E2 * E2 / 256) * phi
            - (3 * E2 / 8 + 3 * E2 * E2 / 32 + 45 * E2 * E2 * E2 / 1024) * Math.sin(2 * phi)
            + (15 * E2 * E2 / 256 + 45 * E2 * E2 * E2 / 1024) * Math.sin(4 * phi)
            - (35 * E2 * E2 * E2 / 3072) * Math.sin(6 * phi));
    }
}
