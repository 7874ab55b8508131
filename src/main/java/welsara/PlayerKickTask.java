/*
 * Runnable that, when run, kicks the stored player using the stored message as the kick reason;
 * the sender is only kept in a field.
 */
package welsara;

import org.bukkit.entity.Player;

class PlayerKickTask implements Runnable {
   protected final CommandSenderAdapter sender;
   protected final Player player;
   protected final String message;

   @Override
   public void run() {
      this.player.kickPlayer(this.message);
   }

   PlayerKickTask(CommandSenderAdapter sender, Player player, String message) {
      this.sender = sender;
      this.player = player;
      this.message = message;
   }
}
