package welsara;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

// WhoisTask's database job ("/welsara whois <player>"): the stored name, UUID and IP of a player name, UUID or IP
final class WhoisJob extends Lambda implements ValueFormatter {
   private final WhoisTask task;

   WhoisJob(@NotNull WhoisTask task) {
      // Arity 1: the job takes the database session as its only argument.
      super(1);
      this.task = task;
   }

   @Override
   public Object invoke(Object settings) {
      PlayerRecord found;
      try {
         // args[1] is the value after the subcommand word. args needs at least two entries, or
         // this throws ArrayIndexOutOfBoundsException.
         found = ((JdbcSession) settings).findPlayer(this.task.getArgs()[1]);
      } catch (java.sql.SQLException e) {
         // The SQLException is rethrown unwrapped, although invoke declares no checked exception.
         throw sneakyThrow(e);
      }
      // When nothing is found, the task keeps its initial target and the report is still sent.
      if (found != null) {
         WhoisTask.setTarget(this.task, found.getName() + " " + found.getUniqueId() + " " + found.getIpAddress());
      }
      MessageSender.HANDLER.report(Palette.BASE + this.task.getArgs()[1] + ": " + Palette.ACCENT + WhoisTask.getTarget(this.task));
      return Unit.INSTANCE;
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
