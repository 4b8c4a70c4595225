/*
 * Supplier whose get builds an object chosen by kind. Kind 0 builds a NamedDataSource from the
 * source's context and the config name. Kind 1 builds a ConfigStore, and any other kind builds an
 * ExtendedConfigStore with a dependency taken from the source. The two-argument constructor fixes
 * kind at 0, so its source has to be a ContextSupplier.
 */
package unnamed;

import android.content.Context;

public final class TypedProvider implements Supplier {
	public final byte kind;
	public final DataSource source;
	public final ConfigHolder holder;

	public TypedProvider(ConfigHolder holder, DataSource source, byte kind) {
		this.kind = kind;
		this.holder = holder;
		this.source = source;
	}

	public TypedProvider(ContextSupplier source, ConfigHolder holder) {
		this.kind = 0;
		this.source = source;
		this.holder = holder;
	}

	@Override
	public final Object get() {
		switch (kind) {
		case 0: {
			// For kind 0 the source is cast to ContextSupplier; a source of any other type makes
			// this cast throw ClassCastException.
			Context context = ((ContextSupplier) source).getContext();
			Config config = holder.getConfig();
			String name = config.name;
			return new NamedDataSource(context, name);
		}
		case 1: {
			Tag tag = Tags.instance;
			Checks.checkNotNull(tag);
			Config config2 = holder.getConfig();
			ConfigValues values = (ConfigValues) source.get();
			return new ConfigStore(tag, config2, (byte) 0);
		}
		default: {
			// The default branch requires source to be a StoreDependencyProvider, and
			// Tags.instance goes through Checks.checkNotNull before use.
			Tag tag3 = Tags.instance;
			Checks.checkNotNull(tag3);
			Config config3 = holder.getConfig();
			StoreDependency dependency3 = ((StoreDependencyProvider) source).get();
			return new ExtendedConfigStore(tag3, config3, dependency3, (byte) 1);
		}
		}
	}
}
