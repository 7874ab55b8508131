/*
 * Reads text line by line from a Reader. linesOf turns a BufferedReader into a lazy Kotlin line
 * sequence. forEachLine feeds every line to a ValueFormatter and then closes the reader.
 * readAllLines gathers the lines into a list by handing a ListAppender to forEachLine. Arguments
 * are null-checked first, with the names taken from the string table.
 */
package welsara;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.sequences.Sequence;

final class LineReader {
    private static String[] strings;

    static {
        initStrings();
    }

    public static final Sequence linesOf(@NotNull BufferedReader bufferedReader) {
        Preconditions.checkNotNullNamed(bufferedReader, strings[5]);
        // The sequence is lazy: lines are read only as it is iterated, and this method does not
        // close the reader.
        return TextStreamsKt.lineSequence(bufferedReader);
    }

    public static final List readAllLines(@NotNull Reader reader) throws IOException, SQLException {
        Preconditions.checkNotNullNamed(reader, strings[2]);
        ArrayList arrayList = new ArrayList<>();
        // The list is filled through the formatter callback and is returned only after forEachLine
        // has consumed and closed the reader.
        LineReader.forEachLine(reader, (ValueFormatter) new ListAppender(arrayList));
        return arrayList;
    }

    public static final void forEachLine(@NotNull Reader reader, @NotNull ValueFormatter valueFormatter) throws IOException, SQLException {
        Preconditions.checkNotNullNamed((Object) reader, strings[0]);
        Preconditions.checkNotNullNamed((Object) valueFormatter, strings[1]);
        // A reader that is already buffered is reused; any other reader is wrapped with an
        // 8192-character buffer. Either way, closing the buffered reader also closes the
        // underlying one.
        Closeable closeable = reader instanceof BufferedReader ? (BufferedReader) reader
                : new BufferedReader(reader, 8192);
        Throwable throwable = (Throwable) null;
        try {
            BufferedReader bufferedReader = (BufferedReader) closeable;
            ValueFormatter formatter = valueFormatter;
            Iterator iterator = LineReader.linesOf(bufferedReader)
                                          .iterator();
            while (iterator.hasNext()) {
                formatter.accept(iterator.next());
            }
            Unit noValue = Unit.INSTANCE;
        } catch (Throwable e) {
            // The failure is recorded so the finally block can hand it to closeSuppressed; on
            // success it stays null.
            throwable = e;
            throw e;
        } finally {
            // Closing runs on both the success path and the failure path, and it receives the
            // pending failure if there is one.
            CloseUtils.closeSuppressed(closeable, throwable);
        }
    }

    private static final void initStrings() {
        strings = new String[]{
            StringDecoder.decode("", 419843928),
            StringDecoder.decode("", 1165825182),
            StringDecoder.decode("", -1259470719),
            StringDecoder.decode("", -904635462),
            StringDecoder.decode("", -265401363),
            StringDecoder.decode("", -1728255362),
            StringDecoder.decode("", -2093929895),
            StringDecoder.decode("", 1851458705),
            StringDecoder.decode("", -807241896),
            StringDecoder.decode("", -1908451775),
            StringDecoder.decode("", 623602199),
            StringDecoder.decode("", 1748498433),
        };
    }

}
