// Stand-in for FML's ModContainer: a loaded mod, whose configs live under the game directory.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.*;
import com.electronwill.nightconfig.toml.*;

import java.io.*;
import java.nio.file.*;

import net.neoforged.fml.config.*;
import net.neoforged.neoforge.common.*;

public class ModContainer {
	private final String modId;
	private final Path gameDirectory;

	public ModContainer(String modId, Path gameDirectory) {
		this.modId = modId;
		this.gameDirectory = gameDirectory;
	}

	// Loads config/<mod id>-<type>.toml at once, writing it back with defaults where values are missing or rejected.
	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
		Path file = gameDirectory.resolve("config").resolve(modId + "-" + type.extension() + ".toml");
		try {
			Files.createDirectories(file.getParent());
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
		try (CommentedFileConfig config = CommentedFileConfig.of(file, TomlFormat.instance())) {
			config.load();
			spec.acceptConfig(config);
			config.save();
		}
	}
}
