package eu.kanade.tachiyomi.source.online;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Stand-in for the host app's base class of sources that talk to a site over HTTP.
 */
public abstract class HttpSource {
    public abstract String getName();

    public abstract String getLang();

    public int getVersionId() {
        return 1;
    }

    /**
     * The source's id: the first eight bytes of the MD5 of its lower-case name, lang and version,
     * so it stays the same for a name and lang.
     */
    public long getId() {
        String key = getName().toLowerCase(Locale.ROOT) + "/" + getLang() + "/" + getVersionId();
        byte[] bytes;
        try {
            bytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        long id = 0;
        for (int i = 0; i < 8; i++) {
            id |= (bytes[i] & 0xffL) << (8 * (7 - i));
        }
        return id & Long.MAX_VALUE;
    }
}
