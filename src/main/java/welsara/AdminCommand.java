package welsara;

import java.util.Arrays;
import java.util.Locale;

import kotlin.KotlinNothingValueException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// The main admin command "/welsara <subcommand> ...": each subcommand is one of the admin tasks, run on the command's thread
public final class AdminCommand extends CommandNode implements TaskHost {
   public AdminCommand(@NotNull BukkitPlugin plugin) {
      super("welsara", plugin);
   }

   @Nullable
   @Override
   public String getPermission() {
      return "welsara.admin";
   }

   @NotNull
   @Override
   public CharSequence getUsage() {
      return "/welsara <createtables|droptables|forget <player|uuid|ip>|select <player>|whois <player>|dbtime|import <source>|fakebans <count> <days> <maxdays>|fakeplayers [count] [batch] [workers]>";
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      // Locale.ENGLISH keeps lower-casing independent of the server's default locale.
      String sub = args.length == 0 ? "" : args[0].toLowerCase(Locale.ENGLISH);
      // These four subcommands need a second argument, and each gets its own usage line.
      if (args.length < 2 && (sub.equals("forget") || sub.equals("select") || sub.equals("whois") || sub.equals("import"))) {
         MessageSender.chat.throwObject("§cUsage: /welsara " + sub + (sub.equals("forget") ? " <player|uuid|ip>" : sub.equals("import") ? " <source> [jdbc-url] [user] [password]" : " <player>"));
         // Execution never continues past this point.
         throw new KotlinNothingValueException();
      }
      Runnable task;
      switch (sub) {
         case "createtables":
            task = new CreateTablesTask(getPlugin());
            break;
         case "droptables":
            task = new DropTablesTask(getPlugin(), Arrays.asList(Table.all()));
            break;
         case "forget":
            task = new ForgetTask(this, getPlugin(), getDatabaseModule(), sender, args);
            break;
         case "select":
            task = new SelectPlayerTask(args, getPlugin());
            break;
         case "whois":
            task = new WhoisTask(args, getPlugin());
            break;
         case "dbtime":
            task = new DbTimeTask(getPlugin());
            break;
         case "import":
            // Returns at once, outside the NumberFormatException handler; the import itself runs
            // asynchronously.
            BanImporter.importFrom(getPlugin(), sender, args);
            return;
         case "fakebans":
            task = new FakeBansTask(args, getPlugin());
            break;
         case "fakeplayers":
            task = new RandomPlayerGenerator(args, getPlugin());
            break;
         default:
            MessageSender.chat.throwObject("§cUsage: " + getUsage());
            throw new KotlinNothingValueException();
      }
      try {
         // Runs synchronously on the thread that dispatched the command.
         task.run();
      } catch (NumberFormatException e) {
         // Strips Java's wrapper so only the input shows: 'For input string: "abc"' becomes abc.
         MessageSender.chat.throwObject("§cNot a number: " + e.getMessage().replaceFirst("^For input string: \"(.*)\"$", "$1"));
         throw new KotlinNothingValueException();
      }
   }
}
