// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.event.proxy;

public final class ProxyInitializeEvent {
}
