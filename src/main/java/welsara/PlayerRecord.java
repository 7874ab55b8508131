/*
 * Immutable value holding a player's name, UUID text, IP text and date, any of which may be null.
 * equals and hashCode use all four fields, comparing them through Preconditions.equalsSafe, and
 * toString interleaves the fields with fixed text from the messages table. Several accessors
 * return the same field under different names: getUniqueId and getUuid, getIpAddress and getIp,
 * and component1 to component3 in field order.
 */
package welsara;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

final class PlayerRecord {
   private final String name;
   private final String uuid;
   private final String ip;
   private final Date date;
   /**
    * Filled by the static initializer when the class loads, so toString can index entries 0 to 4.
    */
   private static String[] messages;

   static {
      initMessages();
   }

   public final String getName() {
      return this.name;
   }

   public final String component1() {
      return this.name;
   }

   public final String getUniqueId() {
      return this.uuid;
   }

   public final String component2() {
      return this.uuid;
   }

   public final String getIpAddress() {
      return this.ip;
   }

   public final String getUuid() {
      return this.uuid;
   }

   public final String getIp() {
      return this.ip;
   }

   public final String component3() {
      return this.ip;
   }

   public final Date getDate() {
      return this.date;
   }

   @Override
   public String toString() {
      return messages[0] + this.name + messages[1] + this.uuid + messages[2] + this.ip + messages[3] + this.date + messages[4];
   }

   @Override
   public int hashCode() {
      // Builds ((h(name) * 31 + h(uuid)) * 31 + h(ip)) * 31 + h(date), with a null field counting
      // as 0, so a record of four nulls hashes to 0.
      int result = (this.name != null ? this.name.hashCode() : 0) * 31;
      result = (result + (this.uuid != null ? this.uuid.hashCode() : 0)) * 31;
      result = (result + (this.ip != null ? this.ip.hashCode() : 0)) * 31;
      return result + (this.date != null ? this.date.hashCode() : 0);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // The same reference is equal at once; a null or non-PlayerRecord argument is unequal.
      if (this != other) {
         if (other instanceof PlayerRecord) {
            PlayerRecord record = (PlayerRecord)other;
            if (Preconditions.equalsSafe((Object)this.name, (Object)record.name) && Preconditions.equalsSafe((Object)this.uuid, (Object)record.uuid)
                  && Preconditions.equalsSafe((Object)this.ip, (Object)record.ip) && Preconditions.equalsSafe(this.date, record.date)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   public PlayerRecord(@Nullable String name, @Nullable String uuid, @Nullable String ip, @Nullable Date date) {
      this.name = name;
      this.uuid = uuid;
      this.ip = ip;
      this.date = date;
   }

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", 289932565), StringDecoder.decode("", -998767377), StringDecoder.decode("", 2022464579), StringDecoder.decode("", 1661248695), StringDecoder.decode("", 836718871)};
   }
}
