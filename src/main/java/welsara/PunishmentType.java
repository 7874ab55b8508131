/*
 * The four punishment kinds, each tied to its own Table.
 */
package welsara;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

enum PunishmentType {
   BAN(Table.BANS),
   MUTE(Table.MUTES),
   WARN(Table.WARNINGS),
   KICK(Table.KICKS);

   private final Table table;

   PunishmentType(Table table) {
      this.table = table;
   }

   @NotNull
   public final Table getTable() {
      return this.table;
   }

   @NotNull
   public static PunishmentType[] all() {
      return values();
   }

   @Override
   public String toString() {
      return this.name().toLowerCase(Locale.ENGLISH);
   }
}
