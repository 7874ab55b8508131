/*
 * Presents an SLF4J logger as a java.util.logging Logger, so code written against that API logs
 * through SLF4J. Only the plain-message calls forward: info, warning and the added warn go to
 * their SLF4J counterparts, severe goes to error, and fine and finer go to trace. log(Level,
 * String) chooses one of these from the level name, and both finest forms do nothing. The handler,
 * filter, level, parent, resource-bundle, supplier, parameter, throwable and entry or exit tracing
 * calls throw UnsupportedOperationException.
 */
package welsara;

import java.util.ResourceBundle;
import java.util.function.Supplier;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

@Priority(2)
public class Slf4jLogger extends Logger {
    /**
     * Every forwarded call goes to this logger; the constructor sets it once.
     */
    private final org.slf4j.Logger delegate;
    /**
     * The two level names that log(Level, String) compares against; the static initializer fills
     * them before any instance exists.
     */
    private static String[] levelNames;

    static {
        initLevelNames();
    }

    @Override
    public void log(Level level, Supplier supplier) {
        // Throws on every call, so supplier-based logging cannot be used on this logger.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean getUseParentHandlers() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setFilter(Filter filter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void exiting(String sourceClass, String sourceMethod, Object result) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isLoggable(Level level) {
        // Throws on every call, so code that checks whether a level is enabled before logging
        // cannot use this logger.
        throw new UnsupportedOperationException();
    }

    @Override
    public Filter getFilter() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getName() {
        // The name comes from the SLF4J logger, not from the name passed to the superclass
        // constructor, so the two can differ.
        return delegate.getName();
    }

    @Override
    public void severe(Supplier supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void warning(Supplier supplier) {
        throw new UnsupportedOperationException();
    }

    private static final void initLevelNames() {
        levelNames = new String[]{StringCipher.decode("", 1643302818),
                StringCipher.decode("", -346648192)};
    }

    @Override
    public Logger getParent() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addHandler(Handler handler) {
        throw new UnsupportedOperationException();
    }

    protected Slf4jLogger(org.slf4j.Logger delegate, String name) {
        // The null second argument attaches no resource bundle to the java.util.logging side.
        super(name, null);
        this.delegate = delegate;
    }

    @Override
    public void log(Level level, String msg, Object[] params) {
        // Parameterized messages are not formatted here; the call throws instead of logging the
        // raw pattern.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setResourceBundle(ResourceBundle bundle) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getResourceBundleName() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Handler[] getHandlers() {
        // Throws, so callers cannot reach or reuse handlers; all output goes through the SLF4J
        // delegate.
        throw new UnsupportedOperationException();
    }

    @Override
    public Level getLevel() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void log(LogRecord record) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logp(Level level, String sourceClass, String sourceMethod, String msg, Throwable thrown) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void log(Level level, String msg, Throwable thrown) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void finer(Supplier supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ResourceBundle getResourceBundle() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void finest(Supplier supplier) {}

    @Override
    public void removeHandler(Handler handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setParent(Logger logger) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void config(String msg) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logp(Level level, String sourceClass, String sourceMethod, Supplier supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void fine(String msg) {
        // fine and finer both map to SLF4J trace, so the two levels cannot be told apart
        // downstream.
        delegate.trace(msg);
    }

    @Override
    public void finer(String msg) {
        delegate.trace(msg);
    }

    @Override
    public void setLevel(Level level) {
        throw new UnsupportedOperationException();
    }

    /**
     * Not part of the java.util.logging API; an extra entry point that forwards straight to SLF4J
     * warn and is used by log(Level, String).
     */
    public void warn(String msg) {
        delegate.warn(msg);
    }

    @Override
    public void logp(Level level, String sourceClass, String sourceMethod, String msg, Object param) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void log(Level level, String msg) {
        // level must be non-null, because getName on a null level throws NullPointerException
        // here.
        String name = level.getName();
        // string switch over the level name
        int index = -1;
        // Matches on the hash code first and then confirms with equals, so a different name that
        // shares the hash does not match; index stays -1 when neither name matches.
        switch (name.hashCode()) {
            case -1852393868:
                if (name.equals(levelNames[1])) {
                    index = 1;
                }
                break;
            case 1842428796:
                if (name.equals(levelNames[0])) {
                    index = 0;
                }
                break;
            default:
                break;
        }
        // Index 0 goes to warn, and index 1 goes to severe and so to SLF4J error. Any other level
        // name, including one absent from levelNames, falls back to info.
        switch (index) {
            case 0:
                warn(msg);
                break;
            case 1:
                severe(msg);
                break;
            default:
                info(msg);
                break;
        }
    }

    @Override
    public void fine(Supplier supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void entering(String sourceClass, String sourceMethod, Object[] params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void log(Level level, String msg, Object param) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void entering(String sourceClass, String sourceMethod, Object param) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logp(Level level, String sourceClass, String sourceMethod, Throwable thrown, Supplier supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setUseParentHandlers(boolean useParentHandlers) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void finest(String msg) {}

    @Override
    public void logrb(Level level, String sourceClass, String sourceMethod, ResourceBundle bundle, String msg, Throwable thrown) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void exiting(String sourceClass, String sourceMethod) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void warning(String msg) {
        // Has the same target as warn, so both spellings produce the same SLF4J warn call.
        delegate.warn(msg);
    }

    @Override
    public void info(Supplier supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logp(Level level, String sourceClass, String sourceMethod, String msg, Object[] params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logrb(Level level, String sourceClass, String sourceMethod, ResourceBundle bundle, String msg, Object[] params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void log(Level level, Throwable thrown, Supplier supplier) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void info(String msg) {
        delegate.info(msg);
    }

    @Override
    public void throwing(String sourceClass, String sourceMethod, Throwable thrown) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void entering(String sourceClass, String sourceMethod) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logp(Level level, String sourceClass, String sourceMethod, String msg) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void severe(String msg) {
        // java.util.logging's severe level is sent to SLF4J error.
        delegate.error(msg);
    }
}
