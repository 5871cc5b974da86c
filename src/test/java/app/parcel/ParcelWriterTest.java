/*
 * Writes a header and five fields into one Parcel with ParcelWriter, then reads the parcel back
 * int by int to check each field's layout.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelWriterTest {

    @Test
    public void fieldsReadBackWithTheirTagsAndSizes() {
        Bundle item = new Bundle();
        item.putString("k", "v");
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 3, 7);
        ParcelWriter.writeString(parcel, 4, "hi", false);
        ParcelWriter.writeString(parcel, 5, null, true);
        ParcelWriter.writeString(parcel, 6, null, false);
        ParcelWriter.writeParcelableArray(parcel, 7, new Bundle[] {item, null}, 0, false);
        ParcelWriter.finishHeader(parcel, start);

        parcel.setDataPosition(0);
        assertEquals(0xffff0000 | 20293, parcel.readInt());
        // The expected value is evaluated before the read, so the header's size must equal the
        // whole parcel less its two 4-byte header ints.
        assertEquals(parcel.dataSize() - 8, parcel.readInt());
        // For the int field, one word packs the payload size 4 in its upper 16 bits and the field
        // number 3 in its lower 16 bits.
        assertEquals(0x00040003, parcel.readInt());
        assertEquals(7, parcel.readInt());

        // Here the upper half is all ones, so a separate size int follows the word.
        assertEquals(0xffff0004, parcel.readInt());
        int size = parcel.readInt();
        int payload = parcel.dataPosition();
        assertEquals("hi", parcel.readString());
        assertEquals(parcel.dataPosition() - payload, size);

        // The null field 5 is a zero-size header; the null field 6 is absent.
        assertEquals(5, parcel.readInt());

        assertEquals(0xffff0007, parcel.readInt());
        // Evaluated before the read, so the size covers everything after this size int: the count,
        // each item's size and payload, and the 0 written for the null item.
        assertEquals(parcel.dataSize() - parcel.dataPosition() - 4, parcel.readInt());
        assertEquals(2, parcel.readInt());
        int itemSize = parcel.readInt();
        payload = parcel.dataPosition();
        assertEquals("v", parcel.readBundle(getClass().getClassLoader()).getString("k"));
        assertEquals(parcel.dataPosition() - payload, itemSize);
        assertEquals(0, parcel.readInt());
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }
}
