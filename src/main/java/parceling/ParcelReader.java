package parceling;

import android.os.Parcel;

/** Reads a value from a parcel. */
public interface ParcelReader<T> {
    T read(Parcel parcel);
}
