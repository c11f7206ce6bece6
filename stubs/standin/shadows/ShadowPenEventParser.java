// Stands in, under Robolectric, for the native library "playback-parser-lib" behind
// com.obbelix.courseplayback.parser.PenEventParser.parse: the pen file of a course recording.
package standin.shadows;

import com.obbelix.courseplayback.entities.PenEvent;
import com.obbelix.courseplayback.entities.PenEventMapper;
import com.obbelix.courseplayback.parser.PenEventParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the pen file as records of nine little-endian ints (action, x, y, pressure, penStyle,
 * pageIndex, noteIndex, timestamp in ms, sequence) and adds each to the mapper under its page.
 * It reads what it can: a short tail, or a length beyond the data, is left out; it never throws.
 */
@Implements(value = PenEventParser.class, isInAndroidSdk = false)
public class ShadowPenEventParser {
    /** Bytes of one record. */
    static final int RECORD = 36;

    @Implementation
    protected static void parse(byte[] events, int length, PenEventMapper penEventMapper) {
        if (events == null || penEventMapper == null) {
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(events, 0, Math.max(0, Math.min(length, events.length)))
                .order(ByteOrder.LITTLE_ENDIAN);
        while (in.remaining() >= RECORD) {
            PenEvent event = new PenEvent();
            event.action = in.getInt();
            event.x = in.getInt();
            event.y = in.getInt();
            event.pressure = in.getInt();
            event.penStyle = in.getInt();
            event.pageIndex = in.getInt();
            event.noteIndex = in.getInt();
            event.timestamp = in.getInt();
            event.sequence = in.getInt();
            penEventMapper.add(event.pageIndex, event);
        }
    }
}
