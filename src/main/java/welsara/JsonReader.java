package welsara;

import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

// json-simple's JSONParser as Config uses it (the environment-variable overrides); a parse error is rethrown unchecked.
final class JsonReader {
   private final JSONParser parser = new JSONParser();

   public final Object parse(String text) {
      try {
         return this.parser.parse(text);
      } catch (ParseException e) {
         throw new IllegalArgumentException(e);
      }
   }
}
