/*
 * Builds a reply descriptor for an FTP request: the factory method has DescriptorFactory produce
 * the text, then pairs that text with the given numeric code.
 */
package unnamed;

import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.impl.FtpIoSession;
import org.apache.ftpserver.impl.FtpServerContext;

public class Descriptor extends BaseDescriptor {

	public static Descriptor create(
		FtpIoSession context, FtpRequest params,
		FtpServerContext args, int code,
		String first, String second) {

		String desc;
		desc = DescriptorFactory.buildDescription(context, params, args, code, first, second);
		return new Descriptor(code, desc);
	}

	public Descriptor(int code, String s) {
		super(code, s);
	}
}
