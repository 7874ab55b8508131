package welsara;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

// Lines of the Bukkit server's server.properties (in the server's working folder).
final class ServerProps {
   public static final ServerProps instance = new ServerProps();

   private ServerProps() {
   }

   public final boolean contains(String line) {
      // A relative path, resolved against the process's working folder.
      File file = new File("server.properties");
      try {
         // Whole lines must match exactly, so "key=value" must be spelled as in the file. A
         // missing or unreadable file gives false.
         return file.exists() && Files.readAllLines(file.toPath()).contains(line);
      } catch (IOException e) {
         return false;
      }
   }
}
