package welsara;

import org.bukkit.event.Listener;

@ComponentKind(
   value = 0
)
interface PunishmentListener extends WelsaraMarkerC, Listener {

}
