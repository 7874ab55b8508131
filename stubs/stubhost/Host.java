// Stand-in host part: what the launcher asks of each stand-in host.
package stubhost;

import java.util.List;

interface Host {
    // loads the plug-in's start class and enables it
    void enable() throws Exception;

    Object plugin();

    void console(String commandLine);

    void command(String player, String commandLine);

    // the suggestions for a partial command line when the player presses Tab; null when the player is not online
    List<String> tab(String player, String commandLine);

    void join(String player, String ip) throws Exception;

    void chat(String player, String text);

    void connect(String player, String server);

    void quit(String player);

    void disable() throws Exception;
}
