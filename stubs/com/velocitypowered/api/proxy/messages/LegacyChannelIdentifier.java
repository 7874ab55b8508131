// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.proxy.messages;

public final class LegacyChannelIdentifier implements ChannelIdentifier {
    private final String name;

    /**
     * Null or empty names pass here; Velocity rejects them.
     */
    public LegacyChannelIdentifier(String name) {
        this.name = name;
    }

    @Override
    public String getId() {
        return this.name;
    }
}
