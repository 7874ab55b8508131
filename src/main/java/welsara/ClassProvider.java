package welsara;

// Kotlin's ClassBasedDeclarationContainer: a declaration container backed by a Java class.
interface ClassProvider {
   Class getType();
}
