/*
 * A layout widget that acts as a single guide line, horizontal when orientation is 0 and vertical
 * when it is 1, exposing one anchor taken from topAnchor or leftAnchor. During solving,
 * addToSolver ties that anchor to the parent's begin or end anchor by a fixed margin or a fraction
 * of end, or pins it to a value stored with setAnchorValue. updateFromSolver then reads the solved
 * position back and turns the widget into a zero-thickness line spanning the parent. Switching
 * orientation goes through setOrientation, which keeps the anchor, the anchors list and every
 * anchor slot in step.
 */
package unnamed;

public final class GuideConstraint extends LayoutWidget {
    public int orientation = 0;
    /**
     * Set by setAnchorValue and cleared once addToSolver has used the stored value; both
     * isResolved methods report this flag.
     */
    public boolean needsUpdate;
    /**
     * -1 means unset, here and for both margins. addToSolver checks marginLeft, then marginRight,
     * then this fraction, and uses only the first one that is set.
     */
    public float offsetValue = -1.0f;
    public int marginLeft = -1;
    public int marginRight = -1;
    public WidgetAnchor anchor;

    public GuideConstraint() {
        WidgetAnchor constraintAnchor;
        // The field initialiser has already set orientation to 0, so the guide starts horizontal
        // on topAnchor, and the loop below fills every slot with topAnchor as well.
        this.anchor = this.topAnchor;
        this.anchors.clear();
        this.anchors.add(this.anchor);
        int length = this.anchorSlots.length;
        for (int i = 0; i < length; i++) {
            WidgetAnchor[] constraintAnchorArr = this.anchorSlots;
            if (this.orientation == 1) {
                constraintAnchor = this.leftAnchor;
            } else {
                constraintAnchor = this.topAnchor;
            }
            constraintAnchorArr[i] = constraintAnchor;
        }
    }

    @Override
    public final boolean allowedInBarrier() {
        return true;
    }

    @Override
    public final boolean isResolvedHorizontally() {
        return this.needsUpdate;
    }

    @Override
    public final boolean isResolvedVertically() {
        return this.needsUpdate;
    }

    @Override
    public final WidgetAnchor getAnchor(int i) {
        // Only mapped indices 1 and 3, or 2 and 4, can return the guide anchor, and each pair
        // works for only one orientation: 1 and 3 need orientation 1, while 2 and 4 need
        // orientation 0. Every other index gives null.
        int index = MathUtils.typeIndex(i);
        if (index != 1 && index != 3) {
            if (index != 2 && index != 4) {
                return null;
            }
            if (this.orientation == 0) {
                return this.anchor;
            }
            return null;
        } else if (this.orientation == 1) {
            return this.anchor;
        } else {
            return null;
        }
    }

    @Override
    public final void addToSolver(EquationSolver solver, boolean z) {
        WidgetAnchor begin;
        WidgetAnchor end;
        boolean parentWraps;
        // Without a parent there is nothing to measure from, so no equations are added and
        // needsUpdate keeps its value.
        if (this.parent != null) {
            WidgetAnchor parentStart = this.parent.getAnchor(2);
            WidgetAnchor parentEnd = this.parent.getAnchor(4);
            if (this.parent == null || this.parent.dimensionBehaviors[0] != 2) {
                parentWraps = false;
            } else {
                parentWraps = true;
            }
            // A horizontal guide (orientation 0) measures from the parent's anchors 3 and 5 and
            // checks the parent's second dimension behavior for wrapping; a vertical guide keeps
            // anchors 2 and 4 and the first behavior.
            if (this.orientation == 0) {
                begin = this.parent.getAnchor(3);
                end = this.parent.getAnchor(5);
                LayoutWidget parentWidget = this.parent;
                parentWraps = parentWidget == null || parentWidget.dimensionBehaviors[1] != 2 ? false : true;
            } else {
                end = parentEnd;
                begin = parentStart;
            }
            // Unless a stored value is pending and the anchor has resolved, the guide becomes a
            // solver variable placed by its margin or fraction constraints.
            if (!this.needsUpdate || !this.anchor.resolved) {
                if (this.marginLeft != -1) {
                    EquationVariable guide = solver.variableFor(this.anchor);
                    // Ties the guide to begin offset by marginLeft at strength 8. When the parent
                    // wraps, end is also kept at or beyond the guide at strength 5.
                    solver.addEquality(guide, solver.variableFor(begin), this.marginLeft, 8);
                    if (parentWraps) {
                        solver.addGreaterThan(solver.variableFor(end), guide, 0, 5);
                        return;
                    }
                    return;
                } else if (this.marginRight != -1) {
                    EquationVariable guide = solver.variableFor(this.anchor);
                    EquationVariable endVariable = solver.variableFor(end);
                    // The negated margin measures back from end: with end at 400 and marginRight
                    // at 50, the guide lands at 350.
                    solver.addEquality(guide, endVariable, -this.marginRight, 8);
                    if (parentWraps) {
                        solver.addGreaterThan(guide, solver.variableFor(begin), 0, 5);
                        solver.addGreaterThan(endVariable, guide, 0, 5);
                        return;
                    }
                    return;
                } else if (this.offsetValue != -1.0f) {
                    EquationVariable guide = solver.variableFor(this.anchor);
                    EquationVariable endVariable = solver.variableFor(end);
                    float percent = this.offsetValue;
                    // The row holds -1 times the guide plus the fraction times end, so held at
                    // zero it places the guide at fraction × end; for example, 0.25 of 400 gives
                    // 100. Only end appears in the row, so begin plays no part in this case.
                    EquationRow row = solver.createRow();
                    row.variables.put(guide, -1.0f);
                    row.variables.put(endVariable, percent);
                    solver.addRow(row);
                    return;
                } else {
                    return;
                }
            }
            // A stored value is fixed in the solver directly. The wrap inequalities still apply,
            // and needsUpdate is then cleared so later passes go back to the normal constraints.
            // The fraction adds nothing on this path.
            EquationVariable resolvedGuide = solver.variableFor(this.anchor);
            int resolvedValue = this.anchor.getResolvedValue();
            solver.setValue(resolvedGuide, resolvedValue);
            if (this.marginLeft != -1) {
                if (parentWraps) {
                    solver.addGreaterThan(solver.variableFor(end), resolvedGuide, 0, 5);
                }
            } else if (this.marginRight != -1 && parentWraps) {
                EquationVariable endVariable = solver.variableFor(end);
                solver.addGreaterThan(resolvedGuide, solver.variableFor(begin), 0, 5);
                solver.addGreaterThan(endVariable, resolvedGuide, 0, 5);
            }
            this.needsUpdate = false;
        }
    }

    @Override
    public final void updateFromSolver(EquationSolver solver, boolean z) {
        if (this.parent == null) {
            return;
        }
        // The solved value becomes x for a vertical guide or y for a horizontal one. The other
        // coordinate is 0, and the widget spans the parent's height or width with zero thickness.
        int position = EquationSolver.valueOf(this.anchor);
        if (this.orientation == 1) {
            this.x = position;
            this.y = 0;
            setHeight(this.parent.getHeight());
            setWidth(0);
            return;
        }
        this.x = 0;
        this.y = position;
        setWidth(this.parent.getWidth());
        setHeight(0);
    }

    public final void setAnchorValue(int i) {
        // Marks the value so that the next addToSolver pins the guide to it instead of building
        // margin or fraction equations.
        this.anchor.setResolved(i);
        this.needsUpdate = true;
    }

    public final void setOrientation(int i) {
        WidgetAnchor constraintAnchor;
        // Setting the same orientation does nothing. Otherwise the anchor is swapped, and the
        // anchors list and every slot are rebuilt so that getAnchor and the solver see the new
        // anchor.
        if (this.orientation != i) {
            this.orientation = i;
            this.anchors.clear();
            if (this.orientation == 1) {
                constraintAnchor = this.leftAnchor;
            } else {
                constraintAnchor = this.topAnchor;
            }
            this.anchor = constraintAnchor;
            this.anchors.add(this.anchor);
            int length = this.anchorSlots.length;
            for (int i2 = 0; i2 < length; i2++) {
                WidgetAnchor[] constraintAnchorArr = this.anchorSlots;
                if (this.orientation == 1) {
                    constraintAnchor = this.leftAnchor;
                } else {
                    constraintAnchor = this.topAnchor;
                }
                constraintAnchorArr[i2] = constraintAnchor;
            }
        }
    }
}
