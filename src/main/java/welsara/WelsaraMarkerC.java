package welsara;

interface WelsaraMarkerC extends PluginListener {
}
