/*
 * Converts a UUID to and from a 16-byte array, most significant 64 bits first, in ByteBuffer's
 * default big-endian order, so fromBytes(toBytes(u)) equals u.
 */
package welsara;

import java.nio.ByteBuffer;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

final class UuidUtil {
    private static String[] strings;

    @NotNull
    public static final byte[] toBytes(@NotNull UUID uuid) {
        return ByteBuffer.wrap(new byte[16]).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
    }

    @NotNull
    public static final UUID fromBytes(@NotNull byte[] bytes) {
        // Any length other than 16 is rejected with the actual length as the message; for example,
        // a 15-byte array fails with "15".
        boolean valid = bytes.length == 16;
        if (!valid) {
            Integer length = bytes.length;
            throw new IllegalArgumentException(length.toString());
        } else {
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            Intrinsics.checkNotNullExpressionValue(byteBuffer, strings[0]);
            long mostSigBits = byteBuffer.getLong();
            long leastSigBits = byteBuffer.getLong();
            return new UUID(mostSigBits, leastSigBits);
        }
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -524092821)};
    }

    static {
        // Fills strings before fromBytes can read it.
        initStrings();
    }
}
