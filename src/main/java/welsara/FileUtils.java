/*
 * Checks or prepares a filesystem entry and hands the same File back so that calls can be chained.
 * A false result from the filesystem call becomes an IOException carrying the absolute path. Every
 * failure, checked or not, leaves through rethrow without a throws clause.
 */
package welsara;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

final class FileUtils {
    public static final File ensureFile(@NotNull final File file) {
        try {
            final File result;
            final File f = result = file;
            // An existing entry passes untouched, even a directory; createNewFile returning false
            // or throwing counts as failure.
            if (!f.exists() && !f.createNewFile()) {
                throw (Throwable) (new IOException(strings[0] + file.getAbsolutePath()));
            } else {
                return result;
            }
        } catch (Throwable thrown) {
            // Also catches the IOException thrown just above, so callers receive it unwrapped.
            throw rethrow(thrown);
        }
    }

    public static final File deleteFile(@NotNull final File file) {
        try {
            final File result;
            final File f = result = file;
            // A missing file counts as success, so deleting twice is harmless.
            if (f.exists() && !f.delete()) {
                throw (Throwable) (new IOException(strings[1] + file.getAbsolutePath()));
            } else {
                return result;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final File ensureDirectory(@NotNull final File file) {
        try {
            final File result;
            final File f = result = file;
            // mkdirs also creates missing parents; the isDirectory check then rejects a path that
            // already exists as a regular file.
            if (!f.exists() && !f.mkdirs()) {
                throw (Throwable) (new IOException(strings[2] + file.getAbsolutePath()));
            } else if (!f.isDirectory()) {
                throw (Throwable) (new IOException(strings[3] + file.getAbsolutePath()));
            } else {
                return result;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static String[] strings;
    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1059702918), StringDecoder.decode("", -595677668), StringDecoder.decode("", 180885010), StringDecoder.decode("", 930823113)};
    }

    static {
        initStrings();
    }
}
