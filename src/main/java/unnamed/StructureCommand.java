package unnamed;

public final class StructureCommand extends AbstractCommand {
   public final LogSink logger = LogFactory.getLogger(StructureCommand.class.getName());

   @Override
   public final void execute(FtpSession session, FtpContext context, FtpRequest request) {
      session.resetState();
      if (!request.hasArgument()) {
         session.write(Descriptor.create(session, request, context, 501, "STRU", (String) null));
      } else {
         String argument = (String) request.argument;
         char structure = argument.charAt(0);

         try {
            if (structure != 'F' && structure != 'f') {
               throw new IllegalArgumentException("Unknown structure: " + structure);
            }

            session.setAttribute("org.apache.ftpserver.structure", Structure.FILE);
            session.write(Descriptor.create(session, request, context, 200, "STRU", (String) null));
         } catch (IllegalArgumentException e) {
            this.logger.warn(argument, e, "Illegal structure argument: {}");
            session.write(Descriptor.create(session, request, context, 504, "STRU", (String) null));
         }

      }
   }
}
