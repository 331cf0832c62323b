/*
 * Shared SparseArray with one entry: id 0 maps to the label "_all".
 */
package app.ui.handlers;

import android.util.SparseArray;

public abstract class LabelIndex {

    public static final SparseArray allLabels = new SparseArray<>(1);

    static {
        allLabels.put(0, "_all");
    }
}
