// Stand-in for the Bukkit API's YAML configuration, read by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (file.exists()) {
				config.root = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
			}
		} catch (IOException e) {
			// Bukkit logs read errors and returns an empty configuration instead.
			throw new UncheckedIOException(e);
		}
		return config;
	}
}
