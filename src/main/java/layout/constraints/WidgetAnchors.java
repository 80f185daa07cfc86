/*
 * A mutable record of widgets, counts and weight flags. The constructor sets only owner,
 * anchorCount and hasFixedSize and starts totalWeight at 0. Widget references and matchedWidgets
 * stay null and the counters stay 0 until other code fills them.
 */
package layout.constraints;

import java.util.ArrayList;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public final class WidgetAnchors {
    public float totalWeight;
    public final int anchorCount;

    public ConstraintWidget firstWidget;

    public ConstraintWidget firstVisibleWidget;
    public ConstraintWidget lastWidget;
    public ConstraintWidget lastVisibleWidget;
    public ConstraintWidget headWidget;
    public final ConstraintWidget owner;
    public ConstraintWidget firstMatchedWidget;
    public ArrayList matchedWidgets;
    public boolean hasFixedSize = false;
    public int widgetCount;
    public int matchedCount;
    public boolean undefinedWeights;
    public boolean definedWeights;
    public boolean complexWeights;
    public boolean optimizable;

    public WidgetAnchors(ConstraintWidget constraintWidget, int i, boolean z) {
        this.totalWeight = 0.0F;
        this.owner = constraintWidget;
        this.anchorCount = i;
        this.hasFixedSize = z;
    }
}
