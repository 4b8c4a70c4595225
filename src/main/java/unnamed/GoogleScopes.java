package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class GoogleScopes
{
	public static final SignInClientKey DEFAULT;

	static {
		DEFAULT = new SignInClientKey((byte)0);
		// These Scope objects are built and discarded; only DEFAULT is kept.
		new Scope(1, "profile");
		new Scope(1, "email");
	}
}
