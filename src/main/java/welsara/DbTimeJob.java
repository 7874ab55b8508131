package welsara;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

// DbTimeTask's database job ("/welsara dbtime"): answers the database's current time
final class DbTimeJob extends Lambda implements ValueFormatter {
   public static final DbTimeJob INSTANCE = new DbTimeJob();

   private DbTimeJob() {
      super(1);
   }

   /**
    * The argument must be the JdbcSession the database runs the job with. getTime is read as epoch
    * milliseconds, as Date(long) expects.
    */
   @Override
   public Object invoke(Object settings) {
      MessageSender.HANDLER.report(Palette.BASE + "Database time: " + Palette.ACCENT + new Date(((JdbcSession) settings).getTime()));
      return Unit.INSTANCE;
   }
}
