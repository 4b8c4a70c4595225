package unnamed;

public final class FtpSizeCommand extends FtpCommand
{
    public final FtpLogger log;
    
    public FtpSizeCommand() {
        super();
        this.log = LogFactory.getLogger(FtpSizeCommand.class.getName());
    }
    
    @Override
    public final void execute(final FtpSession session, final FtpContext context, final FtpRequest request) {
        session.resetState();
        final String fileName = (String)request.argument;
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
