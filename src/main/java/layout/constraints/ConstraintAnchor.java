/*
 * Models one side, baseline or center of a widget as an anchor that can connect to another
 * widget's anchor with a margin. Connecting records this anchor in the target's dependents set,
 * and reset removes it again, so each target knows which anchors hang off it. Once a position is
 * known, setFinalValue stores it and resolveDependents passes it to DirectResolver for every
 * dependent's widget. getMargin adjusts the margin when widgets are hidden.
 */
package layout.constraints;

import analysis.SolverSystem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import resolution.DirectResolver;

import solver.SolverVariable;

public final class ConstraintAnchor {
    /**
     * Anchors connected to this one; null rather than empty when there are none.
     */
    public HashSet dependents = null;
    public int finalValue;
    /**
     * MIN_VALUE means no gone margin was set.
     */
    public int goneMargin = Integer.MIN_VALUE;
    public boolean hasFinalValue;
    public int margin = 0;
    public final ConstraintWidget owner;
    public SolverVariable solverVariable;
    public ConstraintAnchor target;
    public final AnchorType type;

    public ConstraintAnchor(ConstraintWidget constraintWidget, AnchorType type) {
        this.owner = constraintWidget;
        this.type = type;
    }

    /**
     * A null target resets the anchor instead of connecting it. The target's dependents set is
     * created on first use.
     */
    public final void connect(
            ConstraintAnchor targetAnchor, int marginValue, int gone) {
        if (targetAnchor == null) {
            reset();
            return;
        }
        this.target = targetAnchor;
        if (targetAnchor.dependents == null) {
            targetAnchor.dependents = new HashSet();
        }
        HashSet dependents = this.target.dependents;
        if (dependents != null) {
            dependents.add(this);
        }
        this.margin = marginValue;
        this.goneMargin = gone;
    }

    /**
     * Creates the variable once and resets it on later calls, so the same variable is reused
     * across solves.
     */
    public final void ensureSolverVariable() {
        SolverVariable solverVariable = this.solverVariable;
        if (solverVariable == null) {
            this.solverVariable = new SolverVariable(1);
        } else {
            solverVariable.reset();
        }
    }

    /**
     * Reads 0 until setFinalValue has run, and again after reset.
     */
    public final int getFinalValue() {
        return !this.hasFinalValue ? 0 : this.finalValue;
    }

    /**
     * Example: with margin 16 and goneMargin 4, a target owner at visibility 8 gives 4 and any
     * other target gives 16. An owner at visibility 8 gives 0 regardless.
     */
    public final int getMargin() {
        if (this.owner.visibility == 8) {
            return 0;
        }
        int i = this.goneMargin;
        return i != Integer.MIN_VALUE ? (target == null || target.owner.visibility != 8) ? this.margin : i : this.margin;
    }

    /**
     * True when any dependent's widget also has its opposite side connected, for example a
     * dependent LEFT anchor whose widget's RIGHT anchor has a target. Baseline and center
     * dependents never count.
     */
    public final boolean hasResolvedDependent() {
        HashSet hashSet = dependents;
        if (hashSet == null) {
            return false;
        }
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            ConstraintAnchor constraintAnchor = (ConstraintAnchor) it.next();
            int ordinal = constraintAnchor.type.ordinal();
            ConstraintWidget constraintWidget = constraintAnchor.owner;
            // The anchor on the opposite side of the dependent's widget
            ConstraintAnchor constraintAnchor2 = switch (ordinal) {
                case 3 -> constraintWidget.leftAnchor;
                case 2 -> constraintWidget.bottomAnchor;
                case 4 -> constraintWidget.topAnchor;
                case 1 -> constraintWidget.rightAnchor;
                case 0, 5, 6, 7, 8 -> null;
                default -> throw new AssertionError(constraintAnchor.type.name());
            };
            if (constraintAnchor2 != null && constraintAnchor2.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return target != null;
    }

    /**
     * Keeps the target's dependents consistent by removing this anchor and dropping the set once
     * it is empty. It then clears this anchor's own dependents, margins and final value.
     */
    public final void reset() {
        ConstraintAnchor constraintAnchor = this.target;
        if (constraintAnchor != null) {
            HashSet hashSet = constraintAnchor.dependents;
            if (hashSet != null) {
                hashSet.remove(this);
                if (target.dependents.size() == 0) {
                    target.dependents = null;
                }
            }
        }
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasFinalValue = false;
        this.finalValue = 0;
    }

    /**
     * Iterates a HashSet, so dependents are resolved in no defined order. With no dependents
     * nothing happens.
     */
    public final void resolveDependents(
            int value, SolverSystem linearSystem, ArrayList list) {
        HashSet hashSet = dependents;
        if (hashSet != null) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ConstraintAnchor constraintAnchor = (ConstraintAnchor) it.next();
                DirectResolver.resolve(constraintAnchor.owner, value, list, linearSystem);
            }
        }
    }

    public final void setFinalValue(int i) {
        this.finalValue = i;
        this.hasFinalValue = true;
    }

    @Override
    public final String toString() {
        return owner.debugName + ":" + type.toString();
    }
}
