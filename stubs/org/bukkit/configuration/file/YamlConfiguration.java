// Stand-in for Bukkit's YamlConfiguration: dotted paths over a SnakeYAML document.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	Map<Object, Object> root = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader in = new FileReader(file)) {
			if (new Yaml().load(in) instanceof Map map) config.root = map;
		} catch (Exception e) {
		}
		return config;
	}

	Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			Map<?, ?> map = value instanceof Map<?, ?> m ? m : Map.of();
			value = null;
			for (Map.Entry<?, ?> entry : map.entrySet())
				if (String.valueOf(entry.getKey()).equals(key)) value = entry.getValue();
		}
		return value;
	}

	public void set(String path, Object value) {
		Map<Object, Object> map = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) map = (Map<Object, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		map.put(keys[keys.length - 1], value);
	}

	public void createSection(String path) {
		set(path, new LinkedHashMap<>());
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> items) for (Object item : items) list.add(String.valueOf(item));
		return list;
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Bukkit's save creates missing parent folders first; this stub writes straight to the
		// path and fails when the folder is missing.
		Files.writeString(file.toPath(), new Yaml(options).dump(root));
	}
}
