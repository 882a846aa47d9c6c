// Stand-in for FML's ModConfig.
package net.neoforged.fml.config;

import java.util.*;

public class ModConfig {
	public enum Type {
		COMMON,
		CLIENT,
		SERVER,
		STARTUP;

		public String extension() { return name().toLowerCase(Locale.ROOT); }
	}
}
