/*
 * Rebuilds MelodicOptionsBottomSheet.MelodicOption objects from a Parcel and supplies typed arrays
 * of them for Android's Parcelable machinery.
 */
package com.obdafen.app.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import checks.KotlinChecks;

public final class MelodicOptionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        KotlinChecks.checkNotNullParameter("parcel", source);
        // Reads an int value, a string label, then an int flag where any non-zero means selected;
        // the writing side must use this same order.
        int value = source.readInt();
        String label = source.readString();
        boolean selected = source.readInt() != 0;
        return new MelodicOptionsBottomSheet.MelodicOption(label, value, selected);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MelodicOptionsBottomSheet.MelodicOption[size];
    }
}
