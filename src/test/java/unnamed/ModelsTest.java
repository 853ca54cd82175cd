package unnamed;

import static org.junit.Assert.assertThrows;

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
}
