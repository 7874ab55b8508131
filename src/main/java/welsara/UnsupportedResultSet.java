/*
 * Overrides the ResultSet methods without holding any state. Cursor queries answer as for a result
 * set with no rows, and close, beforeFirst, moveToCurrentRow and clearWarnings do nothing. Most
 * other calls go through throwUnsupported, which raises UnsupportedOperationException. Each such
 * method then throws KotlinNothingValueException so that its body ends in a throw, as Java
 * requires for a method with a return type; that second throw is not reached, because
 * throwUnsupported never returns. Since the class has no fields, every instance behaves
 * identically.
 */
package welsara;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import kotlin.KotlinNothingValueException;

// Result set that is always closed and empty; reading or updating data is unsupported.
public final class UnsupportedResultSet implements ResultSet {
    /**
     * Column getters fail whether an index or a label is passed. UnsupportedOperationException is
     * unchecked, so a caller's catch of SQLException does not intercept it and it propagates past
     * typical JDBC error handling.
     */
    @Override
    public final Date getDate(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Update methods throw before touching their arguments. A Reader or InputStream passed in is
     * neither read nor closed here, so the caller still owns it and must close it.
     */
    @Override
    public final void updateCharacterStream(int n, @Nullable Reader reader, int n2) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateTimestamp(int n, @Nullable Timestamp timestamp) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final String getCursorName() {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final String getString(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateClob(int n, @Nullable Reader reader, long l) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Label-based updates fail before any column lookup, so an unknown label and a valid one
     * produce the same exception.
     */
    @Override
    public final void updateObject(@Nullable String string, @Nullable Object object) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Also throws. A caller that follows a getter with wasNull stops at the getter's exception
     * first, so this line is reached only by a direct call.
     */
    @Override
    public final boolean wasNull() {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Clob getClob(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateRowId(@Nullable String string, @Nullable RowId rowId) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Primitive getters return no default such as 0.0f. The exception replaces any value, so a
     * caller never sees a zero that could be taken for real data.
     */
    @Override
    public final float getFloat(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Reports closed from construction on, without close ever being called. Because close changes
     * nothing, this answer never varies, and code that checks isClosed before reading will skip
     * this result set.
     */
    @Override
    public final boolean isClosed() {
        return true;
    }

    @Override
    public final String getString(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateBigDecimal(int n, @Nullable BigDecimal bigDecimal) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateAsciiStream(@Nullable String string, @Nullable InputStream inputStream, long l) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * The current row number is not available. Counting rows through getRow throws, while next
     * already signals that no row exists.
     */
    @Override
    public final int getRow() {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateObject(int n, @Nullable Object object) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Reader getCharacterStream(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateNClob(@Nullable String string, @Nullable NClob nClob) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateBoolean(int n, boolean bl) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateFloat(@Nullable String string, float f) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * The typed getObject overloads taking a Class or a Map throw for any requested type, null
     * included.
     */
    @Override
    public final Object getObject(int n, @Nullable Class clazz) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateAsciiStream(@Nullable String string, @Nullable InputStream inputStream) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Time getTime(@Nullable String string, @Nullable Calendar calendar) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * The scale argument is ignored along with the index, so any pair of values throws.
     */
    @Override
    public final BigDecimal getBigDecimal(int n, int n2) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * 1000 is ResultSet.FETCH_FORWARD. This answer is fixed, because setFetchDirection throws and
     * cannot change it.
     */
    @Override
    public final int getFetchDirection() {
        return 1000;
    }

    @Override
    public final boolean getBoolean(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final RowId getRowId(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateBlob(@Nullable String string, @Nullable InputStream inputStream) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * With no rows there is no last row, so isLast, isFirst, isBeforeFirst and isAfterLast all
     * return false. A loop waiting for isAfterLast to become true would never end, while a loop on
     * next ends at once.
     */
    @Override
    public final boolean isLast() {
        return false;
    }

    @Override
    public final void updateNString(@Nullable String string, @Nullable String string2) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateBinaryStream(@Nullable String string, @Nullable InputStream inputStream, long l) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateString(@Nullable String string, @Nullable String string2) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateDouble(int n, double d) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Does nothing and returns normally, so a caller leaving insert mode sees no error, even
     * though moveToInsertRow itself throws.
     */
    @Override
    public final void moveToCurrentRow() {
    }

    @Override
    public final void updateCharacterStream(@Nullable String string, @Nullable Reader reader, int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Clob getClob(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Declared to return Void but never returns, because every call throws
     * UnsupportedOperationException with no message. The Void return lets it stand where a value
     * is expected. Callers still add their own throw afterwards, because Java cannot tell that
     * this method never completes normally.
     */
    public final Void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void updateNCharacterStream(@Nullable String string, @Nullable Reader reader, long l) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Numbered moves such as relative and absolute throw, while next, previous, first and last
     * return false. Code that positions the cursor by number gets an exception rather than a false
     * result.
     */
    @Override
    public final boolean relative(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateByte(int n, byte by) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final boolean isBeforeFirst() {
        return false;
    }

    /**
     * Returns false without an exception, since there is no first row to move to; last and
     * previous behave the same way.
     */
    @Override
    public final boolean first() {
        return false;
    }

    @Override
    public final void updateArray(@Nullable String string, @Nullable Array array) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final int getInt(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateRef(@Nullable String string, @Nullable Ref ref) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateBlob(int n, @Nullable InputStream inputStream, long l) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Array getArray(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateClob(@Nullable String string, @Nullable Reader reader, long l) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Date getDate(int n, @Nullable Calendar calendar) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateCharacterStream(@Nullable String string, @Nullable Reader reader, long l) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateSQLXML(int n, @Nullable SQLXML sQLXML) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * rowInserted and rowUpdated answer false, but rowDeleted throws, so a caller checking all
     * three row states gets an exception from rowDeleted.
     */
    @Override
    public final boolean rowInserted() {
        return false;
    }

    @Override
    public final Timestamp getTimestamp(@Nullable String string, @Nullable Calendar calendar) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final InputStream getAsciiStream(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateClob(int n, @Nullable Clob clob) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateLong(@Nullable String string, long l) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateBinaryStream(int n, @Nullable InputStream inputStream) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateInt(@Nullable String string, int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final boolean previous() {
        return false;
    }

    @Override
    public final void updateClob(@Nullable String string, @Nullable Clob clob) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Holdability is not reported, although concurrency is. getHoldability, getType and
     * getStatement all throw.
     */
    @Override
    public final int getHoldability() {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateBlob(int n, @Nullable Blob blob) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateCharacterStream(int n, @Nullable Reader reader, long l) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * No owning statement exists, because the object keeps no reference to one, so asking for it
     * throws.
     */
    @Override
    public final Statement getStatement() {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final BigDecimal getBigDecimal(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateBinaryStream(@Nullable String string, @Nullable InputStream inputStream, int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final String getNString(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Date getDate(@Nullable String string, @Nullable Calendar calendar) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Throws, while clearWarnings returns quietly. A caller that clears and then reads warnings
     * gets the exception on the read.
     */
    @Override
    public final SQLWarning getWarnings() {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final boolean getBoolean(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Object getObject(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final SQLXML getSQLXML(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Blob getBlob(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final NClob getNClob(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Returns 0, the JDBC value for no fetch-size hint. setFetchSize throws, so this value never
     * changes.
     */
    @Override
    public final int getFetchSize() {
        return 0;
    }

    @Override
    public final SQLXML getSQLXML(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Always false, which tells callers not to unwrap. unwrap itself throws for every class
     * argument, including ResultSet.
     */
    @Override
    public final boolean isWrapperFor(@Nullable Class clazz) {
        return false;
    }

    @Override
    public final Timestamp getTimestamp(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateTime(int n, @Nullable Time time) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateDouble(@Nullable String string, double d) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateNClob(int n, @Nullable Reader reader) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final URL getURL(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateNCharacterStream(int n, @Nullable Reader reader) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateNClob(int n, @Nullable NClob nClob) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateBigDecimal(@Nullable String string, @Nullable BigDecimal bigDecimal) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Throws, unlike the argument-free calls beforeFirst and moveToCurrentRow, which do nothing.
     */
    @Override
    public final void cancelRowUpdates() {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final boolean rowDeleted() {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void deleteRow() {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final InputStream getUnicodeStream(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateBoolean(@Nullable String string, boolean bl) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * The result set type is not given, so only getFetchDirection and getConcurrency report any
     * setting of this result set.
     */
    @Override
    public final int getType() {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Ref getRef(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final byte[] getBytes(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateAsciiStream(int n, @Nullable InputStream inputStream, int n2) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final float getFloat(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateByte(@Nullable String string, byte by) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateSQLXML(@Nullable String string, @Nullable SQLXML sQLXML) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final int getInt(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Reader getNCharacterStream(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateNCharacterStream(@Nullable String string, @Nullable Reader reader) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final short getShort(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final boolean absolute(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateNString(int n, @Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Throws, unlike beforeFirst, which silently does nothing. Code that rewinds with beforeFirst
     * keeps working, but code that jumps to the end fails here.
     */
    @Override
    public final void afterLast() {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateCharacterStream(@Nullable String string, @Nullable Reader reader) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateInt(int n, int n2) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Time getTime(int n, @Nullable Calendar calendar) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * No label maps to an index, so every label lookup throws. Label-based getters therefore fail
     * the same way as index-based ones.
     */
    @Override
    public final int findColumn(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Object getObject(int n, @Nullable Map map) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final NClob getNClob(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final InputStream getUnicodeStream(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateClob(int n, @Nullable Reader reader) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateRowId(int n, @Nullable RowId rowId) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Returns false on the first call and every later one. A standard while-next loop runs zero
     * times and never reaches a getter, so most read paths end cleanly without touching the
     * throwing methods.
     */
    @Override
    public final boolean next() {
        return false;
    }

    @Override
    public final boolean rowUpdated() {
        return false;
    }

    @Override
    public final void updateArray(int n, @Nullable Array array) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateNull(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Ref getRef(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateAsciiStream(@Nullable String string, @Nullable InputStream inputStream, int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final byte getByte(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final BigDecimal getBigDecimal(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final byte[] getBytes(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateBinaryStream(int n, @Nullable InputStream inputStream, int n2) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateFloat(int n, float f) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateBinaryStream(@Nullable String string, @Nullable InputStream inputStream) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final double getDouble(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateNClob(int n, @Nullable Reader reader, long l) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void refreshRow() {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void moveToInsertRow() {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Object unwrap(@Nullable Class clazz) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final String getNString(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void setFetchSize(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Timestamp getTimestamp(int n, @Nullable Calendar calendar) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final byte getByte(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final BigDecimal getBigDecimal(@Nullable String string, int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateNClob(@Nullable String string, @Nullable Reader reader) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final InputStream getBinaryStream(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateNClob(@Nullable String string, @Nullable Reader reader, long l) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final InputStream getAsciiStream(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateTimestamp(@Nullable String string, @Nullable Timestamp timestamp) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Metadata is unavailable. Code that reads column counts or names before iterating fails here,
     * even though next alone would simply have returned false.
     */
    @Override
    public final ResultSetMetaData getMetaData() {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Timestamp getTimestamp(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateNCharacterStream(int n, @Nullable Reader reader, long l) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void clearWarnings() {
    }

    @Override
    public final RowId getRowId(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Inserting, updating, deleting and refreshing rows all throw, which matches the read-only
     * concurrency reported by getConcurrency.
     */
    @Override
    public final void insertRow() {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateAsciiStream(int n, @Nullable InputStream inputStream) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final boolean isAfterLast() {
        return false;
    }

    @Override
    public final void updateString(int n, @Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateObject(@Nullable String string, @Nullable Object object, int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateAsciiStream(int n, @Nullable InputStream inputStream, long l) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Object getObject(@Nullable String string, @Nullable Map map) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Time getTime(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Array getArray(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateDate(int n, @Nullable Date date) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateObject(int n, @Nullable Object object, int n2) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Succeeds without moving anything, since the cursor is never on a row, and a later next still
     * returns false.
     */
    @Override
    public final void beforeFirst() {
    }

    @Override
    public final void updateNull(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final boolean isFirst() {
        return false;
    }

    @Override
    public final void updateTime(@Nullable String string, @Nullable Time time) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateBytes(@Nullable String string, @Nullable byte[] byArray) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Blob getBlob(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Empty, so closing can be repeated without error, for example in try-with-resources, and
     * isClosed reports true either way.
     */
    @Override
    public final void close() {
    }

    @Override
    public final void updateRow() {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Reader getNCharacterStream(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateBlob(@Nullable String string, @Nullable InputStream inputStream, long l) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateClob(@Nullable String string, @Nullable Reader reader) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Reader getCharacterStream(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final boolean last() {
        return false;
    }

    @Override
    public final URL getURL(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateShort(@Nullable String string, short s) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateBytes(int n, @Nullable byte[] byArray) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateRef(int n, @Nullable Ref ref) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final double getDouble(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Time getTime(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * No index check comes first. Even 0 or a negative index throws UnsupportedOperationException,
     * not a SQLException about an invalid column.
     */
    @Override
    public final long getLong(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateBinaryStream(int n, @Nullable InputStream inputStream, long l) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final InputStream getBinaryStream(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Object getObject(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateShort(int n, short s) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final long getLong(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateDate(@Nullable String string, @Nullable Date date) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final short getShort(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateCharacterStream(int n, @Nullable Reader reader) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateLong(int n, long l) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Every direction is refused with an exception, including 1000, the value getFetchDirection
     * returns.
     */
    @Override
    public final void setFetchDirection(int n) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * 1007 is ResultSet.CONCUR_READ_ONLY, which is consistent with every update method throwing.
     */
    @Override
    public final int getConcurrency() {
        return 1007;
    }

    @Override
    public final void updateBlob(int n, @Nullable InputStream inputStream) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final void updateBlob(@Nullable String string, @Nullable Blob blob) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public final Date getDate(@Nullable String string) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * The label form throws like the index form, so this class offers no way to read any column
     * value by any overload.
     */
    @Override
    public final Object getObject(@Nullable String string, @Nullable Class clazz) {
        this.throwUnsupported();
        throw new KotlinNothingValueException();
    }
}
