package welsara;

import net.md_5.bungee.api.plugin.Listener;

@Version(
   value = 1
)
interface EventListener extends WelsaraMarkerC, Listener {

}
