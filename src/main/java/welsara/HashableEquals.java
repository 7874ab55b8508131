package welsara;

import org.jetbrains.annotations.Nullable;

interface HashableEquals extends Hashed, PluginMarker, Equatable {
    @Override
    int hashCode();

    @Override
    boolean equals(@Nullable Object other);
}
