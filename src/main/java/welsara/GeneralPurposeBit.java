/*
 * Value object made of four boolean flags plus mask constants for bit positions 0 to 3, 6 and 11.
 * Equality, hashing and cloning look only at the four flags, so two instances with the same flags
 * are interchangeable.
 */
package welsara;

public final class GeneralPurposeBit implements Cloneable {
   private boolean thirdFlag = false;
   private boolean fourthFlag = false;
   private boolean firstFlag = false;
   private boolean secondFlag = false;
   /**
    * Each mask is the single bit named in its constant, for example 8 is 1 shifted left by 3 and
    * 2048 is 1 shifted left by 11.
    */
   private static final int BIT_0 = 1;
   private static final int BIT_1 = 2;
   private static final int BIT_2 = 4;
   private static final int BIT_3 = 8;
   private static final int BIT_6 = 64;
   protected static final int BIT_11 = 2048;

   public boolean isFirstFlagSet() {
      return this.firstFlag;
   }

   public boolean isFourthFlagSet() {
      return this.fourthFlag;
   }

   @Override
   public Object clone() {
      try {
         // The shallow copy is already independent of the source because every instance field is a
         // primitive boolean.
         return super.clone();
      } catch (CloneNotSupportedException e) {
         // This can only be reached if Cloneable were removed from the class declaration.
         throw new RuntimeException("GeneralPurposeBit is not Cloneable?", e);
      }
   }

   @Override
   public int hashCode() {
      // The flags are mixed with fixed multipliers. With only firstFlag set: 17 times 13 is 221,
      // times 7 is 1547, times 3 is 4641. With only fourthFlag set the hash is 3.
      return 3 * (7 * (13 * (17 * (this.firstFlag ? 1 : 0) + (this.secondFlag ? 1 : 0)) + (this.thirdFlag ? 1 : 0)) + (this.fourthFlag ? 1 : 0));
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof GeneralPurposeBit)) {
         return false;
      } else {
         GeneralPurposeBit other = (GeneralPurposeBit)o;
         // This compares the same four flags that hashCode uses, so equal objects always hash
         // alike.
         return other.firstFlag == this.firstFlag && other.secondFlag == this.secondFlag && other.thirdFlag == this.thirdFlag && other.fourthFlag == this.fourthFlag;
      }
   }
}
