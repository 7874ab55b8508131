package welsara;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds the templates read from the data file and finds them by type with code, name or subtype.
 */
final class TemplateLoader {

   private final BukkitPlugin plugin;
   private final ArrayList punishments;
   private final File dataFile;
   private final boolean throwOnError;
   private ResourceWriter listener;
   /**
    * Filled by the static initializer before any constructor runs, which the defaulting
    * constructor needs for its file name.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   // Default-argument constructor: bit 2 of the mask selects the default data file, bit 4 the default flag.
   public TemplateLoader(BukkitPlugin plugin, File dataFile, boolean throwOnError, int mask, DefaultConstructorMarker marker) {
      // e.g. mask 6 takes both defaults: the file in the plug-in's data folder, and throwOnError
      // false.
      this(plugin,
              (mask & 2) != 0 ? new File(plugin.getDataFolder(), strings[87]) : dataFile,
              (mask & 4) != 0 ? false : throwOnError);
   }

   public TemplateLoader(@NotNull BukkitPlugin plugin, @NotNull File dataFile, boolean throwOnError) {
      this.plugin = plugin;
      this.dataFile = dataFile;
      this.throwOnError = throwOnError;
      this.punishments = new ArrayList<>();
   }

   public final BukkitPlugin getPlugin() {
      return this.plugin;
   }

   public final ArrayList getPunishments() {
      return this.punishments;
   }

   public final File getDataFile() {
      return this.dataFile;
   }

   public final ResourceWriter getListener() {
      return this.listener;
   }

   public final void setListener(@Nullable ResourceWriter listener) {
      this.listener = listener;
   }

   /**
    * With throwOnError the exception is thrown unchanged, checked ones included; otherwise it is
    * logged and only reported when isEnabled((byte)1) holds.
    */
   public final void handleException(@NotNull Exception exception) {
      this.plugin.getLogger();
      if (this.throwOnError) {
         // rethrow itself throws; the "throw" here only satisfies the compiler.
         throw rethrow(exception);
      } else {
         Dependency dependency = this.plugin.getComponent(Dependency.class);
         DatabaseModule reporter = this.plugin.getComponent(DatabaseModule.class);
         dependency.logError(strings[86], (Throwable)exception);
         if (dependency.isEnabled((byte)1)) {
            reporter.report((Throwable)exception);
         }

      }
   }

   // Reads templates.yml (the default one is copied from the plug-in jar first).
   public final TemplateLoader load() {
      // Cleared first, so a reload replaces the list and a failed read leaves it empty rather than
      // stale.
      this.punishments.clear();
      try {
         ResourceWriter.extractResource(this.dataFile.getParentFile(), this.dataFile.getName(), false);
         // The copied config is kept in listener for later use.
         ResourceWriter file = this.plugin.loadConfig(this.dataFile).copy();
         this.setListener(file);
         ConfigNode section = file.getSection(strings[0]);
         // A missing section gives no templates and no error.
         if (section != null) {
            for (Object key : section.getKeys(false)) {
               // a broken template is reported and the others still load
               try {
                  // A key that is not a section gives a null entry; the NullPointerException is
                  // handled for that entry alone.
                  ConfigNode entry = section.getSection((String) key);
                  // Upper-cased with the English locale so a server locale cannot change letters;
                  // an unknown type name makes valueOf throw IllegalArgumentException for this
                  // entry.
                  PunishmentType type = PunishmentType.valueOf(entry.getString(strings[1], strings[2]).toUpperCase(Locale.ENGLISH));
                  List steps = new ArrayList<>();
                  for (Object step : entry.getStringList(strings[5])) {
                     steps.add(Messages.translate((String) step));
                  }
                  String defaultMessage = entry.getString(strings[6], null);
                  // The code is read as an int and cut to a byte: 200 is stored as -56, and the
                  // masked lookups still find it as 200.
                  this.punishments.add(new PunishmentTemplate(type, (byte) entry.getInt(strings[3], 0), (String) key, steps,
                          defaultMessage == null ? null : Messages.translate(defaultMessage), new TemplatePermission(entry.getString(strings[4], null))));
               } catch (Exception e) {
                  this.handleException(e);
               }
            }
         }
      } catch (Exception e) {
         this.handleException(e);
      }
      // Returns this even after failures, for chaining.
      return this;
   }

   public final PunishmentTemplate find(@NotNull PunishmentRecord record) {
      return this.findByEvent(record);
   }

   public final PunishmentTemplate findByEvent(@NotNull PunishmentRecord record) {
      // The record's code is masked to 0..255 to compare like the stored codes.
      return this.findByTypeAndCode(record.getType(), record.getCode() & 255);
   }

   /**
    * The first template in file order wins, so a later duplicate of type and code is never found;
    * null when none matches.
    */
   public final PunishmentTemplate findByTypeAndCode(@NotNull PunishmentType type, int code) {
      Iterator iterator = ((Iterable)this.punishments).iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         PunishmentTemplate punishment = (PunishmentTemplate)element;
         boolean matches;
         if(punishment.getType() == type) {
            byte punishmentCode = punishment.getCode();
            // Unsigned compare: a stored -56 & 255 gives 200.
            if((punishmentCode & 255) == code) {
               matches = true;
            } else {
               matches = false;
            }
         } else {
            matches = false;
         }

         if(matches) {
            return (PunishmentTemplate)element;
         }
      }

      return null;
   }

   /**
    * First match in list order wins; null when none matches.
    */
   public final PunishmentTemplate findByTypeAndName(@NotNull PunishmentType type, @NotNull String name) {
      Iterator iterator = ((Iterable)this.punishments).iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         PunishmentTemplate punishment = (PunishmentTemplate)element;
         boolean matches = false;
         if(punishment.getType() == type && StringUtils.equals(punishment.getName(), name, true)) {
            matches = true;
         }

         if(matches) {
            return (PunishmentTemplate)element;
         }
      }

      return null;
   }

   /**
    * Codes are compared as signed bytes without masking, unlike findByTypeAndCode: pass (byte)
    * 200, which is -56.
    */
   public final PunishmentTemplate findByTypeAndSubtype(@NotNull PunishmentType type, byte code) {
      Iterator iterator = ((Iterable)this.punishments).iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         PunishmentTemplate punishment = (PunishmentTemplate)element;
         boolean matches;
         if(punishment.getType() == type && punishment.getCode() == code) {
            matches = true;
         } else {
            matches = false;
         }

         if(matches) {
            return (PunishmentTemplate)element;
         }
      }

      return null;
   }

   /**
    * Entries are used by index, so reordering this table shifts every strings[n] use.
    */
   private static void initStrings() {
      strings = new String[]{
              StringDecoder.decode("", 1568979594), StringDecoder.decode("", 1298594172),
              StringDecoder.decode("", -1227156447), StringDecoder.decode("", -459183777),
              StringDecoder.decode("", -2021368761), StringDecoder.decode("", 1928347016),
              StringDecoder.decode("", -488129267), StringDecoder.decode("", -1996053808),
              StringDecoder.decode("", 1616426697), StringDecoder.decode("", 287736709),
              StringDecoder.decode("", 1001491070), StringDecoder.decode("", 1556309702),
              StringDecoder.decode("", -1165121224), StringDecoder.decode("", -1646302548),
              StringDecoder.decode("", 603135530), StringDecoder.decode("", -778207167),
              StringDecoder.decode("", 1479398916), StringDecoder.decode("", 1529450830),
              StringDecoder.decode("", 1591238789), StringDecoder.decode("", 679702309),
              StringDecoder.decode("", 1154161275), StringDecoder.decode("", 1350358447),
              StringDecoder.decode("", -1054547963), StringDecoder.decode("", -1288300605),
              StringDecoder.decode("", -1676217205), StringDecoder.decode("", 580612444),
              StringDecoder.decode("", -1841529362), StringDecoder.decode("", 1564104810),
              StringDecoder.decode("", -219499086), StringDecoder.decode("", -1095753455),
              StringDecoder.decode("", 1028255682), StringDecoder.decode("", -1330226269),
              StringDecoder.decode("", 1893758816), StringDecoder.decode("", -1563733556),
              StringDecoder.decode("", 390499030), StringDecoder.decode("", -415215302),
              StringDecoder.decode("", 1729850963), StringDecoder.decode("", 613238947),
              StringDecoder.decode("", 2028104752), StringDecoder.decode("", 356150277),
              StringDecoder.decode("", -1486683582), StringDecoder.decode("", -884036231),
              StringDecoder.decode("", 1537999062), StringDecoder.decode("", -796224676),
              StringDecoder.decode("", -786478488), StringDecoder.decode("", 919055445),
              StringDecoder.decode("", 405043740), StringDecoder.decode("", 2009532274),
              StringDecoder.decode("", -638471037), StringDecoder.decode("", -781195402),
              StringDecoder.decode("", -1596057888), StringDecoder.decode("", 777951067),
              StringDecoder.decode("", -491655907), StringDecoder.decode("", -1030918641),
              StringDecoder.decode("", 1631494597), StringDecoder.decode("", 809856019),
              StringDecoder.decode("", -1830050142), StringDecoder.decode("", 1536063232),
              StringDecoder.decode("", -961058830), StringDecoder.decode("", -1477286225),
              StringDecoder.decode("", -1350877901), StringDecoder.decode("", 1677909203),
              StringDecoder.decode("", 461105159), StringDecoder.decode("", -515749369),
              StringDecoder.decode("", -740012651), StringDecoder.decode("", 602416469),
              StringDecoder.decode("", 1469295201), StringDecoder.decode("", 1188426880),
              StringDecoder.decode("", 1453280658), StringDecoder.decode("", -367891516),
              StringDecoder.decode("", 766354386), StringDecoder.decode("", 29281863),
              StringDecoder.decode("", 1306437429), StringDecoder.decode("", 858243036),
              StringDecoder.decode("", 1823957754), StringDecoder.decode("", -1931040992),
              StringDecoder.decode("", 312620002), StringDecoder.decode("", -998643054),
              StringDecoder.decode("", 1049429100), StringDecoder.decode("", 734286305),
              StringDecoder.decode("", -348111256), StringDecoder.decode("", -1006271216),
              StringDecoder.decode("", -1092888753), StringDecoder.decode("", -1832532873),
              StringDecoder.decode("", 362220493), StringDecoder.decode("", -1064767864),
              StringDecoder.decode("", -844416556), StringDecoder.decode("", -490467415)};
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is unchecked and erased, so the same exception object is thrown without being
      // wrapped.
      throw (T) thrown;
   }

}
