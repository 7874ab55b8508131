package welsara;

final class Tokens {

   // the token of the running plug-in
   public static Token current() {
      return PluginHolder::getPlugin;
   }

   private Tokens() {
   }
}
