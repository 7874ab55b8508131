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
        Token token = Tokens.current();
        return token.get();
    }

    private TokenProvider() {
    }
}
