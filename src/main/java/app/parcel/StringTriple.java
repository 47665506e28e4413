/*
 * Parcelable holder of three strings, written as one object with field ids 1, 2 and 3;
 * StringTripleCreator reads them back by the same ids, so the two must stay in step.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelutil.ParcelableBase;
import parcelutil.ParcelWriter;

public final class StringTriple extends ParcelableBase {
    public static final Parcelable.Creator<StringTriple> CREATOR = new StringTripleCreator();

    public final String name;
    public final String subtitle;


    public final String location;

    public StringTriple(String name,String subtitle,String location) {
        super();
        this.name = name;
        this.subtitle=subtitle;
        this.location=location;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {

        String name = this.name;
        // beginObject returns the start position that finishObject needs in order to close the
        // object.
        int start = ParcelWriter.beginObject(out);
        ParcelWriter.writeString(out, 1, name, false);
        ParcelWriter.writeString(out, 2, subtitle, false);
        ParcelWriter.writeString(out, 3, location, false);

        ParcelWriter.finishObject(out, start);
    }
}
