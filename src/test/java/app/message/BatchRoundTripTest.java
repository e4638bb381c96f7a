/*
 * Builds a Batch nano-protobuf message with nested records, an extra Item and long ids beyond 32
 * bits, then serializes it. Parsing the bytes back and rebuilding the message from a Parcel must
 * both re-serialize to identical bytes.
 */
package app.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BatchRoundTripTest {
    @Test
    public void batchReadsBackByteForByteFromBytesAndParcel() throws Exception {
        Record record = new Record();
        record.timestamp = 1700000000000L;
        record.title = "Storm ahead";
        record.rating = 4.5f;
        record.keywords = new String[] {"wind", "rain"};
        record.codes = new int[] {3, 300};
        record.tags = new String[] {"alert"};
        Batch.Item item = new Batch.Item();
        item.key = "city";
        item.kind = 2;
        Batch batch = new Batch();
        // The second, all-default Record checks that an empty element still round-trips as its own
        // entry.
        batch.items = new Record[] {record, new Record()};
        batch.sequence = 42L;
        batch.extras = new Batch.Item[] {item};
        // 1L << 40 needs more than 32 bits, so any narrowing to int would show in the ids
        // comparison.
        batch.ids = new long[] {7L, 1L << 40};
        byte[] bytes = MessageNano.toByteArray(batch);

        Batch read = MessageNano.mergeFrom(new Batch(), bytes);
        assertEquals("Storm ahead", read.items[0].title);
        assertArrayEquals(new int[] {3, 300}, read.items[0].codes);
        assertArrayEquals(new long[] {7L, 1L << 40}, read.ids);
        // Byte equality after re-serializing shows parsing lost or changed no field.
        assertArrayEquals(bytes, MessageNano.toByteArray(read));

        Parcel parcel = Parcel.obtain();
        batch.writeToParcel(parcel, 0);
        // The parcel must be rewound before reading, or createFromParcel would start after the
        // written data.
        parcel.setDataPosition(0);
        assertArrayEquals(bytes, MessageNano.toByteArray(Batch.CREATOR.createFromParcel(parcel)));
        parcel.recycle();
    }
}
