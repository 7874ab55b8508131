package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

// UnsignedByte's Kotlin companion (UByte.Companion); its constants are inlined by the compiler.
final class ConstantHolder {
   ConstantHolder(DefaultConstructorMarker marker) {
   }
}
