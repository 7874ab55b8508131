package welsara;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

// The plug-in's tables: one per punishment type, the player history and the schema version.
enum Table {
   BANS("bans"),
   MUTES("mutes"),
   WARNINGS("warnings"),
   KICKS("kicks"),
   HISTORY("history"),
   CONFIG("config");

   public static final Table DEFAULT = BANS;
   public static final Table FALLBACK = HISTORY;
   // Table name prefix from config.yml, set by the database module.
   static String prefix = "welsara_";
   private final String name;

   Table(String name) {
      this.name = name;
   }

   @NotNull
   public static Table[] all() {
      return values();
   }

   @NotNull
   public static Iterable<Table> getEntries() {
      return Arrays.asList(values());
   }

   // Punishment tables share one layout and one set of migration statements.
   public final boolean supportsBatch() {
      return this.ordinal() < HISTORY.ordinal();
   }

   // Tables the admin commands create and export; the version table is the module's own.
   public final boolean isEnabled() {
      return this != CONFIG;
   }

   @NotNull
   public final String getName() {
      return this.name;
   }

   @Override
   public String toString() {
      return prefix + this.name;
   }
}
