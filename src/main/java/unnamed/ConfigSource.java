/*
 * Exposes configuration as a Map; the interface field instance is a shared MapConfig built from
 * ConfigDefaults.VALUES.
 */
package unnamed;

import java.util.Map;

public interface ConfigSource
{
	MapConfig instance = new MapConfig(ConfigDefaults.VALUES);

	Map getMap();
}
