// Small working replacement for MPAndroidChart's Legend: the chart here draws no legend; the app only turns it off.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
