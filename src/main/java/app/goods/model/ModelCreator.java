/*
 * Parcelable creator that rebuilds an Address from a Parcel through Address's Parcel constructor,
 * and allocates typed arrays for Android's parceling.
 */
package app.goods.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ModelCreator
    implements Parcelable.Creator<Address>
{

    ModelCreator()
    {
    }

    @Override
    public Address createFromParcel(Parcel parcel)
    {
        return new Address(parcel);
    }

    @Override
    public Address[] newArray(int i)
    {
        // Returns an array of i null entries.
        return new Address[i];
    }
}
