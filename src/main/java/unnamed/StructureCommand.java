/*
 * Handles the FTP STRU command. Only file structure is accepted, and it is stored as a session
 * attribute. Each request gets exactly one reply.
 */
package unnamed;

import org.apache.ftpserver.command.AbstractCommand;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.Structure;
import org.apache.ftpserver.impl.FtpIoSession;
import org.apache.ftpserver.impl.FtpServerContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StructureCommand extends AbstractCommand {
   public final Logger logger = LoggerFactory.getLogger(StructureCommand.class.getName());

   @Override
   public final void execute(FtpIoSession session, FtpServerContext context, FtpRequest request) {
      // Clears the session's pending state before this command is handled.
      session.resetState();
      if (!request.hasArgument()) {
         // A missing argument gets reply 501.
         session.write(Descriptor.create(session, request, context, 501, "STRU", (String) null));
      } else {
         String argument = request.getArgument();
         // Only the first character counts, so FILE and f are both read as file structure.
         char structure = argument.charAt(0);

         try {
            // Any other structure becomes an exception, so the catch below logs the argument and
            // sends reply 504.
            if (structure != 'F' && structure != 'f') {
               throw new IllegalArgumentException("Unknown structure: " + structure);
            }

            session.setAttribute("org.apache.ftpserver.structure", Structure.FILE);
            session.write(Descriptor.create(session, request, context, 200, "STRU", (String) null));
         } catch (IllegalArgumentException e) {
            this.logger.warn("Illegal structure argument: {}", argument, e);
            session.write(Descriptor.create(session, request, context, 504, "STRU", (String) null));
         }

      }
   }
}
