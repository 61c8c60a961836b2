/*
 * Holds one static SpeedFormatter reference, numberFormat, shared across the app.
 */
package com.belralio.app.android.util;

public class AppHolder {
	public static SpeedFormatter numberFormat;
}
