/*
 * Binds a boolean by appending it as the character 1 or 0 through the inherited append, then
 * returns the same statement so calls can chain. setBoolean only forwards to that helper.
 */
package welsara;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BooleanParameterStatement extends ParameterStatement {
   public BooleanParameterStatement setBooleanInternal(boolean value) throws SQLException {
      BooleanParameterStatement statement = this;
      this.append(String.valueOf(value ? '1' : '0'));
      return statement;
   }

   @Override
   public ParameterStatement setBoolean(boolean value) throws SQLException {
      return (ParameterStatement)this.setBooleanInternal(value);
   }

   private BooleanParameterStatement(Database parent, PreparedStatement handle, String query) {
      super(parent, handle, query, null);
   }

   /**
    * The marker argument is ignored and the call forwards to the private constructor with the same
    * values.
    */
   public BooleanParameterStatement(Database parent, PreparedStatement handle, String query, DefaultConstructorMarker marker) {
      this(parent, handle, query);
   }
}
