/*
 * Parcelable snapshot of a pager's current position and of its adapter's own saved state, layered
 * on the superclass state. writeToParcel and the parcel constructor must keep the same field
 * order: super state, then position, then adapter state.
 */
package app.pager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.j3_2;

import app.logging.ErrorLog;

import state.ParcelState;

public final class SavedState extends ParcelState {
    public static final Parcelable.Creator<SavedState> CREATOR;
    public Parcelable adapterState;
    public int position;

    static {
        CREATOR = new j3_2(7);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
        parcel.writeInt(this.position);
        parcel.writeParcelable(this.adapterState, i);
    }

    @Override
    public final String toString() {
        // The text is built from the identity hash in hex and the saved position.
        return ErrorLog.appendTail(new StringBuilder("FragmentPager.SavedState{")
                .append(Integer.toHexString(System.identityHashCode(this))).append(" position="), this.position, "}");
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Without a given loader, this class's own loader is used to read the adapter state.
        if (classLoader == null) {
            classLoader = SavedState.class.getClassLoader();
        }
        this.position = parcel.readInt();
        this.adapterState = parcel.readParcelable(classLoader);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
