/*
 * Interface that joins Kotlin's declaration-container and annotated-element contracts with
 * PluginMarker, and redeclares hashCode and equals as part of its contract.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KDeclarationContainer;

interface HashableEquals extends KDeclarationContainer, PluginMarker, KAnnotatedElement {
    @Override
    int hashCode();

    @Override
    boolean equals(@Nullable Object other);
}
