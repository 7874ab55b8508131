package welsara;

import org.jetbrains.annotations.NotNull;

@Priority( value = 2 )
final class VelocityStartup
extends PluginModule
{
  public VelocityStartup(@NotNull BukkitPlugin plugin)
  {
    super(plugin);
  }
  
  @Override
  public
  boolean isActive()
  {
    // Active only on Velocity, whose getMode() returns 2.
    return this.plugin.getMode() == 2;
  }
  
  @Override
  public void onEnable() {
    ((Settings) this.plugin.getModule(Settings.class)).load();
    // Settings are loaded before the player listener is registered.
    this.plugin.registerListeners( new PluginListener[] { new VelocityPlayerListener( this.plugin ) } );
  }
  
  @Override
  public void onDisable() {
    // Disabling this module disables the whole plug-in.
    this.plugin.disable();
  }
}
