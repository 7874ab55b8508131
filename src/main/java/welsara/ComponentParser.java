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

final class ComponentParser {
    private static String[] strings;

    static {
        initStrings();
    }

    // Turns "#rrggbb" into the legacy "§x§r§r§g§g§b§b" form
    private final String toHexColor(String str) {
        StringBuilder builder = (new StringBuilder(22)).append('§').append('x');
        if (str == null) {
            throw new NullPointerException(strings[1]);
        }
        CharSequence digits = str.substring(1);
        for (int index = 0; index < digits.length(); ++index) {
            char it = digits.charAt(index);
            builder.append('§').append(it);
        }
        return builder.toString();
    }

    @NotNull
    public final String replaceHexColors(@NotNull String message) {
        if (!gT.b((CharSequence) message, '#', false, 2, null)) {
            return message;
        } else {
            String orig = message;
            if (orig == null) {
                throw new NullPointerException(strings[0]);
            } else {
                char[] hexString = orig.toCharArray();
                StringBuilder tempHexString = new StringBuilder();
                HashMap newHexString = new HashMap<>();
                int position = 0;

                for (char current : hexString) {
                    int i = position++;
                    if (current == '#' && hexString.length > i + 6) {
                        gT.a(tempHexString);
                        tempHexString.append('#');
                        boolean valid = true;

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
                            ((Map) newHexString).put(hex, HexColors.INSTANCE.toLegacy(hex));
                        }
                    }
                }

                String result = orig;
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) newHexString).entrySet()) {
                    String key = (String) entry.getKey();
                    result = gT.a(result, key, (String) entry.getValue(), false, 4, null);
                }

                return result;
            }
        }
    }

    @NotNull
    public final TaggedValue parseTemplate(@NotNull String message) {
        List words = gT.a((CharSequence) message, new char[]{}, false, 0, 6, null);
        List remaining = a3.a((Collection) words);
        int startIndex = 0;
        int consumed = 1;
        boolean started = false;
        boolean collecting = false;
        boolean found = false;
        ArrayList values = new ArrayList<>(remaining.size());
        int counter = 0;

        for (Object item : (Iterable) words) {
            int i = counter++;
            if (i < 0) {
                a3.c();
            }

            String value = (String) item;
            if (!started && gT.a(value, strings[4], false, 2, null)) {
                started = true;
                collecting = true;
                startIndex = i;
                continue;
            }
            if (!collecting) {
                continue;
            }
            consumed++;
            if (!gT.b((CharSequence) value, '}', false, 2, null) || gT.b((CharSequence) value, '{', false, 2, null)) {
                values.add(value);
                continue;
            }

            // The word closing the template: split it around '}'
            String before = gT.a(value, '}', (String) null, 2, null);
            if (((CharSequence) before).length() > 0) {
                values.add(before);
            }

            String after = gT.b(value, '}', (String) null, 2, null);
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

        Iterator iterator = ((Iterable) gS.b(0, consumed)).iterator();

        while (iterator.hasNext()) {
            ((jv) iterator).c();
            remaining.remove(startIndex);
        }

        String template = a3.a((Iterable) remaining, (CharSequence) strings[5], null, null, 0, null, null, 62, null);
        String value = a3.a((Iterable) values, (CharSequence) strings[6], null, null, 0, null, null, 62, null);
        cU hover = new cU();
        bG content = new bG();
        content.add(this.parseComponent(value, null));
        ((Map) hover).put(strings[7], strings[8]);
        ((Map) hover).put(strings[9], content);
        String modified = this.parseComponent(template, hover).toString();
        return new TaggedValue(found, modified, template);
    }

    @NotNull
    public final cU parseComponent(@NotNull String content, @Nullable cU data) {
        cU parsedContent;
        if (PluginHolder.HOLDER.isInitialized() && PluginHolder.HOLDER.getPlugin().getVersion() == 2) {
            String serialized = (String) GsonComponentSerializer.gson().serialize((Component) VelocityUtils.INSTANCE.toComponent((CharSequence) content));
            Object parsed = new ci().a(serialized);
            if (parsed == null) {
                throw new NullPointerException(strings[10]);
            }
            parsedContent = (cU) parsed;
            if (data != null) {
                bG extra = (bG) parsedContent.get(strings[11]);
                if (extra != null) {
                    Collection children = new ArrayList<>();
                    for (Object element : (Iterable) extra) {
                        if (element instanceof cU) {
                            children.add(element);
                        }
                    }
                    for (cU child : (Iterable<cU>) (List) children) {
                        ((Map) child).put(strings[12], data);
                    }
                }
            }
        } else if (PluginHolder.HOLDER.isInitialized() && (PluginHolder.HOLDER.getPlugin().getVersion() == 1 || VersionCheck.isNewApi())) {
            BaseComponent[] components = TextComponent.fromLegacyText(content);
            String serialized = ComponentSerializer.toString(Arrays.copyOf(components, components.length));
            Object parsed = new ci().a(serialized);
            if (parsed == null) {
                throw new NullPointerException(strings[13]);
            }
            parsedContent = (cU) parsed;
            if (data != null) {
                bG extra = (bG) parsedContent.get(strings[14]);
                if (extra != null) {
                    Collection children = new ArrayList<>();
                    for (Object element : (Iterable) extra) {
                        if (element instanceof cU) {
                            children.add(element);
                        }
                    }
                    for (cU child : (Iterable<cU>) (List) children) {
                        ((Map) child).put(strings[15], data);
                    }
                }
            } else if (parsedContent.get(strings[16]) != null) {
                Dependency settings = (Dependency) PluginHolder.HOLDER.getPlugin().getService(Dependency.class);
                c6.b(settings, strings[17]);
                Object section = parsedContent.get(strings[18]);
                if (section == null) {
                    throw new NullPointerException(strings[19]);
                }
                Iterable entries = (Iterable) ((cU) section).entrySet();
                Collection entryStrings = new ArrayList<>(a3.a(entries, 10));
                for (Object entry : entries) {
                    entryStrings.add(String.valueOf(entry));
                }
                Object[] array = entryStrings.toArray(new String[0]);
                if (array == null) {
                    throw new NullPointerException(strings[20]);
                }
                String[] values = (String[]) array;
                String[] arguments = Arrays.copyOf(values, values.length);
                Integer bestServer = (new ServerSelector(settings, arguments)).resolve();
                if (settings.isEnabled()) {
                    settings.apply(bestServer);
                }
            }
        } else {
            parsedContent = new cU();
            ((Map) parsedContent).put(strings[21], content);
            if (data != null) {
                ((Map) parsedContent).put(strings[22], data);
            }
        }

        return parsedContent;
    }

    public ComponentParser(ka marker) {
        this();
    }

    public final String processMessage(@NotNull Player2 player, @NotNull String message) {
        if (gT.a((CharSequence) message, (CharSequence) strings[2], false, 2, null)) {
            TaggedValue value = this.parseTemplate(message);
            if (value.isEnabled()) {
                String result;
                if (player.hasPermission(strings[3]) && player.isOnline()) {
                    player.setNickname(value.getValue());
                    result = null;
                } else {
                    result = value.getText();
                }
                return result;
            }
        }
        return message;
    }

    private ComponentParser() {
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1315484869), StringDecoder.decode("", -1649852976), StringDecoder.decode("", -1245311566), StringDecoder.decode("", 1855405086), StringDecoder.decode("", -2034554590), StringDecoder.decode("", 828909715), StringDecoder.decode("", -1057789343), StringDecoder.decode("", -1425686066), StringDecoder.decode("", 2146573129), StringDecoder.decode("", -1044872846), StringDecoder.decode("", 1308284657), StringDecoder.decode("", 986699349), StringDecoder.decode("", -190413876), StringDecoder.decode("", -1731442652), StringDecoder.decode("", -1261357465), StringDecoder.decode("", 859156056), StringDecoder.decode("", -1108246410), StringDecoder.decode("", 1347628057), StringDecoder.decode("", 1392556860), StringDecoder.decode("", -1284112022), StringDecoder.decode("", -1233807734), StringDecoder.decode("", -975254824), StringDecoder.decode("", -1108106265), StringDecoder.decode("", 567688880), StringDecoder.decode("", 716219931), StringDecoder.decode("", -1799681619), StringDecoder.decode("", 2065272782)};
    }
}
