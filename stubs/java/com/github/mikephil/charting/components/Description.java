/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: only the members the app calls, drawn simply. */
package com.github.mikephil.charting.components;

/** Chart description; the stand-in only keeps whether it is enabled and draws no text. */
public class Description extends ComponentBase {
    public Description() {
    }
}
