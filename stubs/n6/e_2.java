package n6;

/**
 * Stand-in for work-multiprocess' parcelable result holder (v the result), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class e_2 implements android.os.Parcelable {
    public Object v;

    public static final android.os.Parcelable.Creator<e_2> CREATOR = new android.os.Parcelable.Creator<e_2>() {
        @Override
        public e_2 createFromParcel(android.os.Parcel parcel) {
            e_2 holder = new e_2();
            holder.v = parcel.readValue(e_2.class.getClassLoader());
            return holder;
        }

        @Override
        public e_2[] newArray(int size) {
            return new e_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        parcel.writeValue(v);
    }
}
