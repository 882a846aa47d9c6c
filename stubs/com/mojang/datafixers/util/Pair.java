// Stand-in for DataFixerUpper's Pair.
package com.mojang.datafixers.util;

public class Pair<F, S> {}
