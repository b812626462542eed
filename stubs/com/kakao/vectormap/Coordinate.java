// Stand-in for the map SDK's com.kakao.vectormap.Coordinate (the vector-map SDK is not served by any registry).
package com.kakao.vectormap;

public final class Coordinate {
    private final double x;
    private final double y;

    public Coordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
