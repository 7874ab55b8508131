package welsara;

import java.io.Closeable;
import java.io.IOException;

import org.jetbrains.annotations.Nullable;

import kotlin.ExceptionsKt;
import kotlin.io.CloseableKt;
import kotlin.jdk7.AutoCloseableKt;

class CloseUtils {
   // Closes the resource; a failure while another error is pending is attached to that error.
   public static final void closeSuppressed(@Nullable Closeable closeable, @Nullable Throwable cause) throws IOException {
      if (closeable != null) {
         if (cause == null) {
            closeable.close();
         } else {
            try {
               closeable.close();
            } catch (Throwable closeError) {
               ExceptionsKt.addSuppressed(cause, closeError);
            }
         }
      }
   }

   // Kotlin's closeFinally: the same close, for callers that declare no IOException.
   public static final void closeFinally(@Nullable Closeable closeable, @Nullable Throwable cause) {
      CloseableKt.closeFinally(closeable, cause);
   }

   // The same close for JDBC statements, result sets and connections.
   public static final void closeFinally(@Nullable AutoCloseable closeable, @Nullable Throwable cause) {
      AutoCloseableKt.closeFinally(closeable, cause);
   }

   public static final void closeSuppressed(@Nullable AutoCloseable closeable, @Nullable Throwable cause) {
      closeFinally(closeable, cause);
   }
}
