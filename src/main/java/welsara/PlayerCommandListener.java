/*
 * Intercepts player command messages before normal processing and routes any command known to the
 * registry into it. The first word, minus its leading character, is looked up in the registry
 * fetched from the plugin at construction. Unknown names return early and leave the event
 * untouched. Known ones are dispatched with the remaining text split into arguments, and then the
 * event is denied.
 */
package welsara;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.jetbrains.annotations.NotNull;

public final class PlayerCommandListener implements BukkitListener {
   private final String[] emptyArgs;
   private final BukkitCommandRegistry dispatcher;
   private static String[] messages;

   @EventHandler(
           priority = EventPriority.LOW,
           ignoreCancelled = true
   )
   public final void onPlayerCommand(@NotNull PlayerCommandPreprocessEvent event) {
      String label;
      label = event.getMessage();
      // Position of the first space, or -1 when the message has no arguments.
      int spaceIndex = StringUtils.indexOf((CharSequence)label, ' ', 0, false, 6, null);
      String command = label;
      if (command == null) {
         throw new NullPointerException(messages[0]);
      } else {
         // Drops the leading character; for "/home set" spaceIndex is 5, so the name becomes
         // "home".
         String name = command.substring(1);
         if (spaceIndex != -1) {
            command = label;
            if (command == null) {
               throw new NullPointerException(messages[1]);
            }

            name = command.substring(1, spaceIndex);
         }

         command = name;
         // Names the registry cannot find are left for normal processing.
         if (this.dispatcher.find(command) == null)
            return;

         String[] args;
         if (spaceIndex == -1) {
            // Reuses one empty array instead of allocating one per message.
            args = this.emptyArgs;
         } else {
            if (label == null) {
               throw new NullPointerException(messages[2]);
            }

            String[] separators = new String[1];
            separators[0] = messages[3];
            // Splits only the text after the first space, on the separator in messages[3].
            Collection parts = StringUtils.split((CharSequence)label.substring(spaceIndex + 1), separators, false, 0, 6, null);
            Object[] array = parts.toArray(new String[0]);
            if (array == null) {
               throw new NullPointerException(messages[4]);
            }

            args = (String[])array;
         }

         this.dispatcher.dispatch((CommandSender)event.getPlayer(), null, command, args);
         // Denial happens only after dispatch, so it applies only to commands the registry found.
         BukkitUtils.denyEvent$default(BukkitUtils.INSTANCE, event, null, messages[5], false, null, 26, null);
      }
   }

   public PlayerCommandListener(@NotNull BukkitPlugin context) {
      this.emptyArgs = new String[0];
      // The registry is looked up once, so the context must already provide it here.
      this.dispatcher = context.get(BukkitCommandRegistry.class);
   }

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", 80448573), StringDecoder.decode("", 1731301185), StringDecoder.decode("", 1533568377), StringDecoder.decode("", -201666213), StringDecoder.decode("", 1299126234), StringDecoder.decode("", 383300869)};
   }

   static {
      // Fills messages before any handler can run.
      initMessages();
   }
}
