// Stand-in for DataFixerUpper's Products.
package com.mojang.datafixers;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;

import java.util.function.*;

public interface Products {
	/**
	 * apply returns the MapCodec itself, whereas DataFixerUpper's P2.apply returns an App.
	 */
	interface P2<O, T1, T2> { MapCodec<O> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, O> constructor); }
}
