// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.*;

import java.util.*;
import java.util.function.*;

import org.apache.commons.lang3.tuple.*;

public class ModConfigSpec {
	private final List<ConfigValue<?>> values;

	private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

	public void acceptConfig(CommentedConfig config) { values.forEach(value -> value.load(config)); }

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(path, defaultValue, comment)); }

		public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) { return add(new ConfigValue<>(path, defaultValue, validator, comment)); }

		public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
			T object = consumer.apply(this);
			return Pair.of(object, new ModConfigSpec(values));
		}

		private <V extends ConfigValue<?>> V add(V value) {
			values.add(value);
			comment = null;
			return value;
		}
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private final String path;
		private final T defaultValue;
		private final Predicate<Object> validator;
		private final String comment;
		private T value;

		ConfigValue(String path, T defaultValue, Predicate<Object> validator, String comment) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.validator = validator;
			this.comment = comment;
		}

		/**
		 * Gives null before the config loads, where the real value throws.
		 */
		@Override
		public T get() { return value; }

		@SuppressWarnings("unchecked")
		private void load(CommentedConfig config) {
			Object raw = config.get(path);
			if (raw == null || !validator.test(raw)) {
				raw = defaultValue;
				config.set(path, raw);
			}
			config.setComment(path, comment);
			value = (T) raw;
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(String path, boolean defaultValue, String comment) { super(path, defaultValue, value -> value instanceof Boolean, comment); }
	}
}
