/*
 * Rebuilds a StringTriple from a parcel written by its writeToParcel: it reads where the object
 * ends, then reads field headers up to that position and keeps each string by its id.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelutil.ParcelReader;

public final class StringTripleCreator implements Parcelable.Creator<StringTriple> {
    @Override
    public final StringTriple createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);

        // A field missing from the parcel leaves its string null in the result.
        String name=null,subtitle=null,location=null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.fieldId(header)) {
                case 1:
                    name = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    subtitle=ParcelReader.readString(parcel,header);
                    break;
                case 3:
                    location=ParcelReader.readString(parcel,header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so extra fields do not stop
                    // the read.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);

        return new StringTriple(name,subtitle,location);
    }

    @Override
    public final StringTriple[] newArray(int size) {
        return new StringTriple[size];
    }
}
