/*
 * Reads the plugin's settings once, in the constructor, from a ResourceWriter into fields that the
 * rest of the program reads through getters. Before any key is read, the constructor copies
 * overrides parsed from an environment variable into that same config, so every later read sees
 * them. Each setting is read with a default, and a few are then normalized: the storage type is
 * lower-cased and collapsed, server-type aliases map to one value, the names list is forced to
 * start with a fixed entry, command lists gain trailing spaces, and one section becomes
 * DurationLimit objects. Partway through, the constructor calls loadServerUuid, which reads or
 * writes a UUID file in the plugin data folder to fix this server's name and UUID. Every key,
 * default and message is an index into the static strings table, which the static initializer
 * fills before any constructor can run. Only debugLevel, serverUuid, serverName and storageType
 * can change after construction, through their setters.
 */
package welsara;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

final class Config implements SettingsConfig {
   /**
    * Negative config values are clamped to 0 in the constructor, but setDebugLevel stores any byte
    * as given.
    */
   private byte debugLevel;
   private final String permissionWorld;
   /**
    * Set from the second element of loadServerUuid's result during construction; setServerUuid can
    * replace it later without any length check.
    */
   private String serverUuid;
   /**
    * Set from loadServerUuid's first element, where a reserved name has already been swapped for a
    * fixed fallback; getDefaultServer and getMainServer both return this value.
    */
   private String serverName;
   /**
    * Lower-cased with Locale.ENGLISH and possibly collapsed to one canonical value in the
    * constructor; setStorageType stores its argument without that normalization.
    */
   private String storageType;
   private final String port;
   private final String user;
   private final String password;
   private final String host;
   private final String database;
   private final String serverType;
   private final String poolName;
   /**
    * After construction the first element equals the first built-in default name, because a
    * configured list starting with anything else is replaced by the whole default list.
    */
   private final String[] names;
   private final int poolSize;
   private final int timeout;
   private final long cacheExpiry;
   private final long cacheSize;
   private final long syncInterval;
   private final long flushInterval;
   private final boolean showLogs;
   /**
    * One entry per configured item, each ending with a space; mutedCommands holds the same items
    * without the added spaces.
    */
   private final List mutedCommandPrefixes;
   private final Set mutedCommands;
   /**
    * Built from the second command list by the same trailing-space rule; restrictedCommands holds
    * the unmodified items.
    */
   private final List restrictedCommandPrefixes;
   private final Set restrictedCommands;
   /**
    * Raw entries of a string list, empty when the key is absent; getServerNames returns
    * lower-cased copies of them.
    */
   private final String[] ignored;
   private final boolean checkTables;
   private final boolean useSsl;
   private final String tableEngine;
   private final boolean checkVersion;
   private final String driver;
   private final String[] jdbcArgs;
   private final String[] jdbcParams;
   private final boolean pruneOld;
   private final boolean compressed;
   private final String charset;
   private final String tableSchema;
   private final String collation;
   private final String sslMode;
   private final String timezone;
   private final String serverTimezone;
   private final String options;
   private final int threadsPerPool;
   private final int maxAttempts;
   private final int connectTimeout;
   private final long rate;
   private final int maxConnections;
   private final int retryCount;
   private final boolean reconnect;
   private final boolean keepAlive;
   private final boolean cacheStatements;
   private final boolean debugSql;
   private final boolean useUnicode;
   private final boolean useLocks;
   private final boolean useTransactions;
   private final boolean verboseLogs;
   private final boolean nullable;
   private final boolean failFast;
   private final boolean sqlLogs;
   private final boolean preload;
   private final boolean strict;
   private final boolean lazy;
   private final boolean autoCommit;
   private final boolean validate;
   private final boolean enforce;
   private final boolean cleanup;
   private final boolean forceInit;
   private final boolean traceSql;
   private final boolean cacheDisabled;
   private final boolean readOnly;
   private final boolean forceSave;
   private final boolean autoFlush;
   private final boolean hiddenFromStaff;
   private final boolean cacheResults;
   private final boolean hideIps;
   private final boolean vaultServiceListenerEnabled;
   private final boolean restore;
   private final boolean delayed;
   private final boolean consoleNotifyEnabled;
   private final boolean signMuteListenerEnabled;
   private final boolean clearChatLogged;
   private final boolean commandListenerEnabled;
   private final boolean notifyEnabled;
   private final boolean namespaceStripEnabled;
   private final boolean syncEnabled;
   private final boolean useTls;
   private final boolean compact;
   private final boolean dryRun;
   private final boolean isolated;
   private final boolean useAll;
   private final boolean allowLocal;
   private final boolean noWrite;
   private final boolean autoSave;
   private final boolean anyUnknown;
   private final boolean quiet;
   private final String jdbcUrl;
   private final String[] servers;
   private final String[] permissionGroups;
   private final String[] urlParts;
   /**
    * Entries of a string list whose default, when the key is absent, is a single built-in entry.
    */
   private final List defaults2;
   /**
    * One DurationLimit per child section of a config section; empty when that section is missing.
    */
   private final List defaults;
   /**
    * getExcludedSet returns this same set object, not a copy, so changes made through it are seen
    * by every reader of this config.
    */
   private final Set excludedSet;
   /**
    * Read from a primary key, or from a second key when the primary is absent; anyUnknown records
    * whether any entry is a special target.
    */
   private final List allowed2;
   private final Set allowedSet;
   private final long maxBytes;
   /**
    * At least 40 after construction, whatever smaller value the config holds; the default is 60.
    */
   private final long heartbeat;
   private final int ipReportMinimum;
   private final int bufferSize;
   private final int defaultLimit;
   /**
    * Stored as a byte; getTabCompleteLimit masks it with 0xFF so it reads as a value from 0 to
    * 255.
    */
   private final byte level;
   private final BukkitPlugin plugin;
   private final ResourceWriter config;
   /**
    * Keys, defaults and messages used by the constructor and loadServerUuid, addressed by fixed
    * index and filled once by initStrings.
    */
   private static String[] strings;

   static {
      // Must run before any Config is built, since every key lookup in the constructor indexes
      // this table.
      initStrings();
   }

   public final boolean isUseTransactions() {
      return useTransactions;
   }

   public final String getUser() {
      return user;
   }

   public final boolean isReadOnly() {
      return readOnly;
   }

   public final boolean isAnyUnknown() {
      return anyUnknown;
   }

   public final boolean isCleanup() {
      return cleanup;
   }

   public final boolean isUseLocks() {
      return useLocks;
   }

   /**
    * Returns the field itself, so every caller shares the same set rather than receiving a copy.
    */
   public final Set getAllowedSet() {
      return allowedSet;
   }

   public final int getMaxConnections() {
      return maxConnections;
   }

   public final int getDefaultLimit() {
      return defaultLimit;
   }

   public final boolean isVaultServiceListenerEnabled() {
      return vaultServiceListenerEnabled;
   }

   public final boolean isCompressed() {
      return compressed;
   }

   public final String getCharset() {
      return charset;
   }

   public final boolean isConsoleNotifyEnabled() {
      return consoleNotifyEnabled;
   }

   public final int getMaxAttempts() {
      return maxAttempts;
   }

   public final boolean isAutoCommit() {
      return autoCommit;
   }

   public final boolean isLazy() {
      return lazy;
   }

   public final int getThreadsPerPool() {
      return threadsPerPool;
   }

   public final boolean isNamespaceStripEnabled() {
      return namespaceStripEnabled;
   }

   /**
    * Backed by the clearChatLogged field.
    */
   public final boolean isLogged() {
      return clearChatLogged;
   }

   /**
    * Returns the stored list itself; its entries already carry the trailing space added in the
    * constructor.
    */
   public final List getRestrictedCommandPrefixes() {
      return restrictedCommandPrefixes;
   }

   public final boolean isCommandListenerEnabled() {
      return commandListenerEnabled;
   }

   public final boolean isNullable() {
      return nullable;
   }

   public final boolean isIsolated() {
      return isolated;
   }

   public final boolean isEnforce() {
      return enforce;
   }

   /**
    * Never negative straight after construction, but can be negative after setDebugLevel.
    */
   public final byte getDebugLevel() {
      return debugLevel;
   }

   public final boolean isSignMuteListenerEnabled() {
      return signMuteListenerEnabled;
   }

   public final String getDatabase() {
      return database;
   }

   public final long getCacheSize() {
      return cacheSize;
   }

   public final long getMaxBytes() {
      return maxBytes;
   }

   public final boolean isFailFast() {
      return failFast;
   }

   public final String getTimezone() {
      return timezone;
   }

   // Default-argument bridge: regenerate defaults to false.
   public static Pair loadServerUuid$default(Config config, boolean regenerate, int mask, Object marker) {
      // Bit 1 of mask marks regenerate as omitted, so a caller passing mask 1, as the constructor
      // does, gets loadServerUuid(false) whatever regenerate held.
      if ((mask & 1) != 0) {
         regenerate = false;
      }
      return config.loadServerUuid(regenerate);
   }

   /**
    * Replaces the value from loadServerUuid in memory only; the UUID file is not rewritten here.
    */
   public final void setServerUuid(@NotNull String serverUuid) {
      this.serverUuid = serverUuid;
   }

   public final String getHost() {
      return host;
   }

   public final List getDefaults2() {
      return defaults2;
   }

   /**
    * Returns the array itself, so writes into it change this config's names.
    */
   public final String[] getNames() {
      return names;
   }

   public final String[] getServers() {
      return servers;
   }

   public final String[] getUrlParts() {
      return urlParts;
   }

   // Default-argument bridge: falls back to the plugin's main config.
   public Config(BukkitPlugin plugin, ResourceWriter config, int mask, DefaultConstructorMarker marker) {
      // Bit 2 of mask marks the config argument as omitted, so plugin.getMainConfig() is passed
      // instead; with that bit clear the given config is used.
      this(plugin, (mask & 2) != 0 ? plugin.getMainConfig() : config);
   }

   public final boolean isCheckVersion() {
      return checkVersion;
   }

   public final boolean isReconnect() {
      return reconnect;
   }

   public final Set getMutedCommands() {
      return mutedCommands;
   }

   /**
    * Makes a new random UUID on each call and formats it with Uuids.format; loadServerUuid uses it
    * both for a value it saves and for a fallback it never saves.
    */
   public final String generateServerUuid() {
      return Uuids.INSTANCE.format(UUID.randomUUID());
   }

   public final int getRetryCount() {
      return retryCount;
   }

   public final boolean isNoWrite() {
      return noWrite;
   }

   public final boolean isDryRun() {
      return dryRun;
   }

   public final boolean isForceInit() {
      return forceInit;
   }

   public final String getDriver() {
      return driver;
   }

   public final String getStorageType() {
      return storageType;
   }

   public final Set getRestrictedCommands() {
      return restrictedCommands;
   }

   public final long getCacheExpiry() {
      return cacheExpiry;
   }

   public final BukkitPlugin getPlugin() {
      return plugin;
   }

   public final boolean isCacheStatements() {
      return cacheStatements;
   }

   public final ResourceWriter getConfig() {
      return config;
   }

   public final Set getExcludedSet() {
      return excludedSet;
   }

   public final String[] getJdbcArgs() {
      return jdbcArgs;
   }

   public final boolean isUseSsl() {
      return useSsl;
   }

   /**
    * Returns a Pair of server name and server UUID. The name comes from the config, and a reserved
    * name is logged and swapped for a fixed fallback. The UUID comes from a file in the plugin
    * data folder: a stored value of exactly 32 characters is reused, and otherwise a value is
    * saved. An exception while loading or saving is printed and leads to a fresh UUID kept in
    * memory only.
    */
   public final Pair loadServerUuid(boolean regenerate) {
      Dependency dependency = plugin.getService(Dependency.class);
      String name = config.getStringOr(strings[22], strings[23]);
      // A name that isReserved rejects is logged and then replaced by a fixed fallback string.
      if (ServerScopes.targets.isReserved(name)) {
         dependency.log((Object) (strings[24] + name + strings[25]));
         name = strings[26];
      }
      String storedUuid = null;
      File file = new File(plugin.getDataFolder(), strings[27]);
      try {
         // A missing file forces a write, so later starts find the same UUID; a true regenerate
         // also forces one.
         boolean save = regenerate || !file.exists();
         ResourceWriter uuidConfig = plugin.loadConfig(file);
         String value = uuidConfig.getStringOr(strings[28], null);
         // Only a value of exactly 32 characters counts as stored: a null value, or a hyphenated
         // 36-character UUID text, sets save and leads to a generated value being written.
         if (value != null && value.length() == 32) {
            storedUuid = value;
            dependency.logAt((byte) 100, strings[29]);
         } else {
            save = true;
         }
         // setFirstRun(false) is reached only when no save was needed, so a run that writes the
         // file leaves the dependency's first-run state as it was.
         if (save) {
            if (storedUuid == null) {
               storedUuid = generateServerUuid();
            }
            uuidConfig.set(strings[30], (Object) storedUuid);
            uuidConfig.save();
         } else {
            dependency.setFirstRun(false);
         }
      } catch (Exception e) {
         // Failures are printed, not rethrown, and also clear the first-run state; storedUuid may
         // still be null at this point.
         e.printStackTrace();
         dependency.setFirstRun(false);
      }
      // Covers the exception path: when nothing was stored or generated, a fresh UUID is made here
      // and is not written to the file.
      String uuid = storedUuid;
      if (uuid == null) {
         uuid = generateServerUuid();
      }
      Pair result = TuplesKt.to(name, uuid);
      // Logs the resolved name only when the dependency reports level 10.
      if (dependency.isLevel((byte) 10)) {
         dependency.log((Object) (strings[31] + (String) result.getFirst() + '"'));
      }
      return result;
   }

   public final String getJdbcUrl() {
      return jdbcUrl;
   }

   public final boolean isSyncEnabled() {
      return syncEnabled;
   }

   public final boolean isNotifyEnabled() {
      return notifyEnabled;
   }

   public final boolean isHiddenFromStaff() {
      return hiddenFromStaff;
   }

   public final boolean isForceSave() {
      return forceSave;
   }

   public final byte getLevel() {
      return level;
   }

   public final boolean isVerboseLogs() {
      return verboseLogs;
   }

   public final boolean isQuiet() {
      return quiet;
   }

   public final String getTableSchema() {
      return tableSchema;
   }

   /**
    * Unlike the constructor, no clamp is applied here, so a negative level can be stored.
    */
   public final void setDebugLevel(byte level) {
      debugLevel = level;
   }

   public final long getHeartbeat() {
      return heartbeat;
   }

   public final String getPermissionWorld() {
      return permissionWorld;
   }

   public final int getBufferSize() {
      return bufferSize;
   }

   public final boolean isUseTls() {
      return useTls;
   }

   public final int getIpReportMinimum() {
      return ipReportMinimum;
   }

   public final List getMutedCommandPrefixes() {
      return mutedCommandPrefixes;
   }

   public final boolean isPruneOld() {
      return pruneOld;
   }

   public final String[] getPermissionGroups() {
      return permissionGroups;
   }

   public final boolean isUseUnicode() {
      return useUnicode;
   }

   public final String[] getJdbcParams() {
      return jdbcParams;
   }

   public final boolean isCacheDisabled() {
      return cacheDisabled;
   }

   public final boolean isAutoFlush() {
      return autoFlush;
   }

   public final long getRate() {
      return rate;
   }

   public final List getDefaults() {
      return defaults;
   }

   public final boolean isCompact() {
      return compact;
   }

   public final boolean isSqlLogs() {
      return sqlLogs;
   }

   public final boolean isCacheResults() {
      return cacheResults;
   }

   public final boolean isStrict() {
      return strict;
   }

   public final int getPoolSize() {
      return poolSize;
   }

   public final String getServerTimezone() {
      return serverTimezone;
   }

   public final String getServerUuid() {
      return serverUuid;
   }

   public final String getOptions() {
      return options;
   }

   public final boolean isShowLogs() {
      return showLogs;
   }

   public final boolean isAutoSave() {
      return autoSave;
   }

   public final boolean isValidate() {
      return validate;
   }

   public final String getSslMode() {
      return sslMode;
   }

   /**
    * Reads every setting in a fixed order that later steps depend on: the overrides must be
    * applied before any read, and the warnings at the end call getters of fields assigned above.
    * Only the credentials file read and loadServerUuid catch their own exceptions; nothing else in
    * the constructor catches.
    */
   public Config(@NotNull BukkitPlugin plugin, @NotNull ResourceWriter config) {
      this.plugin = plugin;
      this.config = config;
      Dependency dependency = this.plugin.getService(Dependency.class);
      // this is handed to the dependency before any field is assigned, so anything read from it
      // during attach sees fields still at their default values.
      dependency.attach(this);
      // Settings given as JSON in an environment variable override the config file.
      String overrides = System.getenv(strings[33]);
      // Each parsed key is written into the same config object that every read below uses, so an
      // override applies to all settings that follow.
      if (overrides != null) {
         HashMap values = (HashMap) new JsonReader().parse(overrides);
         // only the keys are logged, the values may hold credentials
         getPlugin().getLogger().info(strings[34] + values.keySet());
         for (Object entryObject : values.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObject;
            getConfig().set((String) entry.getKey(), entry.getValue());
         }
      }
      // Math.max clamps a configured -3 to 0; the default is 0.
      this.debugLevel = (byte) Math.max(0, config.getInt(strings[36], 0));
      this.verboseLogs = config.getBooleanOr(strings[37], false);
      // Lower-casing with Locale.ENGLISH gives the same result under any default locale of the
      // JVM.
      String type = config.getStringOr(strings[38], strings[39]).toLowerCase(Locale.ENGLISH);
      // Any type beginning with a fixed prefix is replaced by one canonical value; the match runs
      // case-sensitively on the already lower-cased text.
      if (StringUtils.startsWith(type, strings[41], false, 2, null)) {
         type = strings[42];
      }
      this.storageType = type;
      String portValue = config.getStringOr(strings[43], strings[44]);
      String hostValue = config.getStringOr(strings[45], strings[46]);
      String userValue = config.getStringOr(strings[47], strings[48]);
      String passwordValue = config.getStringOr(strings[49], strings[50]);
      // For one storage type only, an optional credentials file in the data folder supplies user
      // and password; each keeps its config value when its key is absent from the file, and a
      // failure while loading is printed and otherwise ignored.
      if (Preconditions.equalsSafe((Object) type, (Object) strings[51])) {
         try {
            File file = new File(this.plugin.getDataFolder(), strings[52]);
            if (file.exists()) {
               ResourceWriter credentials = this.plugin.loadConfig(file);
               userValue = credentials.getStringOr(strings[53], userValue);
               passwordValue = credentials.getStringOr(strings[54], passwordValue);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      this.port = portValue;
      this.user = userValue;
      this.password = passwordValue;
      this.host = hostValue;
      this.database = config.getStringOr(strings[55], strings[56]);
      String typeValue = config.getStringOr(strings[57], strings[58]);
      String resolvedType;
      // A server type equal to one fixed value is kept as it is; otherwise, if its lower-cased
      // form is one of four aliases, it becomes a single canonical value, and any other value
      // keeps its original case.
      if (!Preconditions.equalsSafe((Object) typeValue, (Object) strings[59])) {
         String[] aliases = {strings[60], strings[61], strings[62], strings[63]};
         if (ArrayUtils.contains(aliases, typeValue.toLowerCase(Locale.ENGLISH))) {
            resolvedType = strings[65];
         } else {
            resolvedType = typeValue;
         }
      } else {
         resolvedType = typeValue;
      }
      this.serverType = resolvedType;
      this.poolName = config.getStringOr(strings[66], strings[67]);
      String firstName = strings[68];
      String[] defaultNames = {firstName, strings[69], strings[70], strings[71], strings[72], strings[73]};
      String namesKey = strings[74];
      String[] nameList;
      // An absent key yields a copy of the defaults; a present key yields the configured list,
      // even an empty one.
      if (!getConfig().hasResource(namesKey)) {
         nameList = Arrays.copyOf(defaultNames, defaultNames.length);
      } else {
         nameList = (String[]) ((Collection) getConfig().getStringList(namesKey)).toArray(new String[0]);
      }
      // A configured list whose first element differs from the first default is discarded in full
      // and logged; a list that only moves the first default to second place is also replaced.
      if (!Preconditions.equalsSafe((Object) ArrayUtils.elementAt(nameList, 0), (Object) firstName)) {
         nameList = defaultNames;
         dependency.log((Object) (strings[76] + firstName + strings[77]));
      }
      this.names = nameList;
      this.poolSize = config.getInt(strings[78], 1);
      this.timeout = config.getInt(strings[79], 10);
      String expiryDefault = strings[81];
      // Four long settings are read as text and parsed as doubles, with the default text parsed
      // the same way, or 0.0, as fallback; the long cast drops the fraction, so 2.9 becomes 2 and
      // -2.9 becomes -2.
      this.cacheExpiry = (long) Doubles.INSTANCE.parseOr(getConfig().getStringOr(strings[80], expiryDefault), Doubles.INSTANCE.parseOr(expiryDefault, 0.0));
      String sizeDefault = strings[83];
      this.cacheSize = (long) Doubles.INSTANCE.parseOr(getConfig().getStringOr(strings[82], sizeDefault), Doubles.INSTANCE.parseOr(sizeDefault, 0.0));
      String syncDefault = strings[85];
      this.syncInterval = (long) Doubles.INSTANCE.parseOr(getConfig().getStringOr(strings[84], syncDefault), Doubles.INSTANCE.parseOr(syncDefault, 0.0));
      String flushDefault = strings[87];
      this.flushInterval = (long) Doubles.INSTANCE.parseOr(getConfig().getStringOr(strings[86], flushDefault), Doubles.INSTANCE.parseOr(flushDefault, 0.0));
      // Each child that is itself a section becomes one DurationLimit; other children are skipped,
      // and a missing section leaves the list empty.
      ConfigNode section = config.getSection(strings[88]);
      ArrayList list = new ArrayList<>();
      if (section != null) {
         Collection keys = section.getKeys(false);
         for (Object keyObject : keys) {
            String name = (String) keyObject;
            ConfigNode entry = section.getSection(name);
            if (entry != null) {
               Logger logger = getPlugin().getLogger();
               // Missing required keys only produce warnings, one per key; parsing then continues
               // with the defaults for that entry.
               String[] required = {strings[90], strings[91], strings[92]};
               List<String> missing = new ArrayList<>();
               for (String key : required) {
                  if (entry.get(key) == null) {
                     missing.add(key);
                  }
               }
               for (String missingKey : missing) {
                  String message = strings[93] + name + strings[94] + missingKey + strings[95];
                  String hint = strings[96];
                  // The hint is appended, after a separator string, only when it is non-empty.
                  if (hint.length() > 0) {
                     message = message + strings[97] + hint;
                  }
                  logger.warning(message);
               }
               String positionDefault = strings[98];
               String orientationDefault = strings[99];
               String keyName = entry.getStringOr(strings[100], strings[101]);
               // The two values that feed BanMuteLimits share positionDefault, and the four that
               // feed OtherDurationLimits share orientationDefault; all six are parsed and
               // truncated like the long settings above.
               long x = (long) Doubles.INSTANCE.parseOr(entry.getStringOr(strings[102], positionDefault), Doubles.INSTANCE.parseOr(positionDefault, 0.0));
               long y = (long) Doubles.INSTANCE.parseOr(entry.getStringOr(strings[103], positionDefault), Doubles.INSTANCE.parseOr(positionDefault, 0.0));
               long first = (long) Doubles.INSTANCE.parseOr(entry.getStringOr(strings[104], orientationDefault), Doubles.INSTANCE.parseOr(orientationDefault, 0.0));
               long second = (long) Doubles.INSTANCE.parseOr(entry.getStringOr(strings[105], orientationDefault), Doubles.INSTANCE.parseOr(orientationDefault, 0.0));
               long third = (long) Doubles.INSTANCE.parseOr(entry.getStringOr(strings[106], orientationDefault), Doubles.INSTANCE.parseOr(orientationDefault, 0.0));
               long fourth = (long) Doubles.INSTANCE.parseOr(entry.getStringOr(strings[107], orientationDefault), Doubles.INSTANCE.parseOr(orientationDefault, 0.0));
               // Entries are added in the order getKeys returns the child names.
               list.add(new DurationLimit(keyName, new BanMuteLimits(x, y), new OtherDurationLimits(first, second, third, fourth)));
            }
         }
      }
      this.defaults = (List) list;
      String rateDefault = strings[110];
      // Parsed and truncated the same way as the other long settings, so a fractional configured
      // value loses its fraction.
      this.rate = (long) Doubles.INSTANCE.parseOr(getConfig().getStringOr(strings[109], rateDefault), Doubles.INSTANCE.parseOr(rateDefault, 0.0));
      this.autoFlush = config.getBooleanOr(strings[111], true);
      this.showLogs = config.getBooleanOr(strings[112], true);
      this.sqlLogs = config.getBooleanOr(strings[113], true);
      String columnsKey = strings[114];
      // These defaults apply only when the key is absent from the config.
      String[] defaultColumns = {strings[115], strings[116], strings[117], strings[118]};
      String[] columnNames;
      if (!getConfig().hasResource(columnsKey)) {
         columnNames = Arrays.copyOf(defaultColumns, defaultColumns.length);
      } else {
         columnNames = (String[]) ((Collection) getConfig().getStringList(columnsKey)).toArray(new String[0]);
      }
      String indexesKey = strings[120];
      String[] defaultIndexes = {strings[121], strings[122]};
      String[] indexNames;
      if (!getConfig().hasResource(indexesKey)) {
         indexNames = Arrays.copyOf(defaultIndexes, defaultIndexes.length);
      } else {
         indexNames = (String[]) ((Collection) getConfig().getStringList(indexesKey)).toArray(new String[0]);
      }
      // Each entry is stored with a trailing space.
      Iterable columnIterable = (Iterable) ArrayUtils.asList(columnNames);
      Collection columnList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(columnIterable, 10));
      for (Object columnObject : columnIterable) {
         String column = (String) columnObject;
         // An entry already ending in a space is kept, so "mute" becomes "mute " and "mute " stays
         // as it is; no entry gets two spaces added.
         columnList.add(StringUtils.endsWith((CharSequence) column, ' ', false, 2, null) ? column : column + ' ');
      }
      this.mutedCommandPrefixes = (List) columnList;
      // The set keeps the entries without added spaces, and duplicate entries collapse to one
      // while the prefix list keeps every copy.
      this.mutedCommands = CollectionUtils.toSet((Iterable) ArrayUtils.asList(columnNames));
      Iterable indexIterable = (Iterable) ArrayUtils.asList(indexNames);
      Collection indexList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(indexIterable, 10));
      for (Object indexObject : indexIterable) {
         String index = (String) indexObject;
         // Same rule as the muted list: for example "kick" becomes "kick ".
         indexList.add(StringUtils.endsWith((CharSequence) index, ' ', false, 2, null) ? index : index + ' ');
      }
      this.restrictedCommandPrefixes = (List) indexList;
      // Built from the unmodified index entries, so it differs from restrictedCommandPrefixes only
      // by the added spaces and the removal of duplicates.
      this.restrictedCommands = CollectionUtils.toSet((Iterable) ArrayUtils.asList(indexNames));
      this.tableEngine = config.getStringOr(strings[124], strings[125]);
      String ignoredKey = strings[126];
      // An absent key gives an empty array, since Arrays.copyOf of a length-0 array returns
      // another empty array.
      String[] noIgnored = new String[0];
      String[] ignoredList;
      if (!getConfig().hasResource(ignoredKey)) {
         ignoredList = Arrays.copyOf(noIgnored, noIgnored.length);
      } else {
         ignoredList = (String[]) ((Collection) getConfig().getStringList(ignoredKey)).toArray(new String[0]);
      }
      this.ignored = ignoredList;
      this.checkTables = config.getBooleanOr(strings[128], false);
      // Unlike its neighbours this uses getBoolean with no explicit default, so a missing key
      // yields whatever ResourceWriter.getBoolean returns.
      this.useSsl = config.getBoolean(strings[129]);
      this.maxConnections = config.getInt(strings[130], 9999999);
      this.retryCount = config.getInt(strings[131], 20);
      this.reconnect = config.getBooleanOr(strings[132], true);
      this.keepAlive = config.getBooleanOr(strings[133], true);
      this.cacheStatements = config.getBooleanOr(strings[134], true);
      this.debugSql = config.getBooleanOr(strings[135], true);
      this.useUnicode = config.getBooleanOr(strings[136], false);
      this.useLocks = config.getBooleanOr(strings[137], false);
      this.useTransactions = config.getBooleanOr(strings[138], true);
      this.checkVersion = config.getBooleanOr(strings[139], true);
      this.driver = config.getStringOr(strings[140], strings[141]);
      String argsKey = strings[142];
      String[] noArgs = new String[0];
      String[] argsList;
      if (!getConfig().hasResource(argsKey)) {
         argsList = Arrays.copyOf(noArgs, noArgs.length);
      } else {
         argsList = (String[]) ((Collection) getConfig().getStringList(argsKey)).toArray(new String[0]);
      }
      this.jdbcArgs = argsList;
      String paramsKey = strings[144];
      String[] noParams = new String[0];
      String[] paramsList;
      if (!getConfig().hasResource(paramsKey)) {
         paramsList = Arrays.copyOf(noParams, noParams.length);
      } else {
         paramsList = (String[]) ((Collection) getConfig().getStringList(paramsKey)).toArray(new String[0]);
      }
      this.jdbcParams = paramsList;
      this.quiet = config.getBooleanOr(strings[146], false);
      String serversKey = strings[147];
      String[] noServers = new String[0];
      String[] serverList;
      if (!getConfig().hasResource(serversKey)) {
         serverList = Arrays.copyOf(noServers, noServers.length);
      } else {
         serverList = (String[]) ((Collection) getConfig().getStringList(serversKey)).toArray(new String[0]);
      }
      this.servers = serverList;
      String tagsKey = strings[149];
      String[] noTags = new String[0];
      String[] tagList;
      if (!getConfig().hasResource(tagsKey)) {
         tagList = Arrays.copyOf(noTags, noTags.length);
      } else {
         tagList = (String[]) ((Collection) getConfig().getStringList(tagsKey)).toArray(new String[0]);
      }
      this.permissionGroups = tagList;
      String urlPartsKey = strings[151];
      String[] defaultUrlParts = {strings[152], strings[153], strings[154], strings[155], strings[156]};
      String[] urlPartList;
      if (!getConfig().hasResource(urlPartsKey)) {
         urlPartList = Arrays.copyOf(defaultUrlParts, defaultUrlParts.length);
      } else {
         urlPartList = (String[]) ((Collection) getConfig().getStringList(urlPartsKey)).toArray(new String[0]);
      }
      this.urlParts = urlPartList;
      this.jdbcUrl = config.getStringOr(strings[158], strings[159]);
      this.tableSchema = config.getStringOr(strings[160], strings[161]);
      this.compressed = config.getBooleanOr(strings[162], true);
      this.pruneOld = config.getBooleanOr(strings[163], true);
      this.charset = config.getStringOr(strings[164], strings[165]);
      this.collation = config.getStringOr(strings[166], strings[167]);
      this.timezone = config.getStringOr(strings[168], strings[169]);
      this.serverTimezone = config.getStringOr(strings[170], strings[171]);
      this.sslMode = config.getStringOr(strings[172], strings[173]);
      this.options = config.getStringOr(strings[174], strings[175]);
      this.strict = config.getBooleanOr(strings[176], false);
      this.lazy = config.getBooleanOr(strings[177], false);
      this.threadsPerPool = config.getInt(strings[178], 1);
      this.autoCommit = config.getBooleanOr(strings[179], true);
      this.validate = config.getBooleanOr(strings[180], false);
      this.failFast = config.getBooleanOr(strings[181], true);
      this.preload = config.getBooleanOr(strings[182], true);
      this.cleanup = config.getBooleanOr(strings[183], false);
      this.enforce = config.getBooleanOr(strings[184], false);
      // Clamped so a negative attempt count becomes 0; the default is 5.
      this.maxAttempts = Math.max(0, config.getInt(strings[185], 5));
      boolean init = config.getBooleanOr(strings[186], false);
      // In plugin mode 0, a matching server property forces forceInit on and logs it, overriding a
      // false config value; other modes keep the config value.
      if (this.plugin.getMode() == 0 && ServerProps.instance.contains(strings[187])) {
         dependency.log((Object) strings[188]);
         init = true;
      }
      this.forceInit = init;
      this.connectTimeout = config.getInt(strings[189], 12000);
      this.traceSql = config.getBooleanOr(strings[190], false);
      this.cacheDisabled = config.getBooleanOr(strings[191], false);
      this.readOnly = config.getBooleanOr(strings[192], false);
      // Called with mask 1, so regenerate is false; it reads the same config and touches the UUID
      // file on every construction, before the remaining settings are read.
      Pair identity = loadServerUuid$default(this, false, 1, null);
      this.serverName = (String) identity.getFirst();
      this.serverUuid = (String) identity.getSecond();
      this.permissionWorld = config.getStringOr(strings[193], strings[194]);
      // A configured 10 becomes 40, while the default 60 passes through unchanged.
      this.heartbeat = Math.max(40L, config.getLong(strings[195], 60L));
      this.ipReportMinimum = config.getInt(strings[196], 3);
      String excludedKey = strings[197];
      String[] noExcluded = new String[0];
      String[] excludedList;
      if (!getConfig().hasResource(excludedKey)) {
         excludedList = Arrays.copyOf(noExcluded, noExcluded.length);
      } else {
         excludedList = (String[]) ((Collection) getConfig().getStringList(excludedKey)).toArray(new String[0]);
      }
      // Excluded entries become a set, so duplicates collapse; an absent key gives an empty set.
      this.excludedSet = CollectionUtils.toMutableSet((Iterable) ArrayUtils.asList(excludedList));
      String defaultsKey = strings[199];
      String[] fallbackDefaults = {strings[200]};
      String[] defaultsList;
      if (!getConfig().hasResource(defaultsKey)) {
         defaultsList = Arrays.copyOf(fallbackDefaults, fallbackDefaults.length);
      } else {
         defaultsList = (String[]) ((Collection) getConfig().getStringList(defaultsKey)).toArray(new String[0]);
      }
      this.defaults2 = ArrayUtils.asList(defaultsList);
      // The first key wins; the second one is read as a fallback.
      String allowedKey = strings[202];
      String legacyAllowedKey = strings[203];
      String[] noAllowed = new String[0];
      String[] legacyAllowed;
      // The fallback list is read first because it is the default for the primary key: with only
      // the second key present its list is used, with both present the first key's list wins, and
      // with neither the result is empty.
      if (!getConfig().hasResource(legacyAllowedKey)) {
         legacyAllowed = Arrays.copyOf(noAllowed, noAllowed.length);
      } else {
         legacyAllowed = (String[]) ((Collection) getConfig().getStringList(legacyAllowedKey)).toArray(new String[0]);
      }
      String[] allowedList;
      if (!getConfig().hasResource(allowedKey)) {
         allowedList = Arrays.copyOf(legacyAllowed, legacyAllowed.length);
      } else {
         allowedList = (String[]) ((Collection) getConfig().getStringList(allowedKey)).toArray(new String[0]);
      }
      this.allowed2 = ArrayUtils.asList(allowedList);
      String allowedSetKey = strings[206];
      String[] noAllowedSet = new String[0];
      String[] allowedSetList;
      if (!getConfig().hasResource(allowedSetKey)) {
         allowedSetList = Arrays.copyOf(noAllowedSet, noAllowedSet.length);
      } else {
         allowedSetList = (String[]) ((Collection) getConfig().getStringList(allowedSetKey)).toArray(new String[0]);
      }
      this.allowedSet = CollectionUtils.toMutableSet((Iterable) ArrayUtils.asList(allowedSetList));
      boolean special = false;
      // Stops at the first entry that isSpecialTarget accepts; an empty list leaves anyUnknown
      // false.
      for (Object target : (Iterable) this.allowed2) {
         if (ServerScopes.targets.isSpecialTarget((String) target)) {
            special = true;
            break;
         }
      }
      this.anyUnknown = special;
      this.defaultLimit = config.getInt(strings[208], 10);
      this.cacheResults = config.getBooleanOr(strings[209], true);
      this.hideIps = config.getBooleanOr(strings[210], true);
      this.vaultServiceListenerEnabled = config.getBooleanOr(strings[211], true);
      this.restore = config.getBooleanOr(strings[212], false);
      this.forceSave = config.getBooleanOr(strings[213], false);
      this.delayed = config.getBooleanOr(strings[214], true);
      this.autoSave = config.getBooleanOr(strings[215], false);
      this.signMuteListenerEnabled = config.getBooleanOr(strings[216], true);
      this.hiddenFromStaff = config.getBooleanOr(strings[217], true);
      this.useTls = config.getBooleanOr(strings[218], true);
      this.compact = config.getBooleanOr(strings[219], false);
      this.nullable = config.getBooleanOr(strings[220], false);
      this.clearChatLogged = config.getBooleanOr(strings[221], true);
      this.consoleNotifyEnabled = config.getBooleanOr(strings[222], true);
      this.commandListenerEnabled = config.getBooleanOr(strings[223], true);
      this.namespaceStripEnabled = config.getBooleanOr(strings[224], true);
      this.syncEnabled = config.getBooleanOr(strings[225], true);
      this.notifyEnabled = config.getBooleanOr(strings[226], true);
      // True only when the config asks for it and the plugin mode is 0; in any other mode the
      // setting has no effect.
      this.isolated = config.getBooleanOr(strings[227], false) && this.plugin.getMode() == 0;
      // Writes a static value in ConfigValues as a side effect of building a Config, so each new
      // Config replaces the previous one's level; the default is 6.
      ConfigValues.setLevel(config.getInt(strings[228], 6));
      this.bufferSize = config.getInt(strings[229], 32);
      this.dryRun = config.getBooleanOr(strings[230], false);
      this.noWrite = config.getBooleanOr(strings[231], false);
      this.useAll = config.getBooleanOr(strings[232], false);
      this.allowLocal = config.getBooleanOr(strings[233], false);
      String bytesDefault = strings[235];
      this.maxBytes = (long) Doubles.INSTANCE.parseOr(getConfig().getStringOr(strings[234], bytesDefault), Doubles.INSTANCE.parseOr(bytesDefault, 0.0));
      int levelValue = config.getInt(strings[236], 16);
      // The int is narrowed to a byte before UnsignedByte.of, so only its low eight bits survive:
      // a configured 300 narrows to 44, and the default 16 is unchanged.
      this.level = UnsignedByte.of((byte) levelValue);
      Logger logger = getPlugin().getLogger();
      // These warnings run after every field they test has been assigned; moved above those
      // assignments they would read false for each flag.
      if (!isDelayed()) {
         logger.warning(strings[237]);
      }
      if (isIsolated()) {
         logger.warning(strings[238]);
      }
      if (isUseAll()) {
         logger.warning(strings[239]);
      }
      if (isAllowLocal()) {
         logger.warning(strings[240]);
      }
      // In debug mode, the joined DurationLimit list, the two command source arrays and the
      // permission groups are logged together as one summary string.
      if (dependency.isDebug()) {
         CharSequence summary = (CharSequence) CollectionUtils.joinToString$default((Iterable) this.defaults, null, null, null, 0, null, null, 63, null);
         String lists = strings[241] + Arrays.toString(columnNames) + Arrays.toString(indexNames);
         if (lists.length() > 0) {
            summary = summary.toString() + strings[242] + lists;
         }
         String tagText = strings[243] + Arrays.toString(this.permissionGroups);
         if (tagText.length() > 0) {
            summary = summary.toString() + strings[244] + tagText;
         }
         dependency.log(summary);
      }
   }

   public final boolean isRestore() {
      return restore;
   }

   public final long getSyncInterval() {
      return syncInterval;
   }

   public final boolean isDelayed() {
      return delayed;
   }

   public final String getServerType() {
      return serverType;
   }

   public final String getPoolName() {
      return poolName;
   }

   public final boolean isUseAll() {
      return useAll;
   }

   public final boolean isAllowLocal() {
      return allowLocal;
   }

   public final List getAllowed2() {
      return allowed2;
   }

   public final boolean isPreload() {
      return preload;
   }

   public final boolean isCheckTables() {
      return checkTables;
   }

   public final String getTableEngine() {
      return tableEngine;
   }

   public final String getPassword() {
      return password;
   }

   public final int getConnectTimeout() {
      return connectTimeout;
   }

   private static final void initStrings() {
      // Builds the table that every index in this class points into; the constructor and
      // loadServerUuid rely on entry positions, so inserting or removing one entry shifts every
      // later key.
      strings = new String[]{StringDecoder.decode("", 2011023582), StringDecoder.decode("", 1943863657), StringDecoder.decode("", 997009783), StringDecoder.decode("", 493432169), StringDecoder.decode("", 1426010854), StringDecoder.decode("", -1202655023), StringDecoder.decode("", 310479809), StringDecoder.decode("", 547895233), StringDecoder.decode("", -788597497), StringDecoder.decode("", -292530994), StringDecoder.decode("", -807604494), StringDecoder.decode("", 1024934448), StringDecoder.decode("", -1133073166), StringDecoder.decode("", -291697135), StringDecoder.decode("", -887501905), StringDecoder.decode("", 452109114), StringDecoder.decode("", -83534439), StringDecoder.decode("", -1695446839), StringDecoder.decode("", 1544332038), StringDecoder.decode("", 1144346904), StringDecoder.decode("", -640337893), StringDecoder.decode("", -853381110), StringDecoder.decode("", -1077315573), StringDecoder.decode("", 587041980), StringDecoder.decode("", -940127802), StringDecoder.decode("", -1907660736), StringDecoder.decode("", -2017822795), StringDecoder.decode("", -712930600), StringDecoder.decode("", -807448893), StringDecoder.decode("", -1783530714), StringDecoder.decode("", -520925028), StringDecoder.decode("", 1155547801), StringDecoder.decode("", -2062953113), StringDecoder.decode("", -718219432), StringDecoder.decode("", -483825941), StringDecoder.decode("", -1376313371), StringDecoder.decode("", -797213841), StringDecoder.decode("", 1049605859), StringDecoder.decode("", -2112668508), StringDecoder.decode("", 447736988), StringDecoder.decode("", 140801323), StringDecoder.decode("", -1567635117), StringDecoder.decode("", -434332548), StringDecoder.decode("", 1182380910), StringDecoder.decode("", 1169972331), StringDecoder.decode("", -1010504012), StringDecoder.decode("", -1117911845), StringDecoder.decode("", -910542822), StringDecoder.decode("", 1851044855), StringDecoder.decode("", 1720248316), StringDecoder.decode("", -92737649), StringDecoder.decode("", -1491714741), StringDecoder.decode("", -527886445), StringDecoder.decode("", -182758495), StringDecoder.decode("", -722983727), StringDecoder.decode("", 273278538), StringDecoder.decode("", -1366164607), StringDecoder.decode("", 1735901297), StringDecoder.decode("", 586976796), StringDecoder.decode("", 407021120), StringDecoder.decode("", -611780984), StringDecoder.decode("", -408719513), StringDecoder.decode("", 1972418183), StringDecoder.decode("", -1068105079), StringDecoder.decode("", 1671525879), StringDecoder.decode("", 1506053005), StringDecoder.decode("", 1423027644), StringDecoder.decode("", -1465600245), StringDecoder.decode("", 1923868603), StringDecoder.decode("", -1962356466), StringDecoder.decode("", -994184249), StringDecoder.decode("", -1901804045), StringDecoder.decode("", 1680076958), StringDecoder.decode("", -224305358), StringDecoder.decode("", -819766627), StringDecoder.decode("", -1894556010), StringDecoder.decode("", 138742856), StringDecoder.decode("", -1645717531), StringDecoder.decode("", -1671283511), StringDecoder.decode("", 1785247749), StringDecoder.decode("", 94605802), StringDecoder.decode("", 1019963479), StringDecoder.decode("", -987603358), StringDecoder.decode("", 1179043356), StringDecoder.decode("", 1321891783), StringDecoder.decode("", 1042303214), StringDecoder.decode("", 1772006894), StringDecoder.decode("", -1782919588), StringDecoder.decode("", 650258958), StringDecoder.decode("", -680731147), StringDecoder.decode("", -1160199816), StringDecoder.decode("", -1775697191), StringDecoder.decode("", -511365841), StringDecoder.decode("", -925599312), StringDecoder.decode("", -183355519), StringDecoder.decode("", 1465405638), StringDecoder.decode("", 136884285), StringDecoder.decode("", -1230205672), StringDecoder.decode("", 195477729), StringDecoder.decode("", 1381830193), StringDecoder.decode("", 1766755909), StringDecoder.decode("", 755262651), StringDecoder.decode("", -298178273), StringDecoder.decode("", -2023720745), StringDecoder.decode("", 386054133), StringDecoder.decode("", 1140935254), StringDecoder.decode("", 952462435), StringDecoder.decode("", 1109869453), StringDecoder.decode("", 1640816297), StringDecoder.decode("", 1589920657), StringDecoder.decode("", 139369942), StringDecoder.decode("", 391109005), StringDecoder.decode("", -1755928020), StringDecoder.decode("", 1136657252), StringDecoder.decode("", 15630253), StringDecoder.decode("", 503519710), StringDecoder.decode("", 1978015710), StringDecoder.decode("", -278776803), StringDecoder.decode("", 573898669), StringDecoder.decode("", 112837367), StringDecoder.decode("", 1468031070), StringDecoder.decode("", 597827026), StringDecoder.decode("", 1751124390), StringDecoder.decode("", -649412433), StringDecoder.decode("", -1925206572), StringDecoder.decode("", -1738759750), StringDecoder.decode("", -125974540), StringDecoder.decode("", 2029669900), StringDecoder.decode("", -2005833114), StringDecoder.decode("", -440801223), StringDecoder.decode("", 623074171), StringDecoder.decode("", -1438146089), StringDecoder.decode("", 1290819218), StringDecoder.decode("", -1963897466), StringDecoder.decode("", 2048961925), StringDecoder.decode("", -1424628721), StringDecoder.decode("", -519593336), StringDecoder.decode("", -4101320), StringDecoder.decode("", -1649179331), StringDecoder.decode("", -304290052), StringDecoder.decode("", 852522036), StringDecoder.decode("", -1145506498), StringDecoder.decode("", -997211702), StringDecoder.decode("", -1644780804), StringDecoder.decode("", 1217247625), StringDecoder.decode("", -844912894), StringDecoder.decode("", 1073068612), StringDecoder.decode("", 1625820604), StringDecoder.decode("", 1220300080), StringDecoder.decode("", -534458203), StringDecoder.decode("", -86438912), StringDecoder.decode("", -80703641), StringDecoder.decode("", 1852934432), StringDecoder.decode("", -1899442135), StringDecoder.decode("", -930341738), StringDecoder.decode("", 175342806), StringDecoder.decode("", -794776322), StringDecoder.decode("", -1802239202), StringDecoder.decode("", 1110240604), StringDecoder.decode("", 1580792185), StringDecoder.decode("", 1611866352), StringDecoder.decode("", -486679017), StringDecoder.decode("", 1335019114), StringDecoder.decode("", -348853823), StringDecoder.decode("", 1972429832), StringDecoder.decode("", 1778232618), StringDecoder.decode("", 1841795356), StringDecoder.decode("", -1339932100), StringDecoder.decode("", 766020778), StringDecoder.decode("", 143340084), StringDecoder.decode("", -1530176772), StringDecoder.decode("", -1459997826), StringDecoder.decode("", -984103410), StringDecoder.decode("", -97595989), StringDecoder.decode("", 2115464117), StringDecoder.decode("", 1142198541), StringDecoder.decode("", -1138182846), StringDecoder.decode("", 1560088657), StringDecoder.decode("", 961273096), StringDecoder.decode("", -522520568), StringDecoder.decode("", -1465345279), StringDecoder.decode("", 294079839), StringDecoder.decode("", -2106501860), StringDecoder.decode("", 164243532), StringDecoder.decode("", 267195040), StringDecoder.decode("", -1549309693), StringDecoder.decode("", -1515223558), StringDecoder.decode("", 1352385107), StringDecoder.decode("", -59052639), StringDecoder.decode("", 974442148), StringDecoder.decode("", -1015791164), StringDecoder.decode("", 566969679), StringDecoder.decode("", 1346550661), StringDecoder.decode("", 547362455), StringDecoder.decode("", 35515310), StringDecoder.decode("", -358800084), StringDecoder.decode("", 974436675), StringDecoder.decode("", -1923146607), StringDecoder.decode("", -1305636509), StringDecoder.decode("", 382763089), StringDecoder.decode("", -104680415), StringDecoder.decode("", 1335497782), StringDecoder.decode("", 345506460), StringDecoder.decode("", 672692163), StringDecoder.decode("", 1936175656), StringDecoder.decode("", -451362220), StringDecoder.decode("", -1089644884), StringDecoder.decode("", -1287086885), StringDecoder.decode("", 1405680542), StringDecoder.decode("", 1328584996), StringDecoder.decode("", -624643190), StringDecoder.decode("", 1399094231), StringDecoder.decode("", 2025034212), StringDecoder.decode("", -760382774), StringDecoder.decode("", -1674557194), StringDecoder.decode("", 281784927), StringDecoder.decode("", 1187689496), StringDecoder.decode("", 1063502649), StringDecoder.decode("", 1037434488), StringDecoder.decode("", 75966664), StringDecoder.decode("", 1429669436), StringDecoder.decode("", -1479192106), StringDecoder.decode("", -767675761), StringDecoder.decode("", -196282028), StringDecoder.decode("", -579271902), StringDecoder.decode("", 1041178273), StringDecoder.decode("", 1401816097), StringDecoder.decode("", 1911007741), StringDecoder.decode("", 1319847189), StringDecoder.decode("", 1039598597), StringDecoder.decode("", -1307612795), StringDecoder.decode("", 495776787), StringDecoder.decode("", 2139325745), StringDecoder.decode("", -1648801264), StringDecoder.decode("", -1466385724), StringDecoder.decode("", 750743900), StringDecoder.decode("", 290612689), StringDecoder.decode("", 1785544718), StringDecoder.decode("", 954460393), StringDecoder.decode("", -1961884499), StringDecoder.decode("", 1521330287), StringDecoder.decode("", 529602018), StringDecoder.decode("", -971829569), StringDecoder.decode("", 1150596207), StringDecoder.decode("", 721975519)};
   }

   public final boolean isHideIps() {
      return hideIps;
   }

   public final String[] getIgnored() {
      return ignored;
   }

   public final String getServerName() {
      return serverName;
   }

   public final String getCollation() {
      return collation;
   }

   /**
    * Stores the name as given; the reserved-name check in loadServerUuid is not applied here.
    */
   public final void setServerName(@NotNull String serverName) {
      this.serverName = serverName;
   }

   public final int getTimeout() {
      return timeout;
   }

   public final boolean isTraceSql() {
      return traceSql;
   }

   /**
    * Stored as given, without the lower-casing and prefix collapse the constructor applies.
    */
   public final void setStorageType(@NotNull String storageType) {
      this.storageType = storageType;
   }

   public final boolean isDebugSql() {
      return debugSql;
   }

   public final String getPort() {
      return port;
   }

   /**
    * Returns serverName, the same value as getMainServer and getServerName.
    */
   public final String getDefaultServer() {
      return serverName;
   }

   public final String getMainServer() {
      return serverName;
   }

   // ignored_servers, lower case
   public final List getServerNames() {
      // Builds a new list on each call, so callers may change it without touching ignored; entries
      // keep their order, and duplicates remain.
      List names = new ArrayList<>();
      for (String name : ignored) {
         names.add(name.toLowerCase(Locale.ENGLISH));
      }
      return names;
   }

   public final int getTabCompleteLimit() {
      // The mask turns the signed byte into 0 to 255, so a stored -56 yields 200 rather than a
      // negative limit.
      return level & 0xFF;
   }
}
