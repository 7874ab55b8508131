// Stand-in for the Velocity API: only the members welsara calls.
package com.velocitypowered.api.event;

public enum PostOrder {
    FIRST, EARLY, NORMAL, LATE, LAST
}
