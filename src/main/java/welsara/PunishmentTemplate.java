package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// A templates.yml entry: a reason preset of one punishment type, with one message per offence.
final class PunishmentTemplate {
   private final PunishmentType type;
   private final byte code;
   private final String name;
   private final List steps;
   private final Step defaultStep;
   private final TemplatePermission permission;

   /**
    * steps holds one message per offence, in order. A null defaultMessage gives a default step
    * whose message is null.
    */
   public PunishmentTemplate(@NotNull PunishmentType type, byte code, @NotNull String name, @NotNull List steps, @Nullable String defaultMessage, @NotNull TemplatePermission permission) {
      this.type = type;
      this.code = code;
      this.name = name;
      this.steps = steps;
      this.defaultStep = new Step(defaultMessage);
      this.permission = permission;
   }

   public final PunishmentType getType() {
      return this.type;
   }

   public final byte getCode() {
      return this.code;
   }

   public final String getName() {
      return this.name;
   }

   /**
    * The reason is the template's name.
    */
   public final String getReason() {
      return this.name;
   }

   public final TemplatePermission getPermission() {
      return this.permission;
   }

   // The message of the n-th offence (0 = first); beyond the list, the message is null.
   public final Step getStep(int index) {
      // A negative index also gives null. Every call makes a new Step.
      return new Step(index >= 0 && index < this.steps.size() ? (String) this.steps.get(index) : null);
   }

   public final Step getDefaultStep() {
      return this.defaultStep;
   }

   static final class Step {
      private final String message;

      public Step(@Nullable String message) {
         this.message = message;
      }

      public final @Nullable String getMessage() {
         return this.message;
      }
   }
}
