// Stand-in for DataFixerUpper's Products.
package com.mojang.datafixers;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;

public interface Products {
	interface P2<O, T1, T2> { MapCodec<O> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, O> constructor); }
}
