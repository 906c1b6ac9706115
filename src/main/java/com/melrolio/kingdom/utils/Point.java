/*
 * A mutable pair of int coordinates; the copy constructor copies x and y from another Point.
 */
package com.melrolio.kingdom.utils;

public final class Point {
	public int x;
	public int y;
	
	public Point() {
	}
	
	public Point(int _x, int _y) {
		x = _x;
		y = _y;
	}
	
	public Point(Point p) {
		x = p.x;
		y = p.y;
	}
	
	@Override
	public final String toString() {
		return "Point [x=" + x + ", y=" + y + "]";
	}
}
