// Stand-in host part: what the launcher asks of each stand-in host.
package stubhost;

interface Host {
    // loads the plug-in's start class and enables it
    void enable() throws Exception;

    Object plugin();

    void console(String commandLine);

    void command(String player, String commandLine);

    void join(String player, String ip) throws Exception;

    void chat(String player, String text);

    void connect(String player, String server);

    void quit(String player);

    void disable() throws Exception;
}
