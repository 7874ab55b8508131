package welsara;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * The job DropTablesTask hands to the database: runs one statement built from the table list on
 * the JdbcSession and logs it in debug mode.
 */
final class DropTablesJob extends Lambda implements ValueFormatter {
   protected final DropTablesTask connection;
   protected final List<? extends Table> list;
   private static String[] strings;

   static {
      initStrings();
   }

   /**
    * Called with the JdbcSession. IOException and SQLException are rethrown unchecked because
    * invoke declares none.
    */
   @Override
   public Object invoke(Object o) {
      try {
         this.export((JdbcSession)o);
      } catch (IOException | SQLException e) {
         throw sneakyThrow(e);
      }
      return Unit.INSTANCE;
   }

   public final void export(@NotNull JdbcSession session) throws IOException, SQLException {
      ObjectRef label = new ObjectRef();
      label.element = strings[0];
      String separator = strings[1];
      // label is an ObjectRef so the collector can replace it. The value read afterwards is what
      // the executor and the debug line receive.
      CollectionUtils.forEachItem(this.list, (Function1)(new ListItemCollector(separator, label)));
      String joined = Messages.translate(CollectionUtils.joinToString((Iterable)this.list, (CharSequence)strings[2], (CharSequence)null, (CharSequence)null, 0, (CharSequence)null, (Function1)null, 62, (Object)null));
      // The joined text loses as many leading characters as strings[3] has. A shorter text throws
      // StringIndexOutOfBoundsException.
      int prefixLength = strings[3].length();
      if (joined == null) {
         throw new NullPointerException(strings[4]);
      } else {
         String trimmed = joined.substring(prefixLength);
         String query = QueryFormatter.format(trimmed, session);
         session.getExecutor().run(this.connection.getSender(), query, (String)label.element, true);
         MessageSender command = this.connection;
         LogLevel level = LogLevel.DEBUG;
         // Label and query are logged, joined by strings[5], only when the plug-in is in debug
         // mode.
         if (command.getPlugin().isDebug()) {
            LogLevel logLevel = level;
            DropTablesTask target = (DropTablesTask)command;
            MessageUtil.log(target, logLevel, (CharSequence)ArrayUtils.joinToString((Object[])(new CharSequence[]{(CharSequence)((String)label.element), (CharSequence)query}), (CharSequence)strings[5], (CharSequence)null, (CharSequence)null, 0, (CharSequence)null, (Function1)null, 62, (Object)null));
         }
      }
   }

   private static final void initStrings() {
      String[] values = new String[]{StringCipher.decrypt("", 1275448741), StringCipher.decrypt("", -479587709), StringCipher.decrypt("", 1183708353), StringCipher.decrypt("", -860756401), StringCipher.decrypt("", -1358958887), StringCipher.decrypt("", -1084599808)};
      strings = values;
   }

   DropTablesJob(@NotNull DropTablesTask connection, @NotNull List<? extends Table> list) {
      super(1);
      this.connection = connection;
      this.list = list;
   }

   // Rethrows a checked exception without declaring it (Function1.invoke declares none).
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
