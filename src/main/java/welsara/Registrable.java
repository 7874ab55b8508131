package welsara;

// a listener the plug-in registers with its host
interface Registrable {
}
