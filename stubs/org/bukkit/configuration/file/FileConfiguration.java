// Stand-in for Bukkit's FileConfiguration: flat keys read and written with SnakeYAML, over defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults;
	private boolean copyDefaults;

	/** Reads the file when it exists; keys it lacks fall back on the defaults. */
	public FileConfiguration(File file, Map<String, Object> defaults)
	{
		this.file = file;
		this.defaults = defaults;
		try
		{
			Map<String, Object> read = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
			values.putAll(read == null ? Map.of() : read);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration options()
	{
		return this;
	}

	/** When true, saving also writes the defaults for keys that are not set. */
	public FileConfiguration copyDefaults(boolean value)
	{
		copyDefaults = value;
		return this;
	}

	private Object get(String path)
	{
		// Keys are flat here; Bukkit splits dotted paths into nested sections.
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path)
	{
		return Objects.toString(get(path), null);
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	/** A new list each call; empty when the key holds no list. */
	public List<String> getStringList(String path)
	{
		return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).collect(Collectors.toList()) : new ArrayList<>();
	}

	public void set(String path, Object value)
	{
		// A null value is stored here, where Bukkit removes the key.
		values.put(path, value);
	}

	public void save()
	{
		Map<String, Object> out = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
		out.putAll(values);
		try
		{
			Files.writeString(file.toPath(), new Yaml().dump(out));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
