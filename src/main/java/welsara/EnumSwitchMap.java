package welsara;

final class EnumSwitchMap {
   protected static final int[] $SwitchMap$welsara$SwitchKind = new int[SwitchKind.values().length];
   protected static final int[] $SwitchMap$welsara$SwitchKind$;
   protected static final int[] $SwitchMap$welsara$SwitchKind$$;
   protected static final int[] $SwitchMap$welsara$SwitchKind$$$;

   static {
      $SwitchMap$welsara$SwitchKind[SwitchKind.FIRST.ordinal()] = 1;
      $SwitchMap$welsara$SwitchKind[SwitchKind.SECOND.ordinal()] = 2;
      $SwitchMap$welsara$SwitchKind$ = new int[SwitchKind.values().length];
      $SwitchMap$welsara$SwitchKind$[SwitchKind.FIRST.ordinal()] = 1;
      $SwitchMap$welsara$SwitchKind$[SwitchKind.SECOND.ordinal()] = 2;
      $SwitchMap$welsara$SwitchKind$$ = new int[SwitchKind.values().length];
      $SwitchMap$welsara$SwitchKind$$[SwitchKind.FIRST.ordinal()] = 1;
      $SwitchMap$welsara$SwitchKind$$[SwitchKind.SECOND.ordinal()] = 2;
      $SwitchMap$welsara$SwitchKind$$$ = new int[SwitchKind.values().length];
      $SwitchMap$welsara$SwitchKind$$$[SwitchKind.FIRST.ordinal()] = 1;
      $SwitchMap$welsara$SwitchKind$$$[SwitchKind.SECOND.ordinal()] = 2;
      $SwitchMap$welsara$SwitchKind$$$[SwitchKind.THIRD.ordinal()] = 3;
      $SwitchMap$welsara$SwitchKind$$$[SwitchKind.FOURTH.ordinal()] = 4;
   }
}
