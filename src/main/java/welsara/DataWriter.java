package welsara;

import java.sql.SQLException;

// Takes the next statement parameter (ParameterStatement).
interface DataWriter {
   void writeString(String value) throws SQLException;
}
