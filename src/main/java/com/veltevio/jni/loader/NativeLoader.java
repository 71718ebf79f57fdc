package com.veltevio.jni.loader;

public class NativeLoader {
	/** Loads the native game (libgame.so), which is not part of this repository. */
	public static void loadNative() {
		System.loadLibrary("game");
	}
}
