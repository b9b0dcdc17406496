/*
 * Badge kinds that RankHelper.getBadgeName turns into display names.
 */
package com.callador.games.u48.logic;

public enum BadgeType {
    MINESWEEPER, NAVAL_ARTILERY, BLOCKADE_RUNNER
}
