/*
 * Describes each supported database: its config name, driver class, JDBC URL prefix and the
 * suffixes appended to table and index definitions. The of method maps any config text to a
 * constant, falling back to H2, and supports groups MySQL and MariaDB together.
 */
package welsara;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

// The database kinds config.yml can name; none but H2 has its driver bundled.
enum StorageType {
   H2("h2", "org.h2.Driver", "jdbc:h2:", "", ""),
   /**
    * The option strings begin with a space so they can be appended straight after a definition; H2
    * and PostgreSQL use empty ones.
    */
   MYSQL("mysql", "com.mysql.cj.jdbc.Driver", "jdbc:mysql://", " CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci", " CHARACTER SET ascii"),
   MARIADB("mariadb", "org.mariadb.jdbc.Driver", "jdbc:mariadb://", " CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci", " CHARACTER SET ascii"),
   PGSQL("pgsql", "org.postgresql.Driver", "jdbc:postgresql://", "", "");

   private final String name;
   private final String driver;
   private final String urlPrefix;
   private final String tableOptions;
   private final String indexOptions;

   StorageType(String name, String driver, String urlPrefix, String tableOptions, String indexOptions) {
      this.name = name;
      this.driver = driver;
      this.urlPrefix = urlPrefix;
      this.tableOptions = tableOptions;
      this.indexOptions = indexOptions;
   }

   @NotNull
   public final String getName() {
      return this.name;
   }

   @NotNull
   public final String getDriver() {
      return this.driver;
   }

   @NotNull
   public final String getUrlPrefix() {
      return this.urlPrefix;
   }

   @NotNull
   public final String getTableOptions() {
      return this.tableOptions;
   }

   @NotNull
   public final String getIndexOptions() {
      return this.indexOptions;
   }

   // Whether the named storage type belongs to this one's family (MySQL and MariaDB are one family).
   public final boolean supports(@NotNull String type) {
      StorageType other = of(type);
      // For example, MYSQL.supports("MariaDB") is true, while H2.supports("pgsql") is false.
      return other == this || this.isMySql() && other.isMySql();
   }

   private boolean isMySql() {
      return this == MYSQL || this == MARIADB;
   }

   public final boolean isSupported(@NotNull String dialect) {
      return this.supports(dialect);
   }

   @NotNull
   public static StorageType of(@NotNull String type) {
      // Matching ignores case; "PostgreSQL" matches no name but starts with "postgres", so it
      // gives PGSQL, and an unknown name such as "sqlite" gives H2 rather than failing.
      String name = type.toLowerCase(Locale.ENGLISH);
      for (StorageType storageType : values()) {
         if (storageType.name.equals(name)) {
            return storageType;
         }
      }
      return name.startsWith("postgres") ? PGSQL : H2;
   }
}
