package welsara;

// a module that takes over the plug-in's logging (see BungeePlugin.enableModule)
interface PluginLogger {
}
