/*
 * Stand-in for MPAndroidChart's ComponentBase (2.x API; no registry serves the library): a part
 * of the chart that can be switched off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
