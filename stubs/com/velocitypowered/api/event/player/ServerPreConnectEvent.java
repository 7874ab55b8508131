// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.event.player;

import java.util.Optional;

import com.velocitypowered.api.event.ResultedEvent;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.server.RegisteredServer;

public final class ServerPreConnectEvent implements ResultedEvent<ServerPreConnectEvent.ServerResult> {
    private final Player player;
    private ServerResult result;

    public ServerPreConnectEvent(Player player, RegisteredServer originalServer) {
        this.player = player;
        this.result = ServerResult.allowed(originalServer);
    }

    public Player getPlayer() {
        return this.player;
    }

    @Override
    public ServerResult getResult() {
        return this.result;
    }

    @Override
    public void setResult(ServerResult result) {
        // Null is accepted here, unlike in Velocity.
        this.result = result;
    }

    public static final class ServerResult implements ResultedEvent.Result {
        private static final ServerResult DENIED = new ServerResult(null);
        private final RegisteredServer server;

        private ServerResult(RegisteredServer server) {
            this.server = server;
        }

        @Override
        public boolean isAllowed() {
            return this.server != null;
        }

        public Optional<RegisteredServer> getServer() {
            return Optional.ofNullable(this.server);
        }

        public static ServerResult denied() {
            return DENIED;
        }

        public static ServerResult allowed(RegisteredServer server) {
            // A null server gives a denied result here; Velocity's allowed throws
            // NullPointerException for null.
            return new ServerResult(server);
        }
    }
}
