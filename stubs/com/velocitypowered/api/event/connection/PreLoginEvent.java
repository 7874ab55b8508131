// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.event.connection;

import java.util.Optional;

import com.velocitypowered.api.event.ResultedEvent;
import com.velocitypowered.api.proxy.InboundConnection;

import net.kyori.adventure.text.Component;

public final class PreLoginEvent implements ResultedEvent<PreLoginEvent.PreLoginComponentResult> {
    private final InboundConnection connection;
    private final String username;
    private PreLoginComponentResult result = PreLoginComponentResult.allowed();

    public PreLoginEvent(InboundConnection connection, String username) {
        this.connection = connection;
        this.username = username;
    }

    public InboundConnection getConnection() {
        return this.connection;
    }

    public String getUsername() {
        return this.username;
    }

    @Override
    public PreLoginComponentResult getResult() {
        return this.result;
    }

    @Override
    public void setResult(PreLoginComponentResult result) {
        this.result = result;
    }

    public static final class PreLoginComponentResult implements ResultedEvent.Result {
        private static final PreLoginComponentResult ALLOWED = new PreLoginComponentResult(null);
        private final Component reason;

        private PreLoginComponentResult(Component reason) {
            this.reason = reason;
        }

        @Override
        public boolean isAllowed() {
            return this.reason == null;
        }

        public Optional<Component> getReasonComponent() {
            return Optional.ofNullable(this.reason);
        }

        public static PreLoginComponentResult allowed() {
            return ALLOWED;
        }

        public static PreLoginComponentResult denied(Component reason) {
            return new PreLoginComponentResult(reason);
        }
    }
}
