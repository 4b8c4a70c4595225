/*
 * Answers a request for a file's size: the argument is resolved through the session's file-system
 * view, and the reply is 213 with the byte count for a regular file. A missing argument gets 501;
 * a failed or null lookup, and any entry that is not a regular file, gets 550.
 */
package unnamed;

import org.apache.ftpserver.command.AbstractCommand;
import org.apache.ftpserver.ftplet.FtpFile;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.impl.FtpIoSession;
import org.apache.ftpserver.impl.FtpServerContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FtpSizeCommand extends AbstractCommand
{
    public final Logger log;
    
    public FtpSizeCommand() {
        super();
        this.log = LoggerFactory.getLogger(FtpSizeCommand.class.getName());
    }
    
    @Override
    public final void execute(final FtpIoSession session, final FtpServerContext context, final FtpRequest request) {
        // Resets per-session command state before this request is handled.
        session.resetState();
        final String fileName = request.getArgument();
        if (fileName == null) {
            session.write(Descriptor.create(session, request, context, 501, "", null));
            return;
        }
        FtpFile file;
        try {
            file = session.getFileSystemView().getFile(fileName);
        }
        catch (Exception ex) {
            this.log.debug("Exception getting file object", ex);
            file = null;
        }
        if (file == null) {
            session.write(Descriptor.create(session, request, context, 550, "", fileName));
            return;
        }
        final String path = file.getAbsolutePath();
        if (file.isFile()) {
            session.write(Descriptor.create(session, request, context, 213, "", StringUtil.fromLong(file.getSize())));
        }
        else {
            session.write(Descriptor.create(session, request, context, 550, "", path));
        }
    }
}
