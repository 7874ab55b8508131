package welsara;

// listener marker: Registrable = PluginListener = WelsaraMarkerC = Listener2
interface Registrable {
}
