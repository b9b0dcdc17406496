/*
 * Static helpers for the battle scene. They cover lookup tables that turn a range or submarine
 * class into speed values, and hit geometry that splits a ship sprite's extent into sections. They
 * also toggle the tube lights by parsing their Signal tags and build the timestamped message log.
 * The random source and the time formatter are static fields shared by every caller.
 */
package com.callador.games.u48.battle;

import com.callador.games.u48.model.GameEvent;
import com.callador.games.u48.model.Range;
import com.callador.games.u48.model.Section;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.model.Signal;
import com.callador.games.u48.logic.SubmarineClass;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.andengine.c.c_2;

/**
 * Contains util functions for battle stuff.
 */
public class BattleUtils {

	private static Random random = new Random(new Date().getTime());

	private static SimpleDateFormat timeFormat = new SimpleDateFormat("mmss");

	public static int randomOffset() {
		// Random value between -9 and 9 with a random sign.
		return random.nextInt(2) > 0 ? random.nextInt(10) : random.nextInt(10) * -1;
	}

	public static float getSpeedFactor(Range range) {
		// MEDIUM and any range without a case keep 1.1. BattleScene multiplies this factor by the
		// ship size to get the ship's speed.
		float factor = 1.1f;

		switch (range) {
		case SHORT:
			factor = 0.5f;
			break;
		case LONG:
			factor = 2.2f;
			break;
		}

		return factor;
	}

	public static float getRangeLength(Range range) {
		float factor = 2.5f;

		switch (range) {
		case SHORT:
			// SHORT keeps the default 2.5 because its case is empty.
			break;
		case MEDIUM:
			factor = 6;
			break;
		case LONG:
			factor = 8;
			break;
		}

		return factor;
	}

	public static int getPeriscopeSpeed(SubmarineClass submarineClass) {
		int speed = 6;

		switch (submarineClass) {
		case TYPE1:
			speed = 9;
			break;
		case TYPE2:
			break;
		case TYPE3:
			break;
		default:
			speed = 3;
			break;
		}

		return speed;
	}

	public static Section getHitLocation(org.andengine.c.f.d shot, float off) {
		Section s = null;
		// Splits shot.e() into thirds. With e() = 90 the limit is 30: off below 30 is BOW, off
		// above 60 is STERN, and off from 30 to 60 inclusive is MIDSHIP.
		float limit = shot.e() / 3;

		if (limit > off) {
			s = Section.BOW;
		} else if (off > limit * 2) {
			s = Section.STERN;
		} else {
			s = Section.MIDSHIP;
		}

		return s;
	}

	public static boolean isCriticalHit(org.andengine.c.f.d shot, float off) {
		float limit = shot.e() / 9;
		// Critical only inside the open middle ninth. With e() = 90 the limit is 10, so off must
		// lie strictly between 40 and 50.
		boolean res = 4 * limit < off && off < limit * 5;

		return res;
	}

	public static void updateTubeLights(org.andengine.c.d.e scene, int ntubes,
			boolean hasBowTubes) {
		// Toggle torpedo lights.
		int n = scene.q();

		// Scans only the scene's direct children and acts only on those tagged with a Signal.
		for (int k = 0; k < n; k++) {
			c_2 light = scene.b(k);

			if (light.D() != null && light.D() instanceof Signal) {
				String tag = light.D().toString();

				if (tag.startsWith("GREEN_")) {
					try {
						int cnt = Integer.parseInt(tag.replace(
								"GREEN_", ""));

						// Tag suffixes are tube indexes. With ntubes = 3, GREEN_0 to GREEN_2 show
						// and GREEN_3 onward hide, while the RED lights do the opposite.
						if (cnt > ntubes - 1) {
							light.b(false);
						} else {
							light.b(true);
						}
					} catch (Exception e) {
						light.b(false);
					}
				} else {
					try {
						int cnt = Integer.parseInt(tag.replace("RED_",
								""));

						if (cnt > ntubes - 1) {
							light.b(true);
						} else {
							light.b(false);
						}

						// Red lights for indexes 6 and 7 stay hidden when there are no bow tubes,
						// even if they are out of torpedoes.
						if (cnt > 5 && !hasBowTubes) {
							light.b(false);
						}
					} catch (Exception e) {
						light.b(false);
					}
				}
			}
		}
	}

	public static String getTubeLabel(int number) {
		String numb = "";

		switch (number) {
		case 0: {
			numb = "I";
			break;
		}

		case 1: {
			numb = "II";
			break;
		}

		case 2: {
			numb = "III";
			break;
		}

		case 3: {
			numb = "IV";
			break;
		}

		case 4: {
			numb = "V";
			break;
		}

		case 5: {
			numb = "VI";
			break;
		}

		// Negative indexes and indexes above 5 get "I".
		default:
			numb = "I";
			break;
		}

		return numb;
	}

	public static String getSpeedDescription(int size) {
		// Integer truncation applies, so size 20 gives 14 - 2 = 12.
		int speed = (int) (14 - size * 0.5 / 5);
		return speed + "";
	}

	public static String getMessageText(GameEvent event) {
		String msg = null;

		switch (event) {
		case CRASH_DIVE:
			msg = "Crash dive!";
			break;
		case SHIP_SINKING:
			msg = "Ship's sinking";
			break;
		case SHIP_SINK:
			msg = "Ship sunk";
			break;
		case SHIP_SPOTTED:
			msg = "Visual contact!";
			break;
		case TORPEDO_FIRED:
			msg = "Firing torpedo";
			break;
		case TORPEDO_HIT:
			msg = "Torpedo hit!";
			break;
		case TORPEDO_MISS:
			msg = "Torpedo missed!";
			break;
		case BEARING:
			msg = "Bearing {REPLACE}";
			break;
		case SPEED:
			msg = "Speed {REPLACE} kts";
			break;
		default:
			msg = "You are good capitan!";
		}

		return msg;
	}

	public static float[] getShipOffsets(Range range, ShipType type,
			boolean reversed) {
		// Only WARSHIP and DESTORYER have offsets. Any other combination returns null, and
		// BattleScene then leaves the light where it is.
		if (Range.SHORT.equals(range)) {
			if (ShipType.WARSHIP.equals(type)) {
				// { x offset, y offset }
				return reversed ? new float[] { 116f, 10f } : new float[] {
						76f, 10f };
			} else if (ShipType.DESTORYER.equals(type)) {
				return reversed ? new float[] { 172f, 6f } : new float[] {
						12f, 6f };
			}
		}

		if (Range.MEDIUM.equals(range)) {
			if (ShipType.WARSHIP.equals(type)) {
				return reversed ? new float[] { 60f, 0f } : new float[] { 33f,
						0f };
			} else if (ShipType.DESTORYER.equals(type)) {
				return reversed ? new float[] { 88f, 0f } : new float[] { 3f,
						0f };
			}
		}

		if (Range.LONG.equals(range)) {
			if (ShipType.WARSHIP.equals(type)) {
				return reversed ? new float[] { 30f, 0f } : new float[] { 16f,
						0f };
			} else if (ShipType.DESTORYER.equals(type)) {
				return reversed ? new float[] { 44f, 0f } : new float[] { 0f,
						0f };
			}
		}

		return null;
	}
	
	public static String buildMessage(GameEvent event, String replace, String last) {
		// Concat messages.
		String msg = BattleUtils.getMessageText(event) + "\n";
		if (replace != null) {
			msg = msg.replace("{REPLACE}", replace);
		}
		
		try {
			// Entries are prepended, so the newest comes first. Once the old log has two or more
			// lines, the text after its final newline is cut off.
			String[] split = last.split("\n");
			Date date = new Date();
			// Minutes and seconds with no separator, so 12:05 becomes "1205".
			String time = timeFormat.format(date);
			
			// Prepend val.
			if (split == null || split.length < 2) {
				msg = time + " " + msg + last;
			} else {
				 msg = time + " " + msg + last.substring(0, last.lastIndexOf("\n"));
			}
		} catch (Exception e) {
		}
		
		return msg;
	}

}
