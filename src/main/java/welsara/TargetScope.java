/*
 * Sorts a scope name into a level from 0 to 3 when the object is built, and that level then
 * controls both the display text and how many fields writeTo emits. The level comes from the name,
 * the plugin mode and the database module's name, and it never changes afterwards. Each instance
 * reads a shared static string table, which the static initializer fills.
 */
package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.NoWhenBranchMatchedException;

class TargetScope {

   private final byte level;
   private final BukkitPlugin context;
   private final String name;
   private static String[] strings;

   @Override
   public String toString() {
      String text;
      switch (this.level) {
      case 0:
         text = strings[1];
         break;
      case 1:
         text = strings[2];
         break;
      case 2:
         text = strings[3];
         break;
      case 3:
         text = strings[4];
         break;
      default:
         // The constructor only produces levels 0 to 3, so this branch is never reached for a
         // built instance.
         throw sneakyThrow(new NoWhenBranchMatchedException());
      }

      return text;
   }

   /**
    * Writes nothing at levels 0 and 1, only the name at level 2, and the name followed by the
    * database module's name at level 3.
    */
   public void writeTo(@NotNull DataWriter dataOutputStream) throws SQLException {
      DatabaseModule database = this.context.getComponent(DatabaseModule.class);
      if (this.level >= 2) {
         dataOutputStream.writeString(this.name);
      }

      if (this.level >= 3) {
         dataOutputStream.writeString(database.getName());
      }

   }

   public final String getLabel() {
      return this.name;
   }

   public final BukkitPlugin getContext() {
      return this.context;
   }

   // The scope name that selects every scope (no filter).
   @NotNull
   public static final String getAll() {
      return strings[5];
   }

   public TargetScope(@NotNull BukkitPlugin context, @Nullable String name) {
      this.context = context;
      this.name = name;
      byte level;
      // A name equal to the all-scope string (the same entry getAll returns) gives level 0 and
      // skips the other checks.
      if (Preconditions.equalsSafe(this.getLabel(), strings[5])) {
         level = 0;
      } else {
         String reporterName = this.getContext().getComponent(DatabaseModule.class).getName();
         // The two increments below are independent, so level ends at 1, 2 or 3. For example, a
         // non-default name under mode 1, with a database name different from the label, gives
         // 1+1+1 = 3.
         byte result = 1;
         if (this.getLabel() != null && !ServerScopes.DEFAULT.matches(this.getLabel())) {
            ++result;
         }

         if ((this.getContext().getMode() == 1 || this.getContext().getMode() == 2) && !Preconditions.equalsSafe(reporterName, this.getLabel())) {
            ++result;
         }

         level = result;
      }

      this.level = level;
   }

   private static final void initStrings() {
      String[] var0 = new String[]{
         StringDecoder.decode("", 1676638592),
         StringDecoder.decode("", 1795136490),
         StringDecoder.decode("", 1489109263),
         StringDecoder.decode("", -1383866849),
         StringDecoder.decode("", -1454168955),
         StringDecoder.decode("", -392627163)
      };
      strings = var0;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // Fills the table before any constructor, toString or getAll call reads it.
      initStrings();
   }
}
