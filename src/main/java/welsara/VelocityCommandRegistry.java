package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Priority(2)
final class VelocityCommandRegistry extends AbstractCommandRegistry {

	public VelocityCommandRegistry(@NotNull BukkitPlugin plugin) {
		super(plugin);
	}

	@Override
	public void register(@Nullable Command command) {
		// Only commands already wrapped in RegisteredCommand are passed on. Any other command, and
		// null, is dropped without notice, so onEnable wraps every command before registering it.
		if (command instanceof RegisteredCommand) {
			super.register(command);
		}
	}

	@Override
	public void onEnable() {
		// The Dependency module is enabled ahead of the base registry's own onEnable.
		plugin.get(Dependency.class).onEnable();
		super.onEnable();

		plugin.registerListener(this);

		// The wrappers are collected first and registered afterwards, so register() never runs
		// while getCommands() is being iterated.
		var commands = getCommands();
		var copy = new ArrayList<RegisteredCommand>(CollectionUtils.collectionSizeOrDefault(commands, 10));
		for (Command command : commands) {
			String[] aliases;

			String name = command.getName();
			// Three command names get fixed alias lists of five, two and two entries. Every other
			// command gets one alias: the prefix strings[17] followed by its own name.
			if (name.equals(strings[5])) {
				aliases = new String[] {
						strings[8],
						strings[9],
						strings[10],
						strings[11],
						strings[12]
				};
			} else if (name.equals(strings[6])) {
				aliases = new String[] {
						strings[15],
						strings[16]
				};
			} else if (name.equals(strings[7])) {
				aliases = new String[] {
						strings[13],
						strings[14]
				};
			} else {
				aliases = new String[] {
						strings[17] + name
				};
			}

			copy.add(new RegisteredCommand(command, plugin, null, aliases, 4, null));
		}

		for (var command : copy) {
			register(command);
		}

		// Sixteen action names, each registered as its own VelocityActionCommand.
		var names = new String[]{
				strings[18], strings[19], strings[20], strings[21], strings[22], strings[23], strings[24], strings[25],
				strings[26], strings[27], strings[28], strings[29], strings[30], strings[31], strings[32], strings[33]
		};

		for (var command0 : names) {
			// Some names point to a different target than their own name
			String target;
			// Eight names are redirected. strings[47] is the target for three of them and
			// strings[46] for two; every other name targets itself.
			if (command0.equals(strings[35])) {
				target = strings[47];
			} else if (command0.equals(strings[36])) {
				target = strings[43];
			} else if (command0.equals(strings[37])) {
				target = strings[45];
			} else if (command0.equals(strings[38])) {
				target = strings[47];
			} else if (command0.equals(strings[39])) {
				target = strings[46];
			} else if (command0.equals(strings[40])) {
				target = strings[44];
			} else if (command0.equals(strings[41])) {
				target = strings[46];
			} else if (command0.equals(strings[42])) {
				target = strings[47];
			} else {
				target = command0;
			}

			// The second argument is strings[34] followed by the target, so redirected names share
			// their target's string.
			Command copy2 = new VelocityActionCommand(command0, strings[34] + target, this);

			String[] aliases;
			String name = copy2.getName();
			// This uses the same alias scheme as the first loop but reads its own indexes. Keep
			// the two in step when adding a name.
			if (name.equals(strings[48])) {
				aliases = new String[] {
						strings[51],
						strings[52],
						strings[53],
						strings[54],
						strings[55]
				};
			} else if (name.equals(strings[49])) {
				aliases = new String[] {
						strings[58],
						strings[59]
				};
			} else if (name.equals(strings[50])) {
				aliases = new String[] {
						strings[56],
						strings[57]
				};
			} else {
				aliases = new String[] {
						strings[60] + name
				};
			}

			register(new RegisteredCommand(copy2, plugin, null, aliases, 4, null));
		}
	}

	@Override
	public Collection<String> getTabCompletions() {
		var result = super.getTabCompletions();

		// Entries that match PunishCommandFilter are removed in place. This relies on super
		// returning a modifiable collection; an unmodifiable one would throw
		// UnsupportedOperationException.
		result.removeIf(PunishCommandFilter.INSTANCE);

		return result;
	}

	@Override
	public void dispatch(@NotNull Command c, @NotNull Sender sender, @NotNull String[] ss) {
		// Dispatch goes by the command's name, not the alias that was typed, so every alias takes
		// the same path.
		handleCommand(sender, c.getName(), ss);
	}

	@Override
	public void handleCommand(@NotNull Sender sender, @NotNull String label, @NotNull String[] args) {
		// Scanning first lets the usual case, with no blank argument, reuse args without copying
		// it.
		var noneBlank = true;

		for (var arg : args) {
			if (StringUtils.isBlank(arg)) {
				noneBlank = false;
				break;
			}
		}

		// Blank arguments are dropped only when there are any
		String[] filtered;
		if (noneBlank) {
			filtered = args;
		} else {
			var nonBlank = new ArrayList<String>();
			for (var arg : args) {
				if (!StringUtils.isBlank(arg)) {
					nonBlank.add(arg);
				}
			}
			filtered = nonBlank.toArray(new String[0]);
		}
		final var commandName = StringUtils.split(label, strings[3], null, 2, null);
		@Nullable
		CommandNode commandNode = (CommandNode) getNode(commandName);
		// A known node is checked against the sender's permission before its task is scheduled. A
		// node whose permission is null is open to every sender.
		if (commandNode != null) {
			final var permission = commandNode.getPermission();
			if (permission != null && !sender.hasPermission(permission)) {
				MessageSender.INSTANCE.send(sender, Messages.noPermission);
				return;
			}

			// The command is handed to plugin.runTask rather than executed inline.
			plugin.runTask(new CommandTask(sender, filtered, commandNode, commandName));
			return;
		}

		// A name with no node of its own falls back to the node under strings[4], with the
		// arguments re-parsed through CommandNode.helper.
		args = ArgumentParser.parse(CommandNode.helper, commandName, filtered);

		commandNode = (CommandNode) getNode(strings[4]);
		if (commandNode != null) {
			plugin.runTask(new CommandTask(sender, args, commandNode, commandName));
			return;
		}

		Registry.get();
		throw null;
	}

	@Override
	public List<String> tabComplete(@Nullable Command c, @NotNull String label, @NotNull Sender sender, @NotNull String[] args) {
		// Completions need at least one argument and the permission strings[144]; otherwise the
		// list is empty.
		return args.length == 0 != true && sender.hasPermission(strings[144]) ?
				CommandNode.helper.tabComplete(c, label, sender, plugin, args) : CollectionUtils.emptyList();
	}

	/**
	 * Every strings[i] above indexes this array by position, so inserting or reordering entries
	 * shifts them all. tabComplete reads index 144, so the array must hold at least 145 entries.
	 */
	private static String[] strings;

	private static final void initStrings() {
		strings = new String[]{StringDecoder.decode("", -262871762), StringDecoder.decode("", 959703748), StringDecoder.decode("", -451284763), StringDecoder.decode("", 1558855726), StringDecoder.decode("", -1031907735), StringDecoder.decode("", -1654665578), StringDecoder.decode("", -1774698856), StringDecoder.decode("", 243456616), StringDecoder.decode("", 1782773791), StringDecoder.decode("", 913867378), StringDecoder.decode("", 1951783941), StringDecoder.decode("", -1733183089), StringDecoder.decode("", -1737675089), StringDecoder.decode("", -1658509210), StringDecoder.decode("", -1482493205), StringDecoder.decode("", 1242180032), StringDecoder.decode("", 863832571), StringDecoder.decode("", 327277229), StringDecoder.decode("", 980287784), StringDecoder.decode("", -1522640837), StringDecoder.decode("", -1153161343), StringDecoder.decode("", -820967758), StringDecoder.decode("", 1084914874), StringDecoder.decode("", -166961126), StringDecoder.decode("", 698118238), StringDecoder.decode("", -1109100886), StringDecoder.decode("", 557212461), StringDecoder.decode("", 752394101), StringDecoder.decode("", -1353280926), StringDecoder.decode("", 1186171393), StringDecoder.decode("", 2049495267), StringDecoder.decode("", 67510052), StringDecoder.decode("", -977467549), StringDecoder.decode("", 1249754956), StringDecoder.decode("", -1430049985), StringDecoder.decode("", 217387316), StringDecoder.decode("", 834427022), StringDecoder.decode("", -914437186), StringDecoder.decode("", -1162582697), StringDecoder.decode("", 1214218000), StringDecoder.decode("", 479556190), StringDecoder.decode("", 666812196), StringDecoder.decode("", -1171205870), StringDecoder.decode("", -912266787), StringDecoder.decode("", 1034759068), StringDecoder.decode("", -1118552179), StringDecoder.decode("", -1525518095), StringDecoder.decode("", -542033074), StringDecoder.decode("", 1087554857), StringDecoder.decode("", -645268326), StringDecoder.decode("", -936326109), StringDecoder.decode("", 254035994), StringDecoder.decode("", -1644042583), StringDecoder.decode("", 1534323455), StringDecoder.decode("", -531548239), StringDecoder.decode("", 299695308), StringDecoder.decode("", 547208046), StringDecoder.decode("", 339460632), StringDecoder.decode("", 120223205), StringDecoder.decode("", 2040641569), StringDecoder.decode("", 1620907126), StringDecoder.decode("", -2110297401), StringDecoder.decode("", 1356725530), StringDecoder.decode("", 1735832657), StringDecoder.decode("", -1699567847), StringDecoder.decode("", 19684968), StringDecoder.decode("", 726933564), StringDecoder.decode("", -1772697264), StringDecoder.decode("", 1528131429), StringDecoder.decode("", -1100545414), StringDecoder.decode("", 444765036), StringDecoder.decode("", 189909225), StringDecoder.decode("", 968674598), StringDecoder.decode("", -1651469739), StringDecoder.decode("", -378512363), StringDecoder.decode("", 1603722878), StringDecoder.decode("", 265173059), StringDecoder.decode("", -786454626), StringDecoder.decode("", -1686217531), StringDecoder.decode("", 16548162), StringDecoder.decode("", 1226183779), StringDecoder.decode("", 1503395398), StringDecoder.decode("", -2017835428), StringDecoder.decode("", -1839021219), StringDecoder.decode("", -436127910), StringDecoder.decode("", -1167811847), StringDecoder.decode("", 1507558533), StringDecoder.decode("", 2021545695), StringDecoder.decode("", -65966792), StringDecoder.decode("", 682996165), StringDecoder.decode("", -1894683471), StringDecoder.decode("", 168134023), StringDecoder.decode("", -1656511439), StringDecoder.decode("", 510758934), StringDecoder.decode("", 1270701559), StringDecoder.decode("", -42641451), StringDecoder.decode("", -685723165), StringDecoder.decode("", -297971742), StringDecoder.decode("", -1532935843), StringDecoder.decode("", -1053403573), StringDecoder.decode("", 1815956840), StringDecoder.decode("", 1872672794), StringDecoder.decode("", 1427930181), StringDecoder.decode("", 798509128), StringDecoder.decode("", 820699730), StringDecoder.decode("", 924161061), StringDecoder.decode("", 589950219), StringDecoder.decode("", -1927417445), StringDecoder.decode("", 1702528190), StringDecoder.decode("", 366768281), StringDecoder.decode("", 680429975), StringDecoder.decode("", 1876947091), StringDecoder.decode("", -1443560508), StringDecoder.decode("", 2014948637), StringDecoder.decode("", 709524937), StringDecoder.decode("", 1984667618), StringDecoder.decode("", -2079149809), StringDecoder.decode("", -547978243), StringDecoder.decode("", 706843067), StringDecoder.decode("", -1317544467), StringDecoder.decode("", -695006231), StringDecoder.decode("", 41460120), StringDecoder.decode("", 83907816), StringDecoder.decode("", -1488127849), StringDecoder.decode("", 1118037459), StringDecoder.decode("", 826311344), StringDecoder.decode("", -281127035), StringDecoder.decode("", 931642383), StringDecoder.decode("", -1273146562), StringDecoder.decode("", 917415346), StringDecoder.decode("", -579403868), StringDecoder.decode("", -1334520547), StringDecoder.decode("", -11689690), StringDecoder.decode("", -1247044584), StringDecoder.decode("", 514560343), StringDecoder.decode("", 335886299), StringDecoder.decode("", 222318928), StringDecoder.decode("", 225274858), StringDecoder.decode("", 53333026), StringDecoder.decode("", -1340752254), StringDecoder.decode("", -1600732403), StringDecoder.decode("", -542116102), StringDecoder.decode("", 47577930), StringDecoder.decode("", 1251986357), StringDecoder.decode("", 929366772)};
	}

	static {
		initStrings();
	}
}
