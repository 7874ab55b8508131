/*
 * Wrapper whose static resolve helper returns the object currently held by Tokens.current(). The
 * constructor that takes a DefaultConstructorMarker only delegates to the private no-argument one.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class TokenProvider {
    public static final Object resolve(TokenProvider provider) {
        return provider.resolveInstance();
    }

    public TokenProvider(DefaultConstructorMarker marker) {
        this();
    }

    private final Object resolveInstance() {
        return Tokens.current().get();
    }

    private TokenProvider() {
    }
}
