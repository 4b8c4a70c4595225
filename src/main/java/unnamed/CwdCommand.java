package unnamed;

public final class CwdCommand extends y {
   public final tp3 log;

   public CwdCommand() {
      byte ignored = n63.a;
      this.log = n63.b(CwdCommand.class.getName());
   }

   @Override
   public final void a(qx1 session, py0 context, we9 request) {
      session.F();
      // Without an argument change to the root directory
      String directory = request.g() ? (String) request.t : "/";
      xn1 fileSystemView = session.B();

      boolean changed;
      try {
         // An exception is logged and counts as a failed change.
         changed = fileSystemView.c(directory);
      } catch (Exception e) {
         this.log.d("Failed to change directory in file system", e);
         changed = false;
      }

      mx1 workingDirectory = fileSystemView.b();
      if (changed) {
         // Reply 250 carries the new working directory; a failure replies 550 with no path.
         session.l(j53.c(session, request, context, 250, "CWD", workingDirectory.d()));
      } else {
         session.l(j53.c(session, request, context, 550, "CWD", null));
      }
   }
}
