/*
 * Checks that protobuf decoding refuses a chapter message that lacks its required title. Also
 * checks that DateFormats gives correct parses when several threads use it at once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.protobuf.ProtoBuf;

import org.junit.Test;

public class ModelsTest {
    @Test
    public void messageMissingRequiredFieldIsRefused() {
        // Field 1 (id) = 5 alone: title, field 2, is required and absent.
        byte[] idOnly = {0x08, 0x05};
        assertThrows(MissingFieldException.class,
            () -> ProtoBuf.Default.decodeFromByteArray(ChapterListSerializer.INSTANCE, idOnly));
    }

    @Test
    public void datesParseRightOnSeveralThreadsAtOnce() throws Exception {
        ExecutorService threads = Executors.newFixedThreadPool(4);
        List<Future<?>> runs = new ArrayList<>();
        for (int t = 0; t < 4; t++) {
            // The dates run from 2026/01/10 to 2026/04/13, one per thread, so a parse mixed up
            // with another thread's date gives a wrong time.
            String date = "2026/0" + (t + 1) + "/1" + t;
            long expected = new SimpleDateFormat("yyyy/MM/dd", Locale.ROOT).parse(date).getTime();
            runs.add(threads.submit(() -> {
                for (int i = 0; i < 2000; i++) {
                    assertEquals(expected, DateFormats.getDateFormat().parse(date).getTime());
                }
                return null;
            }));
        }
        for (Future<?> run : runs) {
            // get rethrows a worker's assertion failure wrapped in an ExecutionException, so any
            // wrong parse fails the test.
            run.get();
        }
        threads.shutdown();
    }
}
