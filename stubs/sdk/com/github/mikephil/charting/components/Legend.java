/*
 * Stand-in for MPAndroidChart's Legend (2.x API; no registry this build can reach serves the
 * library): the colour key under the chart.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
