/*
 * Four lookup tables indexed by PunishmentType ordinal, each giving a small case number per
 * constant. The first three map BAN to 1 and MUTE to 2; the fourth also maps WARN to 3 and KICK to
 * 4. Constants never assigned stay 0. Each table is sized by values().length, so every ordinal of
 * the enum is a valid index.
 */
package welsara;

final class EnumSwitchMap {
   protected static final int[] $SwitchMap$welsara$PunishmentType = new int[PunishmentType.values().length];
   protected static final int[] $SwitchMap$welsara$PunishmentType$;
   protected static final int[] $SwitchMap$welsara$PunishmentType$$;
   protected static final int[] $SwitchMap$welsara$PunishmentType$$$;

   static {
      $SwitchMap$welsara$PunishmentType[PunishmentType.BAN.ordinal()] = 1;
      $SwitchMap$welsara$PunishmentType[PunishmentType.MUTE.ordinal()] = 2;
      $SwitchMap$welsara$PunishmentType$ = new int[PunishmentType.values().length];
      $SwitchMap$welsara$PunishmentType$[PunishmentType.BAN.ordinal()] = 1;
      $SwitchMap$welsara$PunishmentType$[PunishmentType.MUTE.ordinal()] = 2;
      $SwitchMap$welsara$PunishmentType$$ = new int[PunishmentType.values().length];
      $SwitchMap$welsara$PunishmentType$$[PunishmentType.BAN.ordinal()] = 1;
      $SwitchMap$welsara$PunishmentType$$[PunishmentType.MUTE.ordinal()] = 2;
      $SwitchMap$welsara$PunishmentType$$$ = new int[PunishmentType.values().length];
      $SwitchMap$welsara$PunishmentType$$$[PunishmentType.BAN.ordinal()] = 1;
      $SwitchMap$welsara$PunishmentType$$$[PunishmentType.MUTE.ordinal()] = 2;
      // Only this table covers WARN and KICK; in the other three they read as 0.
      $SwitchMap$welsara$PunishmentType$$$[PunishmentType.WARN.ordinal()] = 3;
      $SwitchMap$welsara$PunishmentType$$$[PunishmentType.KICK.ordinal()] = 4;
   }
}
