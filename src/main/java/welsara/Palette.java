package welsara;

// The colours of the admin command answers
enum Palette {
   BASE("§7"),
   ACCENT("§e"),
   POSITIVE("§a");

   private final String code;

   Palette(String code) {
      this.code = code;
   }

   @Override
   public String toString() {
      return this.code;
   }
}
