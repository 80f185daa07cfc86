/*
 * Adapts a two-argument composable child to the three-argument content slot of a Column (kind 0)
 * or a Row (any other kind): it checks the receiver and then calls the child with the composer and
 * 0.
 */
package app.widget2;

import androidx.compose.runtime.Composer;

import app.listeners.AppHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import scopes.ColumnReceiver;
import scopes.RowReceiver;

public final class ColumnRowLambda extends Lambda implements Function3 {
    public final int kind;
    public final Function2 child;

    public ColumnRowLambda(Function2 function2, int i) {
        super(3);
        this.kind = i;
        this.child = function2;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                ColumnReceiver columnReceiver = (ColumnReceiver) p0;
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                AppHelper.checkParamNotNull(columnReceiver, "$this$Column");
                // The child gets 0 as its int instead of the incoming value, which is unboxed but
                // not read.
                this.child.invoke(composer, 0);
                return Unit.INSTANCE;
            // Every kind other than 0 takes this path, so p0 must then be a RowReceiver or the
            // cast throws ClassCastException.
            default:
                RowReceiver rowReceiver = (RowReceiver) p0;
                Composer composer2 = (Composer) p1;
                ((Number) p2).intValue();
                AppHelper.checkParamNotNull(rowReceiver, "$this$Row");
                this.child.invoke(composer2, 0);
                return Unit.INSTANCE;
        }
    }
}
