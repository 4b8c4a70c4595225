/*
 * Value object for one log line: equality and hashing follow its content string, and toString
 * renders it as Log{content=...}.
 */
package unnamed;

public final class LogEntry extends LogMessage {
   public final String content;

   public LogEntry(String logContent) {
      this.content = logContent;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof LogMessage) {
         return this.content.equals(((LogEntry)((LogMessage)other)).content);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // XOR with 1000003 mixes a constant into the content hash; equal contents still give equal
      // hashes.
      return this.content.hashCode() ^ 1000003;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Log{content=");
      builder.append(this.content);
      builder.append("}");
      return builder.toString();
   }
}
