// Stand-in for the material date picker's calendar page (internal to the library), under the
// minified name ActionClickListener type 3 uses: t0 is the shown selector (1 days, 2 years) and
// T switches it.
package com.google.android.material.datepicker;

public class m_2 {
    public int t0 = 1;

    public void T(int selector) {
        this.t0 = selector;
    }
}
