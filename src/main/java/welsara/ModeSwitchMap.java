/*
 * Gives each RecordState ordinal a case number from 1 to 3 for switching on that enum.
 */
package welsara;

final class ModeSwitchMap {
   /**
    * The array is sized to every enum constant. States not assigned below keep the default value
    * 0.
    */
   protected static final int[] $SwitchMap$welsara$RecordState = new int[RecordState.values().length];

   static {
      $SwitchMap$welsara$RecordState[RecordState.REMOVED.ordinal()] = 1;
      $SwitchMap$welsara$RecordState[RecordState.EXPIRED.ordinal()] = 2;
      $SwitchMap$welsara$RecordState[RecordState.ACTIVE.ordinal()] = 3;
   }
}
