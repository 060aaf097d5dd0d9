// Stand-in for the Bukkit API's FileConfiguration: YAML read with SnakeYAML, dotted paths, and
// defaults for the keys the file lacks.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;
	private final FileConfiguration defaults;

	public FileConfiguration(InputStream yaml, FileConfiguration defaults) throws IOException {
		try (yaml) {
			Map<String, Object> loaded = yaml == null ? null : new Yaml().load(yaml);
			values = loaded == null ? Map.of() : loaded;
		}
		this.defaults = defaults;
	}

	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	public String getString(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map<?, ?> map ? map.get(key) : null;
		}
		return value != null ? value.toString() : defaults != null ? defaults.getString(path) : null;
	}
}
