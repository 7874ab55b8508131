// Stand-in host part: the slf4j Logger the Velocity stand-in hands to welsara; it prints each record on standard error.
package stubhost;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.MessageFormatter;

final class PrintLogger extends LegacyAbstractLogger {
    PrintLogger(String name) {
        this.name = name;
    }

    @Override
    public boolean isTraceEnabled() {
        // Trace and debug are always off in this stub, whereas a real slf4j backend sets these
        // levels from its configuration.
        return false;
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    protected String getFullyQualifiedCallerName() {
        return null;
    }

    @Override
    protected void handleNormalizedLoggingCall(Level level, Marker marker, String messagePattern, Object[] arguments, Throwable throwable) {
        System.err.println("[" + this.name + "] " + level + ": " + MessageFormatter.basicArrayFormat(messagePattern, arguments));
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
