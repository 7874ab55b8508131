package welsara;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * CreateTablesTask's database job: creates every enabled table, then tells the sender it
 * succeeded.
 */
final class CreateTablesJob extends Lambda implements ValueFormatter {
   protected final CreateTablesTask context;
   private static String[] strings;

   static {
      initStrings();
   }

   private static final void initStrings() {
      String[] values = new String[]{StringCipher.decrypt("", -1471301745)};
      strings = values;
   }

   public final void forEachEntry(@NotNull JdbcSession session) throws SQLException {
      ChatHandler handler = MessageSender.HANDLER;
      boolean running = session.isRunning();
      CharSequence message = (CharSequence)Messages.ALREADY_RUNNING;
      ChatHandler target = handler;
      // While the session is running, it reports ALREADY_RUNNING and throws, so no table is
      // touched.
      if (running) {
         target.report((Object)message);
         throw new KotlinNothingValueException();
      } else {
         Table[] tables = Table.all();
         Collection enabled = (Collection)(new ArrayList());

         for (Table table : tables) {
            if (table.isEnabled()) {
               enabled.add(table);
            }
         }

         List filtered = (List)enabled;
         CreateTablesTask command = this.context;

         // Each table opens its own connection. A failure stops the loop and skips the success
         // message.
         for (Object item : filtered) {
            Table entry = (Table)item;
            command.getPlugin().getDatabase().createTable(entry);
         }

         MessageUtil.send(this.context, TextTruncator.apply(Palette.POSITIVE, strings[0]));
      }
   }

   CreateTablesJob(@NotNull CreateTablesTask context) {
      // Arity 1: invoke takes the JdbcSession.
      super(1);
      this.context = context;
   }

   @Override
   public Object invoke(Object o) {
      try {
         this.forEachEntry((JdbcSession)o);
      } catch (SQLException e) {
         // The SQLException leaves unwrapped, so DatabaseModule.runJob reports it.
         throw sneakyThrow(e);
      }
      return Unit.INSTANCE;
   }

   // Rethrows a checked exception without declaring it (Function1.invoke declares none).
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
