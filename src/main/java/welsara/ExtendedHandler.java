package welsara;

final class ExtendedHandler extends BaseHandler {
}
