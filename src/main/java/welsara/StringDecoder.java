package welsara;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The project's string table: every text of the plug-in is kept in the resource {@code welsara/strings.txt}
 * as {@code key=text} lines, grouped under comments naming the class that reads them.
 */
final class StringDecoder {
    private static final Map<Integer, String> texts = load();

    private StringDecoder() { }

    public static String decode(String encoded, int key) {
        String text = texts.get(key);
        return text != null ? text : encoded;
    }

    private static Map<Integer, String> load() {
        Map<Integer, String> map = new HashMap<>();
        try (InputStream in = StringDecoder.class.getResourceAsStream("/welsara/strings.txt")) {
            if (in == null) {
                return map;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                int split = line.indexOf('=');
                if (line.startsWith("#") || split < 0) {
                    continue;
                }
                map.put(Integer.parseInt(line.substring(0, split).trim()),
                        line.substring(split + 1).replace("\\n", "\n"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }
}
