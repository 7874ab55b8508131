package welsara;

final class NoopSubclass extends BaseComponent {
}
