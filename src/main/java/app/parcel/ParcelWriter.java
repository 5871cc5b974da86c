/*
 * Encodes an object's fields into a Parcel as a run of tagged records, written between one
 * beginHeader call and the matching finishHeader call. Fixed-size values get a single int tag that
 * packs the id and the size. Variable-size values get a marker tag and a size slot, which
 * patchSize fills in by seeking back and then restoring the write position. Each helper leaves
 * dataPosition at the end of what it wrote, so all fields of one object must be written in order
 * on one parcel. Arrays and lists of Parcelables write a count and then, for each item, either a
 * length-prefixed body or a zero for a null item.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes tagged fields to a {@link Parcel}.
 *
 * <p>Each field starts with a header holding its id and payload size. A null
 * object field is skipped, or written as a header with a size of zero when
 * requested. Variable-length fields reserve a four-byte size slot that is
 * filled in once the payload has been written.
 */
public class ParcelWriter {

    // Starts the enclosing object header; close it with finishHeader.
    public static int beginHeader(Parcel parcel) {
        // The object header uses the same layout as a variable field, with a fixed id. The
        // returned payload start must be handed to finishHeader, which then stores the byte count
        // of every field written in between.
        return writeSizePlaceholder(parcel, 20293);
    }

    public static void finishHeader(Parcel parcel, int start) {
        // Must come after the last field, because the size recorded is everything written since
        // start.
        patchSize(parcel, start);
    }

    public static void writeBoolean(Parcel parcel, int fieldId, boolean value) {
        writeTag(parcel, fieldId, Integer.BYTES);
        // A boolean takes a full four-byte int, 1 for true and 0 for false, matching the size in
        // its tag.
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBooleanObject(Parcel parcel, int fieldId, Boolean value,
                                          boolean emitZeroWhenNull) {
        // A null value writes nothing by default, or a bare tag with size 0 and no payload when
        // emitZeroWhenNull is set. Every nullable helper below follows the same rule.
        if (value == null) {
            if (emitZeroWhenNull) {
                writeTag(parcel, fieldId, 0);
            }
            return;
        }

        writeTag(parcel, fieldId, Integer.BYTES);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBundle(Parcel parcel, int fieldId, Bundle value,
                                   boolean emitZeroWhenNull) {
        if (value == null) {
            if (emitZeroWhenNull) {
                writeTag(parcel, fieldId, 0);
            }
            return;
        }

        // The Bundle's encoded length is not known beforehand, so it goes into the reserved slot
        // after writing.
        int segment = writeSizePlaceholder(parcel, fieldId);
        parcel.writeBundle(value);
        patchSize(parcel, segment);
    }

    public static void writeByteArray(Parcel parcel, int fieldId, byte[] value,
                                      boolean emitZeroWhenNull) {
        if (value == null) {
            if (emitZeroWhenNull) {
                writeTag(parcel, fieldId, 0);
            }
            return;
        }

        int segment = writeSizePlaceholder(parcel, fieldId);
        parcel.writeByteArray(value);
        patchSize(parcel, segment);
    }

    public static void writeDoubleObject(Parcel parcel, int fieldId, Double value,
                                         boolean emitZeroWhenNull) {
        if (value == null) {
            if (emitZeroWhenNull) {
                writeTag(parcel, fieldId, 0);
            }
            return;
        }

        // The tag size is 8, the width of a double.
        writeTag(parcel, fieldId, Long.BYTES);
        parcel.writeDouble(value);
    }

    public static void writeFloat(Parcel parcel, int fieldId, float value) {
        // A float fits the four-byte slot, so it gets a fixed-size tag like an int.
        writeTag(parcel, fieldId, Integer.BYTES);
        parcel.writeFloat(value);
    }

    public static void writeFloatObject(Parcel parcel, int fieldId, Float value,
                                        boolean emitZeroWhenNull) {
        if (value == null) {
            if (emitZeroWhenNull) {
                writeTag(parcel, fieldId, 0);
            }
            return;
        }

        writeTag(parcel, fieldId, Integer.BYTES);
        parcel.writeFloat(value);
    }

    public static void writeStrongBinder(Parcel parcel, int fieldId, IBinder value,
                                         boolean emitZeroWhenNull) {
        if (value == null) {
            if (emitZeroWhenNull) {
                writeTag(parcel, fieldId, 0);
            }
            return;
        }

        // The payload is the binder as the Parcel writes it, and its byte count is patched in
        // afterwards.
        int segment = writeSizePlaceholder(parcel, fieldId);
        parcel.writeStrongBinder(value);
        patchSize(parcel, segment);
    }

    public static void writeInt(Parcel parcel, int fieldId, int value) {
        writeTag(parcel, fieldId, Integer.BYTES);
        parcel.writeInt(value);
    }

    public static void writeIntArray(Parcel parcel, int fieldId, int[] value,
                                     boolean emitZeroWhenNull) {
        if (value == null) {
            if (emitZeroWhenNull) {
                writeTag(parcel, fieldId, 0);
            }
            return;
        }

        int segment = writeSizePlaceholder(parcel, fieldId);
        parcel.writeIntArray(value);
        patchSize(parcel, segment);
    }

    public static void writeIntList(Parcel parcel, int fieldId, List<Integer> value,
                                    boolean emitZeroWhenNull) {
        if (value == null) {
            if (emitZeroWhenNull) {
                writeTag(parcel, fieldId, 0);
            }
            return;
        }

        int segment = writeSizePlaceholder(parcel, fieldId);
        // The payload is a count followed by one int per element. For the list [5, 7], that is the
        // count 2 and two ints, and the slot records 12 bytes.
        int count = value.size();
        parcel.writeInt(count);
        for (int i = 0; i < count; i++) {
            parcel.writeInt(value.get(i));
        }
        patchSize(parcel, segment);
    }

    public static void writeLong(Parcel parcel, int fieldId, long value) {
        writeTag(parcel, fieldId, Long.BYTES);
        parcel.writeLong(value);
    }

    public static void writeLongObject(Parcel parcel, int fieldId, Long value,
                                       boolean emitZeroWhenNull) {
        if (value == null) {
            if (emitZeroWhenNull) {
                writeTag(parcel, fieldId, 0);
            }
            return;
        }

        writeTag(parcel, fieldId, Long.BYTES);
        parcel.writeLong(value);
    }

    public static void writeParcelable(Parcel parcel, int fieldId, Parcelable value, int parcelFlags,
                                       boolean emitZeroWhenNull) {
        if (value == null) {
            if (emitZeroWhenNull) {
                writeTag(parcel, fieldId, 0);
            }
            return;
        }

        int segment = writeSizePlaceholder(parcel, fieldId);
        // The object's own writeToParcel output is the whole payload, with no extra length prefix
        // inside it.
        value.writeToParcel(parcel, parcelFlags);
        patchSize(parcel, segment);
    }

    public static void writeString(Parcel parcel, int fieldId, String value,
                                   boolean emitZeroWhenNull) {
        if (value == null) {
            if (emitZeroWhenNull) {
                writeTag(parcel, fieldId, 0);
            }
            return;
        }

        int segment = writeSizePlaceholder(parcel, fieldId);
        parcel.writeString(value);
        patchSize(parcel, segment);
    }

    public static void writeStringArray(Parcel parcel, int fieldId, String[] value,
                                        boolean emitZeroWhenNull) {
        if (value == null) {
            if (emitZeroWhenNull) {
                writeTag(parcel, fieldId, 0);
            }
            return;
        }

        // The Parcel's own array encoding is used, and only the outer size slot is added here.
        int segment = writeSizePlaceholder(parcel, fieldId);
        parcel.writeStringArray(value);
        patchSize(parcel, segment);
    }

    public static void writeStringList(Parcel parcel, int fieldId, List<String> value,
                                       boolean emitZeroWhenNull) {
        if (value == null) {
            if (emitZeroWhenNull) {
                writeTag(parcel, fieldId, 0);
            }
            return;
        }

        int segment = writeSizePlaceholder(parcel, fieldId);
        parcel.writeStringList(value);
        patchSize(parcel, segment);
    }

    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int fieldId,
                                                                   T[] value, int parcelFlags,
                                                                   boolean emitZeroWhenNull) {
        if (value == null) {
            if (emitZeroWhenNull) {
                writeTag(parcel, fieldId, 0);
            }
            return;
        }

        int segment = writeSizePlaceholder(parcel, fieldId);
        // With three items where the middle one is null, the payload is the count 3, then item
        // one's length and body, then 0, then item three's length and body.
        int count = value.length;
        parcel.writeInt(count);
        for (int i = 0; i < count; i++) {
            T item = value[i];
            if (item == null) {
                parcel.writeInt(0);
            } else {
                writeNestedParcelable(parcel, item, parcelFlags);
            }
        }
        patchSize(parcel, segment);
    }

    public static <T extends Parcelable> void writeParcelableList(Parcel parcel, int fieldId,
                                                                  List<T> value,
                                                                  boolean emitZeroWhenNull) {
        if (value == null) {
            if (emitZeroWhenNull) {
                writeTag(parcel, fieldId, 0);
            }
            return;
        }

        int segment = writeSizePlaceholder(parcel, fieldId);
        int count = value.size();
        parcel.writeInt(count);
        for (int i = 0; i < count; i++) {
            T item = value.get(i);
            if (item == null) {
                parcel.writeInt(0);
            } else {
                // List items are written with flags 0, unlike the array form, which passes
                // parcelFlags on.
                writeNestedParcelable(parcel, item, 0);
            }
        }
        patchSize(parcel, segment);
    }

    // Field id in the low 16 bits, payload size in the high 16 bits.
    private static void writeTag(Parcel parcel, int fieldId, int payloadSize) {
        // The payload size must fit in 16 bits and the field id must stay below 0x10000, or the
        // two parts overlap. For id 3 and size 4, the tag is 0x00040003.
        parcel.writeInt(fieldId | (payloadSize << 16));
    }

    // Writes a header with an all-ones size marker and a zero size slot; returns the payload start.
    private static int writeSizePlaceholder(Parcel parcel, int fieldId) {
        // All-ones in the high half marks that the real size follows as a separate int instead of
        // being packed into the tag.
        parcel.writeInt(fieldId | 0xffff0000);
        parcel.writeInt(0);
        // The returned position is the first payload byte, just past the zero slot.
        return parcel.dataPosition();
    }

    // Fills the size slot just before payloadPosition with the written payload length.
    private static void patchSize(Parcel parcel, int payloadPosition) {
        // For a slot at 104 and a payload from 108 to 120, the value 12 is written at 104 and the
        // position returns to 120.
        int end = parcel.dataPosition();
        parcel.setDataPosition(payloadPosition - Integer.BYTES);
        parcel.writeInt(end - payloadPosition);
        parcel.setDataPosition(end);
    }

    private static <T extends Parcelable> void writeNestedParcelable(Parcel parcel, T value,
                                                                     int parcelFlags) {
        // The slot first holds 1 and is then overwritten with the body's byte count, for example
        // 16 for a 16-byte body. This keeps it apart from the 0 that marks a null item.
        int sizePosition = parcel.dataPosition();
        parcel.writeInt(1);
        int start = parcel.dataPosition();
        value.writeToParcel(parcel, parcelFlags);
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizePosition);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

}
