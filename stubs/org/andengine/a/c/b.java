// Stand-in for the game engine's sound factory: a(path) sets the asset base path;
// a(soundManager, context, file) loads the asset into the SoundPool (IOException when it is missing).
package org.andengine.a.c;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class b {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	public static a_2 a(SoundManager manager, Context context, String file) throws IOException {
		AssetFileDescriptor descriptor = context.getAssets().openFd(basePath + file);
		try {
			return new a_2(manager, manager.getSoundPool().load(descriptor, 1));
		} finally {
			descriptor.close();
		}
	}
}
