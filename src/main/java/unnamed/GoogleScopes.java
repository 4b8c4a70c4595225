/*
 * Creates one shared Api.ClientKey when the class loads and exposes it as DEFAULT.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public abstract class GoogleScopes
{
	public static final Api.ClientKey DEFAULT;

	static {
		DEFAULT = new Api.ClientKey();
		new Scope("profile");
		new Scope("email");
	}
}
