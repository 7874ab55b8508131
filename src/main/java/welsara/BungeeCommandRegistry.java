package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * BungeeCord command module. Every command reaches BungeeCord as a BungeeCommand wrapper.
 */
@Priority(
   value = 1
)
final class BungeeCommandRegistry extends AbstractCommandRegistry {
   private static String[] strings;

   static {
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", 119854056),
              StringCipher.decode("", -1745432194), StringCipher.decode("", 47642932),
              StringCipher.decode("", 2077824060),
              StringCipher.decode("", 159973050), StringCipher.decode("", 1044786355),
              StringCipher.decode("", -509358622),
              StringCipher.decode("", 457258060),
              StringCipher.decode("", 1764809013),
              StringCipher.decode("", -1823115365),
              StringCipher.decode("", 1303982096),
              StringCipher.decode("", 915438325),
              StringCipher.decode("", 1620810570), StringCipher.decode("", 314499756),
              StringCipher.decode("", -2002915801), StringCipher.decode("", 1657584281),
              StringCipher.decode("", -1374580442), StringCipher.decode("", 266713),
              StringCipher.decode("", 1320011243), StringCipher.decode("", -2116688406),
              StringCipher.decode("", -798598272),
              StringCipher.decode("", -571214965),
              StringCipher.decode("", 589165539),
              StringCipher.decode("", 75375389),
              StringCipher.decode("", 577438674),
              StringCipher.decode("", -1125743506), StringCipher.decode("", 525692962),
              StringCipher.decode("", 746313978),
              StringCipher.decode("", 281365800),
              StringCipher.decode("", -2138685893),
              StringCipher.decode("", -1508562463),
              StringCipher.decode("", -192170091),
              StringCipher.decode("", 2000093980),
              StringCipher.decode("", 553013082),
              StringCipher.decode("", -1172427746),
              StringCipher.decode("", 422129931),
              StringCipher.decode("", 1288034087),
              StringCipher.decode("", 1402405234),
              StringCipher.decode("", -227779808),
              StringCipher.decode("", 1469579803),
              StringCipher.decode("", -1751044349),
              StringCipher.decode("", -1848101601),
              StringCipher.decode("", -612750868),
              StringCipher.decode("", 931063646),
              StringCipher.decode("", -349965060),
              StringCipher.decode("", -332914729),
              StringCipher.decode("", -105046371),
              StringCipher.decode("", 369959152),
              StringCipher.decode("", 701533841),
              StringCipher.decode("", 168301320),
              StringCipher.decode("", 134634144),
              StringCipher.decode("", 1018424500),
              StringCipher.decode("", -1487133113),
              StringCipher.decode("", 1288552345),
              StringCipher.decode("", -267387793),
              StringCipher.decode("", 760694693), StringCipher.decode("", -164919667),
              StringCipher.decode("", -1570322791), StringCipher.decode("", 1760464715),
              StringCipher.decode("", 480363750), StringCipher.decode("", -281777915),
              StringCipher.decode("", -1391450317),
              StringCipher.decode("", -1919966865),
              StringCipher.decode("", 1556515407),
              StringCipher.decode("", 164255194),
              StringCipher.decode("", -602145582),
              StringCipher.decode("", -1642540553),
              StringCipher.decode("", -706464902),
              StringCipher.decode("", 1796768932), StringCipher.decode("", -1194377285),
              StringCipher.decode("", 250223741), StringCipher.decode("", 1498297827),
              StringCipher.decode("", 1668924465), StringCipher.decode("", -1823317956),
              StringCipher.decode("", -1829416067), StringCipher.decode("", 1718031396),
              StringCipher.decode("", -1161495194),
              StringCipher.decode("", -1805720240),
              StringCipher.decode("", -1611053427),
              StringCipher.decode("", 456928278),
              StringCipher.decode("", 1893689156),
              StringCipher.decode("", -2069597459), StringCipher.decode("", 1234587916),
              StringCipher.decode("", 1971468002),
              StringCipher.decode("", -2033633615),
              StringCipher.decode("", 440631861),
              StringCipher.decode("", 1860996923),
              StringCipher.decode("", -1076587800),
              StringCipher.decode("", -153474063),
              StringCipher.decode("", 1235871680),
              StringCipher.decode("", -1745383287),
              StringCipher.decode("", -1075847806),
              StringCipher.decode("", 1824584103),
              StringCipher.decode("", 384433526),
              StringCipher.decode("", -569211455),
              StringCipher.decode("", -94516464),
              StringCipher.decode("", -1950686122),
              StringCipher.decode("", 449272214),
              StringCipher.decode("", -870951615),
              StringCipher.decode("", 1905586041),
              StringCipher.decode("", -327401003),
              StringCipher.decode("", 901320053),
              StringCipher.decode("", -1124115620),
              StringCipher.decode("", 58670234),
              StringCipher.decode("", -417493588),
              StringCipher.decode("", 1902057361),
              StringCipher.decode("", -2129424251),
              StringCipher.decode("", -114684394),
              StringCipher.decode("", 1001302612),
              StringCipher.decode("", -542759656),
              StringCipher.decode("", -1011659683),
              StringCipher.decode("", -1680294406), StringCipher.decode("", -1672691275),
              StringCipher.decode("", 1974801622), StringCipher.decode("", -610360709),
              StringCipher.decode("", -1067163757), StringCipher.decode("", -1576614355),
              StringCipher.decode("", 1634980039)};
   }

   /**
    * Only BungeeCommand wrappers are kept. Any other Command, or null, is dropped silently, so
    * commands must be wrapped before they are added.
    */
   @Override
   public void addSubcommand(@Nullable Command command) {
      if (command instanceof BungeeCommand) {
         super.addSubcommand(command);
      }

   }

   @Override
   public void dispatch(@NotNull Sender sender, @NotNull String label, @NotNull String[] args) {
      // A first pass only looks for a blank argument. A filtered copy is built only when one
      // exists; otherwise args is used as given.
      int length = args.length;
      int index = 0;
      boolean noneBlank;

      while(true) {
         if (index >= length) {
            noneBlank = true;
            break;
         }

         if (StringUtils.isBlank((CharSequence)args[index])) {
            noneBlank = false;
            break;
         }

         ++index;
      }

      String[] filteredArgs;
      if (noneBlank) {
         filteredArgs = args;
      } else {
         // Drops every argument StringUtils.isBlank reports and keeps the order, e.g. {"Steve",
         // "", "spam"} becomes {"Steve", "spam"}.
         Collection nonBlankArgs = (Collection)(new ArrayList());

         for (String arg : args) {
            if (!StringUtils.isBlank((CharSequence)arg)) {
               nonBlankArgs.add(arg);
            }
         }

         Collection collected = (List)nonBlankArgs;
         Object[] array = collected.toArray(new String[0]);
         if (array == null) {
            throw new NullPointerException(strings[2]);
         }

         filteredArgs = (String[])array;
      }

      // The label is reduced with strings[3] before lookup, and that reduced label is what gets
      // looked up and passed on.
      String realLabel = StringUtils.extractBefore(label, strings[3], (String)null, 2, (Object)null);
      CommandNode command = (CommandNode)this.findCommand(realLabel);
      if (command != null) {
         String permissionString = command.getPermission();
         // The permission is checked here, before anything is queued. A null permission lets every
         // sender through, and a refused sender gets NO_PERMISSION with nothing run.
         if (permissionString != null && (!sender.hasPermission(permissionString))) {
            CharSequence message = (CharSequence)Messages.NO_PERMISSION;
            MessageSender.sender.send(sender, message);
            return;
         }

         // The command body runs through runAsync, not inside this call.
         this.plugin.runAsync((Runnable)new CommandTask(sender, filteredArgs, command, realLabel));
      } else {
         // An unknown label is turned into arguments together with the label and sent to the
         // fallback command strings[4]. No permission check happens here on that path.
         String[] parsedArgs = ArgumentParser.parse(CommandNode.helper, realLabel, filteredArgs);
         CommandNode fallback = (CommandNode)this.findCommand(strings[4]);
         if (fallback != null) {
            this.plugin.runAsync((Runnable)new CommandTask(sender, parsedArgs, fallback, realLabel));
         } else {
            Registry.get();
            throw null;
         }
      }
   }

   @Override
   public Collection getCommands() {
      Collection commands = super.getCommands();
      // removeIf acts on the collection super returned, dropping every entry PunishCommandFilter
      // matches.
      commands.removeIf((Predicate)PunishCommandFilter.INSTANCE);
      Preconditions.checkNotNull(commands, strings[1]);
      return commands;
   }

   @Override
   public List tabComplete(@Nullable Command command, @NotNull String alias, @NotNull Sender sender, @NotNull String[] args) {
      // No suggestions are given for an empty args array or for senders without the strings[117]
      // permission.
      if (args.length != 0 && sender.hasPermission(strings[117])) {
         return CommandNode.helper.tabComplete(command, alias, sender, this.plugin, args);
      } else {
         return CollectionUtils.empty();
      }
   }

   /**
    * Routes through dispatch by name, so blank filtering, the permission check and the fallback
    * apply here too.
    */
   @Override
   public void execute(@NotNull Command command, @NotNull Sender sender, @NotNull String[] args) {
      this.dispatch(sender, command.getName(), args);
   }

   public BungeeCommandRegistry(@NotNull BukkitPlugin plugin) {
      super(plugin);
   }

   @Override
   public void enable() {
      // Dependency is enabled before the base registry's own enable runs.
      this.plugin.getService(Dependency.class).enable();
      super.enable();
      // This registry registers itself as a listener before any command is built.
      this.plugin.registerListener(this);
      Iterable commands = (Iterable)this.createCommands();
      Collection wrapped = (Collection)(new ArrayList(CollectionUtils.sizeHint(commands, 10)));

      for (Command it : (Iterable<Command>)commands) {
         BukkitPlugin plugin = this.plugin;
         String permission = it.getPermission();
         String name = it.getName();

         String[] aliases;
         aliasLookup: {
            // A hash match alone is not enough; equals must also hold, otherwise the name falls
            // through to the single default alias. Three names get fixed alias lists, and every
            // other name gets one alias, strings[17] followed by the name.
            switch(name.hashCode()) {
            case -1320563219:
               if (name.equals(strings[5])) {
                  aliases = new String[]{strings[8], strings[9], strings[10], strings[11], strings[12]};
                  break aliasLookup;
               }
               break;
            case 712910260:
               if (name.equals(strings[6])) {
                  aliases = new String[]{strings[15], strings[16]};
                  break aliasLookup;
               }
               break;
            case 926934164:
               if (name.equals(strings[7])) {
                  aliases = new String[]{strings[13], strings[14]};
                  break aliasLookup;
               }
               break;
            default:
               break;
            }

            aliases = new String[]{strings[17] + name};
         }

         // The aliases are copied, so each wrapper holds its own array.
         wrapped.add(new BungeeCommand(it, plugin, permission, Arrays.copyOf(aliases, aliases.length)));
      }

      // Wrappers are added only after all of them are built. addSubcommand keeps them because each
      // one is a BungeeCommand.
      for (Command it : (Iterable<Command>)(List)wrapped) {
         this.addSubcommand(it);
      }

      // Sixteen action names each become a BungeeActionCommand whose permission node is
      // strings[34] followed by a suffix.
      for (String commandName : new String[]{strings[18], strings[19], strings[20], strings[21], strings[22], strings[23], strings[24], strings[25], strings[26], strings[27], strings[28], strings[29],
              strings[30], strings[31], strings[32], strings[33]}) {
         StringBuilder builder = new StringBuilder().append(strings[34]);
         // some command names share the same permission suffix
         String suffix;
         // Eight names swap in a shared suffix. For example, strings[35], strings[38] and
         // strings[42] all end up with strings[34] + strings[47]. Every other name uses itself as
         // the suffix.
         switch(commandName.hashCode()) {
         case -1396405339:
            if (commandName.equals(strings[35])) {
               suffix = strings[47];
               break;
            }
            suffix = commandName;
            break;
         case -1062781696:
            if (commandName.equals(strings[39])) {
               suffix = strings[46];
               break;
            }
            suffix = commandName;
            break;
         case -840405966:
            if (commandName.equals(strings[40])) {
               suffix = strings[44];
               break;
            }
            suffix = commandName;
            break;
         case -840127329:
            if (commandName.equals(strings[37])) {
               suffix = strings[45];
               break;
            }
            suffix = commandName;
            break;
         case 93503862:
            if (commandName.equals(strings[38])) {
               suffix = strings[47];
               break;
            }
            suffix = commandName;
            break;
         case 111426262:
            if (commandName.equals(strings[36])) {
               suffix = strings[43];
               break;
            }
            suffix = commandName;
            break;
         case 1231784084:
            if (commandName.equals(strings[41])) {
               suffix = strings[46];
               break;
            }
            suffix = commandName;
            break;
         case 1979386420:
            if (commandName.equals(strings[42])) {
               suffix = strings[47];
               break;
            }
            suffix = commandName;
            break;
         default:
            suffix = commandName;
            break;
         }

         String permissionNode = builder.append(suffix).toString();
         // The node built here is what BungeeCord is given as this command's permission.
         Command command = (Command)(new BungeeActionCommand(commandName, permissionNode, this));
         BukkitPlugin plugin = this.plugin;
         String permission = command.getPermission();
         String name = command.getName();

         String[] aliases;
         aliasLookup: {
            // Same alias rule as the first loop, drawn from strings[48] to strings[60].
            switch(name.hashCode()) {
            case -1320563219:
               if (name.equals(strings[48])) {
                  aliases = new String[]{strings[51], strings[52], strings[53], strings[54], strings[55]};
                  break aliasLookup;
               }
               break;
            case 712910260:
               if (name.equals(strings[49])) {
                  aliases = new String[]{strings[58], strings[59]};
                  break aliasLookup;
               }
               break;
            case 926934164:
               if (name.equals(strings[50])) {
                  aliases = new String[]{strings[56], strings[57]};
                  break aliasLookup;
               }
               break;
            default:
               break;
            }

            aliases = new String[]{strings[60] + name};
         }

         // Each one is wrapped and added directly; addSubcommand keeps it because it is a
         // BungeeCommand.
         this.addSubcommand((Command)(new BungeeCommand(command, plugin, permission, Arrays.copyOf(aliases, aliases.length))));
      }

   }
}
