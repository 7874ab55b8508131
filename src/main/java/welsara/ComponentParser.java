/*
 * Converts message text into JSON text components, with two preprocessing steps: hex colour codes
 * such as "#a1b2c3" are rewritten into a legacy colour sequence, and a marked span of words is cut
 * out and attached as hover content. processMessage drives the hover path: parseTemplate splits
 * the message on spaces and removes the span. It then builds the JSON through parseComponent,
 * which picks a serializer from the running plugin's version. Keys and messages come from the
 * strings table, filled once by the static initializer, and the class is used through its single
 * INSTANCE.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

final class ComponentParser {
    private static String[] strings;
    protected static final ComponentParser INSTANCE = new ComponentParser();

    static {
        // Static initializers run in textual order, so this runs after INSTANCE is constructed;
        // the constructor must therefore not read strings.
        initStrings();
    }

    // Turns "#rrggbb" into the legacy "§x§r§r§g§g§b§b" form
    private final String toHexColor(String str) {
        StringBuilder builder = (new StringBuilder(22)).append('§').append('x');
        if (str == null) {
            throw new NullPointerException(strings[1]);
        }
        // Drops the leading '#' and emits each remaining character after its own '§', so a
        // seven-character code yields 14 characters.
        CharSequence digits = str.substring(1);
        for (int index = 0; index < digits.length(); ++index) {
            char it = digits.charAt(index);
            builder.append('§').append(it);
        }
        return builder.toString();
    }

    @NotNull
    public final String replaceHexColors(@NotNull String message) {
        // Without any '#' there is nothing to convert, and the same string is returned.
        if (!StringsKt.contains((CharSequence) message, '#', false)) {
            return message;
        } else {
            if (message == null) {
                throw new NullPointerException(strings[0]);
            } else {
                char[] hexString = message.toCharArray();
                StringBuilder tempHexString = new StringBuilder();
                // Keyed by the matched code, so a colour used several times is converted once and
                // then replaced everywhere in one pass below.
                HashMap newHexString = new HashMap<>();
                int position = 0;

                for (char current : hexString) {
                    int i = position++;
                    // Only a '#' followed by at least six more characters is examined; a '#' in
                    // the last six positions is left as is.
                    if (current == '#' && hexString.length > i + 6) {
                        StringsKt.clear(tempHexString);
                        tempHexString.append('#');
                        boolean valid = true;

                        // Accepts digits and a to f in either case, and the first other character
                        // marks the candidate invalid. For example, "#12g456" is skipped, while
                        // "#12F456" becomes "§x§1§2§F§4§5§6".
                        for (int offset = 1; offset <= 6; ++offset) {
                            char c = hexString[i + offset];
                            if (!Character.isDigit(c)) {
                                if ('a' > c || 'f' < c) {
                                    if ('A' > c || 'F' < c) {
                                        valid = false;
                                        break;
                                    }
                                }
                            }

                            tempHexString.append(c);
                        }

                        if (valid) {
                            String hex = tempHexString.toString();
                            ((Map) newHexString).put(hex, this.toHexColor(hex));
                        }
                    }
                }

                String result = message;
                // Replacement is case-sensitive plain text, so "#ABCDEF" and "#abcdef" are
                // separate entries, each replaced on its own.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) newHexString).entrySet()) {
                    result = StringsKt.replace(result, (String) entry.getKey(), (String) entry.getValue(), false);
                }

                return result;
            }
        }
    }

    @NotNull
    public final HoverMessage parseTemplate(@NotNull String message) {
        // Splits on single spaces, so consecutive spaces produce empty words that keep their
        // places; remaining is a mutable copy from which the span is later cut.
        List words = StringsKt.split((CharSequence) message, new char[]{' '}, false, 0);
        List remaining = CollectionsKt.toMutableList((Collection) words);
        int startIndex = 0;
        // Counts the words to cut, starting at 1 for the word that opens the span.
        int consumed = 1;
        boolean started = false;
        boolean collecting = false;
        boolean found = false;
        ArrayList values = new ArrayList<>(remaining.size());
        int counter = 0;

        for (Object item : (Iterable) words) {
            int i = counter++;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            String value = (String) item;
            // Only the first word starting with the opening marker begins a span. That whole word
            // is dropped, not just the marker, and none of it reaches the hover text.
            if (!started && StringsKt.startsWith(value, strings[4], false)) {
                started = true;
                collecting = true;
                startIndex = i;
                continue;
            }
            if (!collecting) {
                continue;
            }
            consumed++;
            // Words without '}', or holding both braces, join the hover text whole; the first word
            // with '}' but no '{' closes the span.
            if (!StringsKt.contains((CharSequence) value, '}', false) || StringsKt.contains((CharSequence) value, '{', false)) {
                values.add(value);
                continue;
            }

            // The word closing the template: split it around '}'
            String before = StringsKt.substringBefore(value, '}', value);
            if (((CharSequence) before).length() > 0) {
                values.add(before);
            }

            // Text after the '}' stays in the visible message, glued onto the next word or
            // appended as a new last word, so it survives the removal below. For example, the
            // words a, <marker>, x, y}z and b give values x and y. The next word becomes zb, and
            // removing three words from index 1 leaves a and zb.
            String after = StringsKt.substringAfter(value, '}', value);
            if (((CharSequence) after).length() > 0) {
                int next = i + 1;
                if (remaining.size() > next) {
                    remaining.set(next, after + (String) remaining.get(next));
                } else {
                    remaining.add(after);
                }
            }

            found = true;
            break;
        }

        // Removes the word at startIndex consumed times; each removal shifts the rest left, so
        // this cuts the contiguous block from the opening word through the last word examined. If
        // no closer appears, the block runs to the end and found stays false.
        Iterator iterator = ((Iterable) RangesKt.until(0, consumed)).iterator();

        while (iterator.hasNext()) {
            ((kotlin.collections.IntIterator) iterator).nextInt();
            remaining.remove(startIndex);
        }

        // Both lists are joined with separators from the table. The hover text is parsed first and
        // wrapped in an array, which becomes part of the hover object passed as data for the
        // visible template.
        String template = CollectionsKt.joinToString((Iterable) remaining, (CharSequence) strings[5], "", "", -1, "...", null);
        String value = CollectionsKt.joinToString((Iterable) values, (CharSequence) strings[6], "", "", -1, "...", null);
        JSONObject hover = new JSONObject();
        JSONArray content = new JSONArray();
        content.add(this.parseComponent(value, null));
        ((Map) hover).put(strings[7], strings[8]);
        ((Map) hover).put(strings[9], content);
        // found tells processMessage whether a complete span was seen; the JSON string and the
        // plain template are returned alongside it.
        String modified = this.parseComponent(template, hover).toString();
        return new HoverMessage(found, modified, template);
    }

    @NotNull
    public final JSONObject parseComponent(@NotNull String content, @Nullable JSONObject data) {
        JSONObject parsedContent;
        // The version-2 branch is tried first. The legacy-text branch applies on an initialized
        // plugin of version 1, or whenever VersionCheck.isNewApi() is true. Otherwise, including
        // before the holder is initialized, a minimal object holding the raw text is built.
        if (PluginHolder.HOLDER.isInitialized() && PluginHolder.HOLDER.getPlugin().getVersion() == 2) {
            // Text goes through the adventure component model and Gson, then is reparsed with
            // json-simple, so every branch returns a JSONObject; a null parse result becomes a
            // NullPointerException.
            String serialized = GsonComponentSerializer.gson().serialize((Component) VelocityUtils.INSTANCE.toComponent((CharSequence) content));
            Object parsed = JSONValue.parse(serialized);
            if (parsed == null) {
                throw new NullPointerException(strings[10]);
            }
            parsedContent = (JSONObject) parsed;
            if (data != null) {
                // data is attached to each object child of this array, not to the root, so text
                // without the array gets no data; every child receives the same data instance.
                JSONArray extra = (JSONArray) parsedContent.get(strings[11]);
                if (extra != null) {
                    Collection children = new ArrayList<>();
                    for (Object element : (Iterable) extra) {
                        if (element instanceof JSONObject) {
                            children.add(element);
                        }
                    }
                    for (JSONObject child : (Iterable<JSONObject>) (List) children) {
                        ((Map) child).put(strings[12], data);
                    }
                }
            }
        } else if (PluginHolder.HOLDER.isInitialized() && (PluginHolder.HOLDER.getPlugin().getVersion() == 1 || VersionCheck.isNewApi())) {
            // BungeeCord parses the legacy formatting codes into components, which are serialized
            // to JSON and reparsed like the branch above.
            BaseComponent[] components = TextComponent.fromLegacyText(content);
            String serialized = ComponentSerializer.toString(Arrays.copyOf(components, components.length));
            Object parsed = JSONValue.parse(serialized);
            if (parsed == null) {
                throw new NullPointerException(strings[13]);
            }
            parsedContent = (JSONObject) parsed;
            if (data != null) {
                // Same attachment rule as the version-2 branch: only object children of the array
                // receive data.
                JSONArray extra = (JSONArray) parsedContent.get(strings[14]);
                if (extra != null) {
                    Collection children = new ArrayList<>();
                    for (Object element : (Iterable) extra) {
                        if (element instanceof JSONObject) {
                            children.add(element);
                        }
                    }
                    for (JSONObject child : (Iterable<JSONObject>) (List) children) {
                        ((Map) child).put(strings[15], data);
                    }
                }
            }
        } else {
            // Fallback without a serializer: the raw text and, when given, data are stored under
            // fixed keys of a new object.
            parsedContent = new JSONObject();
            ((Map) parsedContent).put(strings[21], content);
            if (data != null) {
                ((Map) parsedContent).put(strings[22], data);
            }
        }

        return parsedContent;
    }

    /**
     * Delegates to the private constructor; INSTANCE is the only instance this class creates.
     */
    public ComponentParser(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Returns the message unchanged unless it contains the trigger text and parseTemplate finds a
     * closed span. In that case, a sender who is a player with the permission is sent the JSON
     * directly, and the caller gets null. Any other sender gets the HoverMessage value as text.
     */
    public final String processMessage(@NotNull Sender player, @NotNull String message) {
        if (StringsKt.contains((CharSequence) message, (CharSequence) strings[2], false)) {
            HoverMessage value = this.parseTemplate(message);
            if (value.isEnabled()) {
                String result;
                if (player.hasPermission(strings[3]) && player.isPlayer()) {
                    player.sendJson(value.getName());
                    result = null;
                } else {
                    result = value.getValue();
                }
                return result;
            }
        }
        return message;
    }

    private ComponentParser() {
    }

    /**
     * Fills the key and message table that every method above reads by fixed index.
     */
    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1315484869), StringDecoder.decode("", -1649852976), StringDecoder.decode("", -1245311566), StringDecoder.decode("", 1855405086), StringDecoder.decode("", -2034554590), StringDecoder.decode("", 828909715), StringDecoder.decode("", -1057789343), StringDecoder.decode("", -1425686066), StringDecoder.decode("", 2146573129), StringDecoder.decode("", -1044872846), StringDecoder.decode("", 1308284657), StringDecoder.decode("", 986699349), StringDecoder.decode("", -190413876), StringDecoder.decode("", -1731442652), StringDecoder.decode("", -1261357465), StringDecoder.decode("", 859156056), StringDecoder.decode("", -1108246410), StringDecoder.decode("", 1347628057), StringDecoder.decode("", 1392556860), StringDecoder.decode("", -1284112022), StringDecoder.decode("", -1233807734), StringDecoder.decode("", -975254824), StringDecoder.decode("", -1108106265), StringDecoder.decode("", 567688880), StringDecoder.decode("", 716219931), StringDecoder.decode("", -1799681619), StringDecoder.decode("", 2065272782)};
    }
}
