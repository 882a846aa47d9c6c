// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
	final MapCodec<F> field;
	final Function<O, F> getter;

	public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
		this.field = field;
		this.getter = getter;
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends MapCodec<O>> builder) { return builder.apply(new Instance<>()); }

	public static final class Instance<O> {
		public <F1, F2> Products.P2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
			return new Products.P2<>() {
				@Override
				public MapCodec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
					return new MapCodec<>() {
						@Override
						public O decode(JsonObject json) { return constructor.apply(first.field.decode(json), second.field.decode(json)); }
					};
				}
			};
		}
	}
}
