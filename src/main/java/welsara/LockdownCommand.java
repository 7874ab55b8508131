package welsara;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import kotlin.KotlinNothingValueException;

public final class LockdownCommand extends CommandNode {
   private static String[] strings;

   public LockdownCommand(@NotNull BukkitPlugin plugin) {
      super(strings[8], plugin);
   }

   @NotNull
   @Override
   public CharSequence getUsage() {
      return "/lockdown <reason>|end";
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      List commandArgs = CollectionUtils.listOf(Arrays.copyOf(args, args.length));
      ScopeArgument parsed = ScopeArgument.resolver.parse(sender, commandArgs, true, getDatabaseManager().getDefaultTarget());
      String defaultTarget = getDatabaseManager().getDefaultTarget();
      CharSequence value = (CharSequence) parsed.getValue();
      // An empty or missing scope value falls back to resolveTarget with the default target.
      String target = value == null || value.length() == 0 ? ScopeArgument.resolver.resolveTarget(sender, strings[0], defaultTarget) : parsed.getValue();
      String mode = ((String) commandArgs.get(0)).toLowerCase(Locale.ENGLISH);
      // A single argument from the five words takes the end path. Anything else, or more words, is
      // treated as a reason.
      if (commandArgs.size() == 1 && CollectionUtils.setOf(new String[]{strings[2], strings[3], strings[4], strings[5], strings[6]}).contains(mode)) {
         LockdownTask notifyTask = getMessenger().notifyTask;
         // Without a running lockdown that has a message, the command ends with NOT_FOUND.
         if (notifyTask != null) {
            CharSequence message = notifyTask.getMessage();
            if (message != null) {
               Dependency dependency = getDependency();
               if (dependency.isAvailable()) {
                  dependency.setMessage(message);
               }

               // The end path sends a null message; a reason is sent as text below.
               getMessenger().sendToTarget(target, null, true);
               return;
            }
         }

         MessageSender.CHAT.throwObject((Object) Messages.NOT_FOUND);
         throw new KotlinNothingValueException();
      }

      // Mask 62 leaves every join option at its default except the separator.
      String joinedArgs = Messages.formatList(CollectionUtils.joinToString((Iterable) commandArgs, (CharSequence) strings[7], null, null, 0, null, null, 62, null));
      getMessenger().sendToTarget(target, (CharSequence) joinedArgs, true);
   }

   private static final void initStrings() {
      strings = new String[9];
      strings[0] = StringDecoder.decode("", -24342690);
      strings[1] = StringDecoder.decode("", 1532803774);
      strings[2] = StringDecoder.decode("", -90186370);
      strings[3] = StringDecoder.decode("", 1514679612);
      strings[4] = StringDecoder.decode("", -978152839);
      strings[5] = StringDecoder.decode("", -1222349905);
      strings[6] = StringDecoder.decode("", 1982383755);
      strings[7] = StringDecoder.decode("", 49338782);
      strings[8] = StringDecoder.decode("", 1073521324);
   }

   static {
      initStrings();
   }
}
