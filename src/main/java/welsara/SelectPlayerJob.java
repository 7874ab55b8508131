package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs with a JdbcSession and selects the player named in the task's arguments on that session.
 */
final class SelectPlayerJob extends Lambda implements ValueFormatter {
   protected final SelectPlayerTask sender;
   private static String[] strings;

   static {
      initStrings();
   }

   SelectPlayerJob(@NotNull SelectPlayerTask sender) {
      super(1);
      this.sender = sender;
   }

   private static final void initStrings() {
      // The two pieces of text placed around the player's name in the confirmation at the end of
      // sendMessage.
      String[] values = new String[]{StringCipher.decrypt("", 814001515), StringCipher.decrypt("", -346337290)};
      strings = values;
   }

   public final void sendMessage(@NotNull JdbcSession session) throws SQLException {
      ChatHandler handler = MessageSender.HANDLER;
      boolean running = session.isRunning();
      CharSequence message = (CharSequence)Messages.ALREADY_RUNNING;
      ChatHandler target = handler;
      // A running session refuses the selection. The throw after report ends the job, and is
      // reached only if report returns.
      if (running) {
         target.report((Object)message);
         throw new KotlinNothingValueException();
      } else {
         // Reads args[1], so the task must carry at least two arguments.
         PlayerRecord found = session.findPlayer(this.sender.getArgs()[1]);
         if (found == null) {
            MessageSender.HANDLER.report((Object)Messages.NOT_FOUND);
            throw new KotlinNothingValueException();
         } else {
            // The player is set on the session before the confirmation is sent.
            session.setPlayer(found);
            message = (CharSequence)(Palette.BASE + strings[0] + Palette.ACCENT + found.getName() + Palette.BASE + strings[1]);
            MessageSender.HANDLER.send(this.sender.getSender(), message);
         }
      }
   }

   @Override
   public Object invoke(Object o) {
      // Function1.invoke declares no checked exceptions, so the SQLException is rethrown
      // unchanged, not wrapped.
      try {
         this.sendMessage((JdbcSession)o);
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
      // A Kotlin Function1 that returns nothing must give back Unit.
      return Unit.INSTANCE;
   }

   // Rethrows a checked exception without declaring it (Function1.invoke declares none).
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
