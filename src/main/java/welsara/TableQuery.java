/*
 * A one-argument Kotlin function that builds one table-definition Sql for a table. buildQuery
 * joins a decoded prefix with the table, then picks a definition body by the manager's dialect
 * name. Each body starts with the same head and ends with the same tail, so only the middle text
 * varies. invoke casts its argument to Table, so other types throw ClassCastException.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TableQuery extends Lambda implements Function1 {
   protected final DatabaseManager source;
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public Object invoke(Object o) {
      return this.buildQuery((Table)o);
   }

   @NotNull
   public final Sql buildQuery(@NotNull Table table) {
      String tableName = Sql.create(strings[0] + table);
      DatabaseManager database = this.source;
      String head = strings[1];
      // The tail ends with the text that UnsignedByte.toUnsignedString produces for
      // UnsignedByte.MAX_VALUE.
      String tail = strings[2] + UnsignedByte.toUnsignedString(UnsignedByte.MAX_VALUE);
      String dialect = database.getDialect().getName();
      String definition;
      // The two dialects matched here take the plain definition; any other dialect gets its table options.
      switch(dialect.hashCode()) {
         // Each case checks equals after the hash matches, so a different name with the same hash
         // code breaks out to the general definition below.
         case 3274:
            if (!dialect.equals(strings[3])) {
               break;
            }

            definition = head + strings[5] + tail;
            return Sql.box(Sql.withDefinition(tableName, (CharSequence)definition));
         case 106616951:
            if (!dialect.equals(strings[4])) {
               break;
            }

            definition = head + strings[5] + tail;
            return Sql.box(Sql.withDefinition(tableName, (CharSequence)definition));
         default:
            break;
      }

      // The dialect's table options sit between strings[6] and strings[7], and they are read only
      // on this path.
      definition = head + strings[6] + database.getDialect().getTableOptions() + strings[7] + tail;
      return Sql.box(Sql.withDefinition(tableName, (CharSequence)definition));
   }

   private static final void initStrings() {
      String first = StringCipher.decrypt("", 844095202);
      String[] values = new String[]{first, StringCipher.decrypt("", 1479440102), StringCipher.decrypt("", 969791937), StringCipher.decrypt("", -1348462057), StringCipher.decrypt("", -1926474826), StringCipher.decrypt("", -390077636), StringCipher.decrypt("", -2074727890), StringCipher.decrypt("", 767111242)};
      strings = values;
   }

   TableQuery(@NotNull DatabaseManager source) {
      super(1);
      this.source = source;
   }
}
