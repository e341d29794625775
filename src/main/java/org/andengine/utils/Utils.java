package org.andengine.utils;

public class Utils {

	/**
	 * Solves the proportion a : b = c : x for x. With the region's height, the wanted height and
	 * the region's width, it gives the width that keeps the region's proportions.
	 */
	public static float proportionalF(float a, float b, float c) {
		return b * c / a;
	}
}
