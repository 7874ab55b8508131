/*
 * Immutable pair of a one-byte kind and a text. Value equality and hashing use both fields. The
 * kind selects a display name from a string table filled at class initialization, and toString
 * joins further table entries around the two fields.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class TaggedString {
   private final byte kind;
   private final String text;
   protected static final byte TYPE_ZERO = 0;
   protected static final byte TYPE_ONE = 1;
   protected static final byte TYPE_TWO = 2;
   protected static final UtilityHolder DEFAULT_VALUE;
   private static String[] strings;

   /**
    * The names come from table positions 0 to 2.
    */
   public final String kindName() {
      switch(this.kind) {
      case TYPE_ZERO:
         return strings[0];
      case TYPE_ONE:
         return strings[1];
      case TYPE_TWO:
         return strings[2];
      default:
         // The constructor does not check the kind, so a kind of 3 creates an object without error
         // but makes this method throw.
         throw new AssertionError();
      }
   }

   /**
    * The constructor stores both values as given and does not check them.
    */
   public TaggedString(byte kind, @NotNull String text) {
      this.kind = kind;
      this.text = text;
   }

   public final byte getKind() {
      return this.kind;
   }

   public final String getText() {
      return this.text;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -330472427), StringDecoder.decode("", -1332807231), StringDecoder.decode("", -482143182), StringDecoder.decode("", 1342417803), StringDecoder.decode("", -1684690627), StringDecoder.decode("", 1094200931)};
   }

   static {
      initStrings();
      // This is created after initStrings has run, so the table is already filled when it exists.
      DEFAULT_VALUE = new UtilityHolder(null);
   }

   @Override
   public String toString() {
      // Positions 3 to 5 of the table are the literal pieces around the kind number and the text.
      return strings[3] + this.kind + strings[4] + this.text + strings[5];
   }

   @Override
   public int hashCode() {
      // Byte.hashCode returns the byte value itself. For kind 2 with a null text the hash is 2
      // times 31, which is 62.
      int result = Byte.hashCode(this.kind) * 31;
      String text = this.text;
      return result + (text != null ? text.hashCode() : 0);
   }

   @Override
   public boolean equals(@Nullable Object o) {
      if (this != o) {
         if (o instanceof TaggedString) {
            TaggedString other = (TaggedString)o;
            // The kind is compared first. The texts are then compared with
            // Preconditions.equalsSafe.
            if (this.kind == other.kind && Preconditions.equalsSafe(this.text, other.text)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
