package welsara;

final class ModeSwitchMap {
   protected static final int[] $SwitchMap$welsara$Mode = new int[Mode.values().length];

   static {
      $SwitchMap$welsara$Mode[Mode.THIRD.ordinal()] = 1;
      $SwitchMap$welsara$Mode[Mode.SECOND.ordinal()] = 2;
      $SwitchMap$welsara$Mode[Mode.FIRST.ordinal()] = 3;
   }
}
