/*
 * A member-less interface extending BungeeListener, annotated with Priority value 1.
 */
package welsara;

import net.md_5.bungee.api.plugin.Listener;

@Priority(
   value = 1
)
interface EventListener extends BungeeListener {

}
