// Stand-in for com.github.mikephil.charting.components.ComponentBase (MPAndroidChart is not served
// here): a part of a chart that can be switched off; text settings are accepted and not used.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float size) {
    }
}
