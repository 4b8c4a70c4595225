/*
 * Handles the FTP CWD command. It resets the session state, then asks the session's file system
 * view to change to the argument, or to "/" when there is none. It replies 250 with the resulting
 * absolute path on success or 550 on failure.
 */
package unnamed;

import org.apache.ftpserver.command.AbstractCommand;
import org.apache.ftpserver.ftplet.FileSystemView;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpFile;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.impl.FtpIoSession;
import org.apache.ftpserver.impl.FtpServerContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CwdCommand extends AbstractCommand {
   public final Logger log;

   public CwdCommand() {
      this.log = LoggerFactory.getLogger(CwdCommand.class.getName());
   }

   @Override
   public final void execute(FtpIoSession session, FtpServerContext context, FtpRequest request) throws FtpException {
      session.resetState();
      // Without an argument change to the root directory
      String directory = request.hasArgument() ? request.getArgument() : "/";
      FileSystemView fileSystemView = session.getFileSystemView();

      boolean changed;
      // Any exception from the view is logged at debug level and treated as a failed change, so
      // the client still gets a 550 reply.
      try {
         changed = fileSystemView.changeWorkingDirectory(directory);
      } catch (Exception e) {
         this.log.debug("Failed to change directory in file system", e);
         changed = false;
      }

      // Read after the attempt, so a 250 reply reports the directory the view actually ended up
      // in.
      FtpFile workingDirectory = fileSystemView.getWorkingDirectory();
      if (changed) {
         session.write(Descriptor.create(session, request, context, 250, "CWD", workingDirectory.getAbsolutePath()));
      } else {
         session.write(Descriptor.create(session, request, context, 550, "CWD", null));
      }
   }
}
