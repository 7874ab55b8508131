package welsara;

class ForgetTask extends AbstractTask {
    protected final TaskHost host;
    protected final DatabaseModule database;
    protected final Sender sender;
    protected final String[] arguments;
    private static String[] strings;

    static {
        initStrings();
    }

    @Override
    public void run() {
        try {
            JdbcSession session = database.openSession(false);
            try {
                // An unavailable session gets a reply and nothing else; the finally below still
                // closes it.
                if (session.isUnavailable()) {
                    sendMessage(sender, Messages.unavailable);
                    return;
                }
                String string = arguments[1];
                // A value containing strings[0] or strings[1] also needs permissions strings[2]
                // and strings[3].
                if (string.contains(strings[0]) || string.contains(strings[1])) {
                    ArgumentParser.requirePermissions(this, sender, new String[]{strings[2], strings[3]});
                }
                // The same value is bound to all three placeholders.
                QueryResult queryResult$AutoConnect = session.query(strings[4] + Symbols.separator + strings[5]).bind(string, string, string);
                try {
                    database.process(queryResult$AutoConnect);
                    sendMessage(sender, Colors.primary + strings[6]);
                } finally {
                    if (queryResult$AutoConnect != null) {
                        queryResult$AutoConnect.close();
                    }
                } 
            } finally {
                if (session != null) {
                    session.close();
                }
            } 
        } catch (CommandReplyException answer) {
            throw answer;
        } catch (Exception e) {
            database.report(e);
        }
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1499699945), StringDecoder.decode("", -926543754),
                StringDecoder.decode("", 1524382844),
                StringDecoder.decode("", -939429051),
                StringDecoder.decode("", -1944664463),
                StringDecoder.decode("", -136752062),
                StringDecoder.decode("", 703092590)};
    }

    ForgetTask(TaskHost host, BukkitPlugin context, DatabaseModule database, Sender sender, String[] arguments) {
        super(context);
        this.host = host;
        this.database = database;
        this.sender = sender;
        this.arguments = arguments;
    }
}
