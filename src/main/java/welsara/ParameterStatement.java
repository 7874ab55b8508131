/*
 * Wraps one JDBC PreparedStatement with its SQL text and owning Database, binding parameters in
 * call order through a running index; append, setBoolean, writeString and bind all share that
 * index.
 */
package welsara;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

// A prepared statement of a session whose parameters are set in order.
class ParameterStatement implements PreparedQuery, QueryRequest, QueryResult, DataWriter {
   protected final Database parent;
   protected final PreparedStatement handle;
   protected final String query;
   /**
    * Starts at 0 and is incremented before each use, so the first bound value goes to JDBC
    * position 1 and the next to 2.
    */
   private int index;

   public ParameterStatement setBoolean(boolean value) throws SQLException {
      this.handle.setBoolean(++this.index, value);
      return this;
   }

   public ParameterStatement append(String value) throws SQLException {
      this.handle.setString(++this.index, value);
      return this;
   }

   @Override
   public final void writeString(String value) throws SQLException {
      this.append(value);
   }

   /**
    * A Boolean goes through setBoolean and anything else through setObject; bind(true, "x") after
    * one append fills positions 2 and 3.
    */
   @NotNull
   public final ParameterStatement bind(@NotNull Object... values) throws SQLException {
      for (Object value : values) {
         if (value instanceof Boolean) {
            this.setBoolean((Boolean)value);
         } else {
            this.handle.setObject(++this.index, value);
         }
      }
      return this;
   }

   @Override
   public final Database state() {
      return this.parent;
   }

   @Override
   public final PreparedStatement statement() {
      return this.handle;
   }

   @Override
   public final String getSql() {
      return this.query;
   }

   /**
    * The SQLException is wrapped because Closeable.close may only throw IOException.
    */
   @Override
   public final void close() throws IOException {
      try {
         this.handle.close();
      } catch (SQLException e) {
         throw new IOException(e);
      }
   }

   /**
    * The marker argument is ignored, and the index starts at 0.
    */
   public ParameterStatement(Database parent, PreparedStatement handle, String query, DefaultConstructorMarker marker) {
      this.parent = parent;
      this.handle = handle;
      this.query = query;
   }
}
