package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

// PatternWrapper's Kotlin companion (Regex.Companion).
final class PatternCompanion {
   PatternCompanion(DefaultConstructorMarker marker) {
   }
}
