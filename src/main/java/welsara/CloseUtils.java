package welsara;

import java.io.Closeable;
import java.io.IOException;

import org.jetbrains.annotations.Nullable;

final class CloseUtils {
   // Closes the resource; a failure while another error is pending is attached to that error.
   public static final void closeSuppressed(@Nullable Closeable closeable, @Nullable Throwable cause) throws IOException {
      if (closeable != null) {
         if (cause == null) {
            closeable.close();
         } else {
            try {
               closeable.close();
            } catch (Throwable closeError) {
               ExceptionHelper.addSuppressed(cause, closeError);
            }
         }
      }
   }
}
