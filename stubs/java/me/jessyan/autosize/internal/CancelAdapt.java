// Stand-in for AndroidAutoSize (me.jessyan.autosize), written for this project from its callers.
package me.jessyan.autosize.internal;

/** Marker: an activity that implements it keeps the system density (no screen adaptation here anyway). */
public interface CancelAdapt {
}
