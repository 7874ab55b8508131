/*
 * Getters through which other plug-ins read one punishment: its target, issuer, removal, reason,
 * time span, servers and flags.
 */
package welsara.api;

/**
 * A punishment as other plug-ins see it.
 */
public interface Entry {
    long getId();

    String getType();

    String getUuid();

    String getIp();

    String getReason();

    String getExecutorUUID();

    String getExecutorName();

    String getRemovedByUUID();

    String getRemovedByName();

    String getRemovedByReason();

    long getDateStart();

    long getDateEnd();

    String getServerScope();

    String getServerOrigin();

    boolean isSilent();

    boolean isIpban();

    boolean isActive();
}
