package welsara;

interface Listener2 extends WelsaraMarkerC {
}
