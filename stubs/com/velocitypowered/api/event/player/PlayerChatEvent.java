// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.event.player;

import com.velocitypowered.api.event.ResultedEvent;
import com.velocitypowered.api.proxy.Player;

public final class PlayerChatEvent implements ResultedEvent<PlayerChatEvent.ChatResult> {
    private final Player player;
    private final String message;
    private ChatResult result = ChatResult.allowed();

    public PlayerChatEvent(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() {
        return this.player;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public ChatResult getResult() {
        return this.result;
    }

    @Override
    public void setResult(ChatResult result) {
        // Accepts null here; Velocity rejects a null result with NullPointerException.
        this.result = result;
    }

    public static final class ChatResult implements ResultedEvent.Result {
        private static final ChatResult ALLOWED = new ChatResult(true);
        private static final ChatResult DENIED = new ChatResult(false);
        private final boolean status;

        private ChatResult(boolean status) {
            this.status = status;
        }

        @Override
        public boolean isAllowed() {
            return this.status;
        }

        public static ChatResult allowed() {
            return ALLOWED;
        }

        public static ChatResult denied() {
            return DENIED;
        }
    }
}
