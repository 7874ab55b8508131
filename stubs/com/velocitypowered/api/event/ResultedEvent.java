// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.event;

import java.util.Optional;

import net.kyori.adventure.text.Component;

public interface ResultedEvent<R extends ResultedEvent.Result> {
    R getResult();

    void setResult(R result);

    interface Result {
        boolean isAllowed();
    }

    final class GenericResult implements Result {
        private static final GenericResult ALLOWED = new GenericResult(true);
        private static final GenericResult DENIED = new GenericResult(false);
        private final boolean status;

        private GenericResult(boolean status) {
            this.status = status;
        }

        @Override
        public boolean isAllowed() {
            return this.status;
        }

        public static GenericResult allowed() {
            return ALLOWED;
        }

        public static GenericResult denied() {
            return DENIED;
        }
    }

    final class ComponentResult implements Result {
        private static final ComponentResult ALLOWED = new ComponentResult(true, null);
        private final boolean status;
        private final Component reason;

        private ComponentResult(boolean status, Component reason) {
            this.status = status;
            this.reason = reason;
        }

        @Override
        public boolean isAllowed() {
            return this.status;
        }

        public Optional<Component> getReasonComponent() {
            return Optional.ofNullable(this.reason);
        }

        public static ComponentResult allowed() {
            return ALLOWED;
        }

        public static ComponentResult denied(Component reason) {
            return new ComponentResult(false, reason);
        }
    }
}
