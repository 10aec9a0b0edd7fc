/*
 * Unlike Bukkit, getString here ignores values given to addDefault, so a missing path gives null
 * instead of its default, and defaults reach the map only when save runs.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API: a configuration whose dotted paths are nested YAML sections. */
public abstract class FileConfiguration {

    protected final Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    public FileConfiguration options() {
        return this;
    }

    /** Then save writes each default whose path is missing. */
    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public String getString(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return Objects.toString(node, null);
    }

    @SuppressWarnings("unchecked")
    public void save(File file) throws IOException {
        if (copyDefaults) {
            defaults.forEach((path, value) -> {
                String[] keys = path.split("\\.");
                Map<String, Object> section = root;
                for (int i = 0; i < keys.length - 1; i++) {
                    if (!(section.get(keys[i]) instanceof Map)) {
                        section.put(keys[i], new LinkedHashMap<String, Object>());
                    }
                    section = (Map<String, Object>) section.get(keys[i]);
                }
                section.putIfAbsent(keys[keys.length - 1], value);
            });
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        Files.writeString(file.toPath(), new Yaml(options).dump(root));
    }
}
