package unnamed;

import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.impl.FtpIoSession;
import org.apache.ftpserver.impl.FtpServerContext;

/**
 * Builds the text of FTP replies: the caller's own message, else the standard text for the code.
 */
public final class DescriptorFactory {

    private DescriptorFactory() {
    }

    /** Standard reply texts (RFC 959) for the codes the commands send. */
    private static String standardText(int code) {
        switch (code) {
            case 200:
                return "Command okay.";
            case 213:
                return "File status.";
            case 501:
                return "Syntax error in parameters or arguments.";
            case 502:
                return "Command not implemented.";
            case 504:
                return "Command not implemented for that parameter.";
            case 550:
                return "Requested action not taken. File unavailable.";
            default:
                return "";
        }
    }

    /**
     * The reply text for code; subId names the command the reply answers. A given basic message
     * is used as it is.
     */
    public static String buildDescription(FtpIoSession session, FtpRequest request, FtpServerContext context, int code, String subId, String basicMsg) {
        if (basicMsg != null) {
            return basicMsg;
        }
        return standardText(code);
    }
}
