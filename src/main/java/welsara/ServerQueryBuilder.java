/*
 * Appends a key=value parameter to a query string, with the value chosen by the database driver
 * named in the configuration of the Dependency component. The driver is read from the plugin
 * container on every call. QueryStrings checks the parameter and does the appending.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class ServerQueryBuilder {
    private static String[] strings;

    static {
        initStrings();
    }

    private static final String getDatabaseType() {
        return PluginHolder.HOLDER.getContainer().get(Dependency.class).getConfig()
                                                                                     .getDriver();
    }

    public static final String buildQuery(@NotNull String string, @NotNull String string1) {
        String string2;
        QueryStrings.checkParameter(string, (CharSequence) string1);
        String databaseType = ServerQueryBuilder.getDatabaseType();
        // The hash code narrows the match and equals confirms it. A driver equal to strings[0]
        // selects strings[1]. Any other driver, including one that only shares the hash, falls
        // through to the default and selects strings[2].
        switch (databaseType.hashCode()) {
            case 106616951: {
                if (databaseType.equals(strings[0])) {
                    string2 = strings[1];
                    break;
                }
            }
            default: {
                string2 = strings[2];
                break;
            }
        }
        // The key and the chosen value are joined as key=value; for example, key k with value v
        // gives "k=v" before being appended.
        return QueryStrings.appendParameter(string, (CharSequence) new StringBuilder().append(string1)
                                                                                      .append('=')
                                                                                      .append(string2)
                                                                                      .toString());
    }

    private static final void initStrings() {
        strings = new String[]{
            StringDecoder.decode("", -332118042),
            StringDecoder.decode("", -319057990),
            StringDecoder.decode("", -374665878),
            StringDecoder.decode("", 1286354078),
            StringDecoder.decode("", -1222920884),
            StringDecoder.decode("", 30754390),
        };
    }
}
