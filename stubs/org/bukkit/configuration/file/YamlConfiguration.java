// Stand-in for Bukkit's YamlConfiguration: dotted paths over a SnakeYAML document.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	final Map<Object, Object> root;

	YamlConfiguration(Map<Object, Object> root) {
		this.root = root;
	}

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		try (FileReader in = new FileReader(file, StandardCharsets.UTF_8)) {
			Object document = new Yaml().load(in);
			if (document instanceof Map) {
				return new YamlConfiguration((Map<Object, Object>) document);
			}
		} catch (Exception e) {
		}
		return new YamlConfiguration(new LinkedHashMap<>());
	}

	static Object get(Map<?, ?> map, String key) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			if (String.valueOf(entry.getKey()).equals(key)) {
				return entry.getValue();
			}
		}
		return null;
	}

	// The map that holds the path's last key, or null; missing maps are made when create is set.
	@SuppressWarnings("unchecked")
	Map<Object, Object> parent(String[] keys, boolean create) {
		Map<Object, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = get(map, keys[i]);
			if (!(next instanceof Map)) {
				if (!create) {
					return null;
				}
				map.put(keys[i], next = new LinkedHashMap<>());
			}
			map = (Map<Object, Object>) next;
		}
		return map;
	}

	Object get(String path) {
		String[] keys = path.split("\\.");
		Map<Object, Object> map = parent(keys, false);
		return map == null ? null : get(map, keys[keys.length - 1]);
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		parent(keys, true).put(keys[keys.length - 1], value);
	}

	public void createSection(String path) {
		set(path, new LinkedHashMap<>());
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> strings = new ArrayList<>();
		if (get(path) instanceof List<?> list) {
			for (Object item : list) {
				strings.add(String.valueOf(item));
			}
		}
		return strings;
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(options).dump(root, out);
		}
	}
}
