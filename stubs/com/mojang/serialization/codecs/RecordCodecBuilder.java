// Stand-in for DataFixerUpper's RecordCodecBuilder, for records of two fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.*;
import com.mojang.serialization.*;

import java.util.function.*;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends MapCodec<O>> builder) { return builder.apply(new Instance<>()); }

	public static final class Instance<O> {
		/**
		 * Only two-field groups here, unlike the real builder's many group overloads.
		 */
		public <F1, F2> Products.P2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
			return (instance, constructor) -> json -> constructor.apply(first.field.decode(json), second.field.decode(json));
		}
	}
}
