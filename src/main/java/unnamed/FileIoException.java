/*
 * Checked IOException subtype carrying only a message, with no cause.
 */
package unnamed;

import java.io.IOException;

public final class FileIoException extends IOException {
   public FileIoException(String message) {
      super(message);
   }
}
