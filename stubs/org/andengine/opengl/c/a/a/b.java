// Stand-in for the game engine's texture region factory: a(path) sets the asset base path; a(atlas,
// context, file, x, y) opens the asset image and makes a region of the image's size (read from the
// PNG header) at (x, y) on the atlas; a(..., cols, rows) makes a tiled region. A missing asset or an
// image that does not fit the atlas throws. A region keeps its file's path.
package org.andengine.opengl.c.a.a;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class b {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	public static org.andengine.opengl.c.c.b a(a_2 atlas, Context context, String file, int x, int y) {
		int[] size = imageSize(atlas, context, file, x, y);
		return new org.andengine.opengl.c.c.b(size[0], size[1], basePath + file);
	}

	public static org.andengine.opengl.c.c.f a(a_2 atlas, Context context, String file, int x, int y, int columns, int rows) {
		int[] size = imageSize(atlas, context, file, x, y);
		return new org.andengine.opengl.c.c.f(size[0], size[1], columns, rows, basePath + file);
	}

	/** {width, height} of the asset PNG at the base path; checks that it fits the atlas at (x, y). */
	static int[] imageSize(a_2 atlas, Context context, String file, int x, int y) {
		String path = basePath + file;
		int[] size = new int[2];
		try (InputStream in = context.getAssets().open(path)) {
			DataInputStream data = new DataInputStream(in);
			byte[] signature = new byte[8];
			data.readFully(signature);
			if ((signature[0] & 0xff) != 0x89 || signature[1] != 'P' || signature[2] != 'N' || signature[3] != 'G') {
				throw new IllegalArgumentException("Not a PNG image: " + path);
			}
			data.readInt(); // IHDR chunk length
			data.readInt(); // "IHDR"
			size[0] = data.readInt();
			size[1] = data.readInt();
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + path, e);
		}
		if (x < 0 || y < 0 || x + size[0] > atlas.getWidth() || y + size[1] > atlas.getHeight()) {
			throw new IllegalArgumentException(path + " (" + size[0] + "x" + size[1] + " at " + x + "," + y
					+ ") does not fit its " + atlas.getWidth() + "x" + atlas.getHeight() + " atlas");
		}
		return size;
	}
}
