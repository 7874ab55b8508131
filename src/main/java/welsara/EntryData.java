/*
 * An immutable record of one punishment entry, as the API's Entry exposes it: all seventeen values
 * are set once in the constructor, and each getter returns its field unchanged. Type and reason
 * are declared non-null; the player, executor, removal and server fields may be null.
 */
package welsara;

import welsara.api.Entry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class EntryData implements Entry {
   private final long id;
   /**
    * The type is held as text, not as a PunishmentType constant.
    */
   private final String type;
   private final String uuid;
   private final String ip;
   private final String reason;
   private final String executorUUID;
   private final String executorName;
   private final String removedByUUID;
   private final String removedByName;
   private final String removedByReason;
   private final long dateStart;
   private final long dateEnd;
   /**
    * The scope and origin are stored as given; no pattern or format check happens here.
    */
   private final String serverScope;
   private final String serverOrigin;
   /**
    * Silent, ipban and active are flags copied as passed; active is stored, not worked out from
    * dateEnd.
    */
   private final boolean silent;
   private final boolean ipban;
   private final boolean active;

   /**
    * Arguments are taken by position in field order, and many neighbouring ones are Strings, so
    * swapping two of them still compiles; check each call site against this order.
    */
   public EntryData(long id, @NotNull String type, @Nullable String uuid, @Nullable String ip, @NotNull String reason,
         @Nullable String executorUUID, @Nullable String executorName, @Nullable String removedByUUID,
         @Nullable String removedByName, @Nullable String removedByReason, long dateStart, long dateEnd,
         @Nullable String serverScope, @Nullable String serverOrigin, boolean silent, boolean ipban, boolean active) {
      this.id = id;
      this.type = type;
      this.uuid = uuid;
      this.ip = ip;
      this.reason = reason;
      this.executorUUID = executorUUID;
      this.executorName = executorName;
      this.removedByUUID = removedByUUID;
      this.removedByName = removedByName;
      this.removedByReason = removedByReason;
      this.dateStart = dateStart;
      this.dateEnd = dateEnd;
      this.serverScope = serverScope;
      this.serverOrigin = serverOrigin;
      this.silent = silent;
      this.ipban = ipban;
      this.active = active;
   }

   @Override
   public long getId() {
      return this.id;
   }

   @Override
   public String getType() {
      return this.type;
   }

   @Override
   public String getUuid() {
      return this.uuid;
   }

   @Override
   public String getIp() {
      return this.ip;
   }

   @Override
   public String getReason() {
      return this.reason;
   }

   @Override
   public String getExecutorUUID() {
      return this.executorUUID;
   }

   @Override
   public String getExecutorName() {
      return this.executorName;
   }

   @Override
   public String getRemovedByUUID() {
      return this.removedByUUID;
   }

   @Override
   public String getRemovedByName() {
      return this.removedByName;
   }

   @Override
   public String getRemovedByReason() {
      return this.removedByReason;
   }

   @Override
   public long getDateStart() {
      return this.dateStart;
   }

   @Override
   public long getDateEnd() {
      return this.dateEnd;
   }

   @Override
   public String getServerScope() {
      return this.serverScope;
   }

   @Override
   public String getServerOrigin() {
      return this.serverOrigin;
   }

   @Override
   public boolean isSilent() {
      return this.silent;
   }

   @Override
   public boolean isIpban() {
      return this.ipban;
   }

   @Override
   public boolean isActive() {
      return this.active;
   }
}
