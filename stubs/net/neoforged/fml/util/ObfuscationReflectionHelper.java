// Stand-in for FML's ObfuscationReflectionHelper.
package net.neoforged.fml.util;

import java.lang.reflect.*;

public class ObfuscationReflectionHelper {
	public static Field findField(Class<?> owner, String name) {
		try {
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException exception) {
			// FML throws its UnableToFindFieldException instead.
			throw new IllegalArgumentException(exception);
		}
	}
}
