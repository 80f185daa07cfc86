/*
 * Runs one action on the view Q held by a k_2 owner, chosen by branch. Branch 0 saves Q's
 * hierarchy state into a new SparseArray and returns it. Branch 1 hands Q to the release block and
 * then calls k_2.j on the owner. Branch 2 hands Q to the reset block, and any other value hands it
 * to the update block. Every branch except 0 returns Unit.
 */
package app.widget.preview;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import kotlin.Unit;

import app.widget.preview.k_2;

public final class ViewBlockRunner extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int branch;
    public final k_2 owner;

    public ViewBlockRunner(k_2 owner, int branch) {
        super(0);
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.branch) {
            case 0:
                // A new SparseArray is made on each call, so separate saves never share state.
                SparseArray<Parcelable> sparseArray = new SparseArray<>();
                this.owner.Q.saveHierarchyState(sparseArray);
                return sparseArray;
            case 1:
                runViewBlock();
                return unit;
            case 2:
                runViewBlock();
                return unit;
            default:
                runViewBlock();
                return unit;
        }
    }

    public final void runViewBlock() {
        switch (this.branch) {
            case 1:
                View view = this.owner.Q;
                this.owner.getReleaseBlock().t(view);
                // This runs only after the release block has received the view.
                k_2.j(this.owner);
                return;
            case 2:
                View view2 = this.owner.Q;
                this.owner.getResetBlock().t(view2);
                return;
            default:
                View view3 = this.owner.Q;
                this.owner.getUpdateBlock().t(view3);
                return;
        }
    }
}
