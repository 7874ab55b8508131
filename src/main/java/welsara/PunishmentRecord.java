package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// One row of a punishment table.
final class PunishmentRecord {
   private final PunishmentType type;
   private final String uuid;
   private final String ip;
   private final CharSequence reason;
   private final String executorUuid;
   private final String executorName;
   private final String serverScope;
   private final String serverOrigin;
   private final long dateStart;
   private final long dateEnd;
   private final byte template;
   private final boolean silent;
   private final boolean ipban;
   private final boolean active;
   private final long id;
   // set when the row is read back or removed
   String removedByUuid;
   String removedByName;
   String removedByReason;

   /**
    * Only type and reason are declared non-null. A dateEnd of 0 or less marks a punishment with no
    * end (see isTemporary).
    */
   public PunishmentRecord(@NotNull PunishmentType type, @Nullable String uuid, @Nullable String ip, @NotNull CharSequence reason, @Nullable String executorUuid,
         @Nullable String executorName, @Nullable String serverScope, @Nullable String serverOrigin, long dateStart, long dateEnd, byte template, boolean silent,
         boolean ipban, boolean active, long id) {
      this.type = type;
      this.uuid = uuid;
      this.ip = ip;
      this.reason = reason;
      this.executorUuid = executorUuid;
      this.executorName = executorName;
      this.serverScope = serverScope;
      this.serverOrigin = serverOrigin;
      this.dateStart = dateStart;
      this.dateEnd = dateEnd;
      this.template = template;
      this.silent = silent;
      this.ipban = ipban;
      this.active = active;
      this.id = id;
   }

   /**
    * When bit 16384 of mask is set, the id is replaced by -1. E.g. mask 16384 with id 7 stores -1.
    * The marker is not read.
    */
   public PunishmentRecord(PunishmentType type, String uuid, String ip, CharSequence reason, String executorUuid, String executorName, String serverScope,
         String serverOrigin, long dateStart, long dateEnd, byte template, boolean silent, boolean ipban, boolean active, long id, int mask, Object marker) {
      this(type, uuid, ip, reason, executorUuid, executorName, serverScope, serverOrigin, dateStart, dateEnd, template, silent, ipban, active,
            (mask & 16384) != 0 ? -1L : id);
   }

   public final long getId() {
      return this.id;
   }

   @NotNull
   public final PunishmentType getType() {
      return this.type;
   }

   @Nullable
   public final String getUuid() {
      return this.uuid;
   }

   @Nullable
   public final String getIp() {
      return this.ip;
   }

   @NotNull
   public final CharSequence getReason() {
      return this.reason;
   }

   @Nullable
   public final String getExecutorUuid() {
      return this.executorUuid;
   }

   @Nullable
   public final String getExecutorName() {
      return this.executorName;
   }

   @Nullable
   public final String getRemovedByUuid() {
      return this.removedByUuid;
   }

   @Nullable
   public final String getRemovedByName() {
      return this.removedByName;
   }

   @Nullable
   public final String getRemovedByReason() {
      return this.removedByReason;
   }

   public final long getDateStart() {
      return this.dateStart;
   }

   public final long getDateEnd() {
      return this.dateEnd;
   }

   @Nullable
   public final String getServerScope() {
      return this.serverScope;
   }

   @Nullable
   public final String getServerOrigin() {
      return this.serverOrigin;
   }

   public final boolean isSilent() {
      return this.silent;
   }

   public final boolean isIpban() {
      return this.ipban;
   }

   public final boolean isActive() {
      return this.active;
   }

   /**
    * Only a positive end time makes a punishment temporary; 0 or a negative value never ends.
    */
   public final boolean isTemporary() {
      return this.dateEnd > 0L;
   }

   /**
    * Same value as getServerScope.
    */
   @Nullable
   public final String getServer() {
      return this.serverScope;
   }

   /**
    * The template byte given to the constructor.
    */
   public final byte getCode() {
      return this.template;
   }

   /**
    * An inactive row is REMOVED when it names who removed it, and EXPIRED otherwise. An active row
    * whose end time has passed is EXPIRED too, even though its active flag is still set.
    */
   @NotNull
   public final RecordState getState() {
      if (!this.active) {
         return this.removedByName != null || this.removedByUuid != null ? RecordState.REMOVED : RecordState.EXPIRED;
      }
      return this.isTemporary() && this.dateEnd <= System.currentTimeMillis() ? RecordState.EXPIRED : RecordState.ACTIVE;
   }

   // Whether this punishment is in force at the given time for the player with this UUID or (IP bans) this IP.
   public final boolean appliesTo(@Nullable String uuid, @Nullable String ip, long time) {
      // The end time is exclusive: a punishment ending at time t no longer applies at t.
      if (!this.active || this.isTemporary() && this.dateEnd <= time) {
         return false;
      }
      // UUIDs compare ignoring case. IPs compare exactly and count only for IP bans.
      return uuid != null && uuid.equalsIgnoreCase(this.uuid) || this.ipban && ip != null && ip.equals(this.ip);
   }

   /**
    * It must also cover this server. A null or "*" scope on the record covers every server, and a
    * null scope argument accepts any record.
    */
   public final boolean matches(@Nullable String uuid, @Nullable String ip, @Nullable String scope) {
      String recordScope = this.serverScope;
      return this.appliesTo(uuid, ip, System.currentTimeMillis())
            && (recordScope == null || recordScope.equals("*") || scope == null || recordScope.equalsIgnoreCase(scope));
   }

   /**
    * Returns an inactive copy carrying the remover's details. This record keeps its own state.
    */
   @NotNull
   final PunishmentRecord removed(@Nullable String byUuid, @Nullable String byName, @Nullable String reason) {
      PunishmentRecord record = new PunishmentRecord(this.type, this.uuid, this.ip, this.reason, this.executorUuid, this.executorName, this.serverScope,
            this.serverOrigin, this.dateStart, this.dateEnd, this.template, this.silent, this.ipban, false, this.id);
      record.removedByUuid = byUuid;
      record.removedByName = byName;
      record.removedByReason = reason;
      return record;
   }

   @Override
   public String toString() {
      return "PunishmentRecord(type=" + this.type + ", id=" + this.id + ", uuid=" + this.uuid + ", ip=" + this.ip + ", reason=" + this.reason + ", active=" + this.active + ')';
   }
}
