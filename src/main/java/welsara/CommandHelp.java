package welsara;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

// SendMessageTask's database job ("/welsara dbtime"): answers the database's current time
final class CommandHelp extends Lambda implements ValueFormatter {
   public static final CommandHelp INSTANCE = new CommandHelp();

   private CommandHelp() {
      super(1);
   }

   @Override
   public Object invoke(Object settings) {
      MessageSender.HANDLER.report(Palette.BASE + "Database time: " + Palette.ACCENT + new Date(((Settings2) settings).getTime()));
      return Unit.INSTANCE;
   }
}
