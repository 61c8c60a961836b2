/*
 * Stand-in for MPAndroidChart's YAxis (2.x API; no registry this build can reach serves the
 * library): a value axis.
 */
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
}
