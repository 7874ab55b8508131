/*
 * A one-argument Kotlin function that builds two SQL statements for a given table from decoded
 * text fragments and the manager's dialect. buildQueries returns them in a two-slot array. The
 * first is a definition whose body depends on dialect support, and the second is built with
 * Sql.withIndex and Sql.withColumns on the same table.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IndexQuery extends Lambda implements Function1 {
   protected final DatabaseManager source;
   private static String[] strings;

   static {
      initStrings();
   }

   @NotNull
   public final Sql[] buildQueries(@NotNull Table table) {
      Sql[] queries = new Sql[]{null, null};
      Table first = table;
      String tableName = Sql.create(strings[0] + first);
      DatabaseManager database = this.source;
      String head = strings[1];
      int size = 32;
      String tail = strings[2];
      // Index options are fetched on every call but used only when DatabaseModule reports the
      // dialect name as supported.
      String indexOptions = database.getDialect().getIndexOptions();
      String definition;
      if (DatabaseModule.INSTANCE.isSupported(database.getDialect().getName())) {
         // Supported dialects get strings[3], the literal 32, a closing parenthesis and then the
         // index options. Others use strings[4] and drop the options, giving head + strings[4] +
         // "32)" + tail.
         definition = head + strings[3] + size + ')' + indexOptions + tail;
      } else {
         definition = head + strings[4] + size + ')' + tail;
      }

      queries[0] = Sql.box(Sql.withDefinition(tableName, (CharSequence)definition));
      Table second = table;
      queries[1] = Sql.box(Sql.withColumns(Sql.withIndex(Sql.create(strings[5] + second), (CharSequence)strings[6]), (CharSequence)strings[7]));
      return queries;
   }

   @Override
   public Object invoke(Object o) {
      return this.buildQueries((Table)o);
   }

   IndexQuery(@NotNull DatabaseManager source) {
      super(1);
      this.source = source;
   }

   private static final void initStrings() {
      String[] values = new String[]{StringCipher.decrypt("", 1449602181), StringCipher.decrypt("", -1643804331), StringCipher.decrypt("", -1403869491), StringCipher.decrypt("", 913956373), StringCipher.decrypt("", 1136234132), StringCipher.decrypt("", 729904599), StringCipher.decrypt("", -515615980), StringCipher.decrypt("", -913971952)};
      strings = values;
   }
}
