/*
 * Static lookups for ranks and badges: a score maps to a Rank, and a Rank or BadgeType maps to a
 * number or a display string. SubmarineController calls getRankForScore after each tonnage gain;
 * the other methods do not depend on one another.
 */
package com.callador.games.u48.logic;

import com.callador.games.u48.model.Rank;

public class RankHelper {
    
    /**
     * Maps a rank to a level number; the gaps between levels come straight from the cases.
     * PassedMidshipman has no case, so it keeps the starting 1 and sits above Midshipman at 0.
     */
    public static int getRankLevel(Rank r) {
    	int rank = 1;
        switch (r) {
            case Captain :
                rank = 10;
                break;
            case FrigateCaptain:
                rank = 9;
                break;
            case Commander:
                rank = 7;
                break;
            case LieutenantCommander:
                rank = 6;
                break;
            case Lieutenant:
                rank = 3;
                break;
            case SubLieutenant:
                rank = 2;
                break;
            case Midshipman:
                rank = 0;
                break;
            default:
                break;
        }
        return rank;
    }
    
    /**
     * A null rank gives an empty string rather than a name; any value without a case gets
     * Midshipman.
     */
    public static String getRankName(Rank r) {
		String rank;
    	
		if (r == null) {
			rank = "";
		} else {
    	
	    	switch (r) {
	            case Captain :
	            	rank = "Captain";
	                break;
	            case FrigateCaptain:
	            	rank = "Frigate Captain";
	                break;
	            case Commander:
	            	rank = "Commander";
	                break;
	            case LieutenantCommander:
	            	rank = "Lieutenant Commander";
	                break;
	            case Lieutenant:
	            	rank = "Lieutenant";
	                break;
	            case SubLieutenant:
	            	rank = "Sub Lieutenant";
	                break;
	            case PassedMidshipman:
	            	rank = "Passed Midshipman";
	                break;
	            case Midshipman:
	            	rank = "Midshipman";
	                break;
	            default:
	            	rank = "Midshipman";
	    	}
		}
    	return rank;
    }

    /**
     * Thresholds use strict greater-than and are checked from highest down: 90000 stays
     * Midshipman, 90001 becomes PassedMidshipman, and 500000 first passes the 405000 test and
     * yields Lieutenant.
     */
    public static Rank getRankForScore(int score) {
        Rank rank = Rank.Midshipman;
        if (score > 1125000) {
            rank = Rank.Captain;
        } else if (score > 900000) {
            rank = Rank.FrigateCaptain;
        } else if (score > 765000) {
            rank = Rank.Commander;
        } else if (score > 585000) {
            rank = Rank.LieutenantCommander;
        } else if (score > 405000) {
            rank = Rank.Lieutenant;
        } else if (score > 225000) {
            rank = Rank.SubLieutenant;
        } else if (score > 90000) {
            rank = Rank.PassedMidshipman;
        }
        return rank;
    }

    /**
     * The switch needs a non-null value; any constant without its own case gets the U-Boat War
     * Badge name.
     */
    public static String getBadgeName(BadgeType b) {
        String name = "";
        switch (b) {
            case MINESWEEPER:
                name = "Minesweeper War Badge";
                break;
            case NAVAL_ARTILERY:
                name = "Naval Artillery War Badge";
                break;
            case BLOCKADE_RUNNER:
                name = "Blockade Runner Badge";
                break;
            default:
                name = "U-Boat War Badge";
                break;

        }
        return name;
    }
}
