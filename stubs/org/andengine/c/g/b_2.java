// Stand-in for the game engine's text (x, y, font, text[, maxChars][, options], vbom): a(text) sets,
// d() gets; any length is kept. Its size follows a plain rule: a character is 0.6 x the font size
// wide, a line is the font size high; width = the longest line's characters x 0.6 x size, height =
// lines x size (an empty text is one line). With WORDS wrapping, lines break between words so they
// fit the wrap width where the words allow.
package org.andengine.c.g;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.a.f;
import org.andengine.opengl.d.e;

public class b_2 extends org.andengine.c.e.b {
	/** Character width per font size. */
	private static final float CHARACTER_WIDTH = 0.6f;

	private final float size;
	private final c options;
	private CharSequence text;

	public b_2(float x, float y, f font, CharSequence text, e vbom) {
		this(x, y, font, text, 0, new c(), vbom);
	}

	public b_2(float x, float y, f font, CharSequence text, c options, e vbom) {
		this(x, y, font, text, 0, options, vbom);
	}

	public b_2(float x, float y, f font, CharSequence text, int maxCharacters, e vbom) {
		this(x, y, font, text, maxCharacters, new c(), vbom);
	}

	public b_2(float x, float y, f font, CharSequence text, int maxCharacters, c options, e vbom) {
		super(x, y, 0, 0);
		this.size = font.getSize();
		this.options = options;
		a(text);
	}

	/** Sets the text. */
	public void a(CharSequence text) {
		this.text = text;
		List<String> lines = lines();
		int longest = 0;
		for (String line : lines) {
			longest = Math.max(longest, line.length());
		}
		width = longest * CHARACTER_WIDTH * size;
		height = lines.size() * size;
	}

	/** The text. */
	public CharSequence d() {
		return text;
	}

	/** The lines shown. */
	private List<String> lines() {
		List<String> lines = new ArrayList<String>();
		boolean wrap = options != null && options.getAutoWrap() == a_2.WORDS && options.getAutoWrapWidth() > 0;
		int fit = wrap ? (int) (options.getAutoWrapWidth() / (CHARACTER_WIDTH * size)) : Integer.MAX_VALUE;
		for (String hardLine : String.valueOf(text).split("\n", -1)) {
			if (!wrap || hardLine.length() <= fit) {
				lines.add(hardLine);
				continue;
			}
			StringBuilder line = new StringBuilder();
			for (String word : hardLine.split(" ", -1)) {
				if (line.length() > 0 && line.length() + 1 + word.length() > fit) {
					lines.add(line.toString());
					line.setLength(0);
				} else if (line.length() > 0) {
					line.append(' ');
				}
				line.append(word);
			}
			lines.add(line.toString());
		}
		return lines;
	}
}
