/*
 * Eight ranks in declared order, from Midshipman up to Captain.
 */
package com.callador.games.u48.model;

public enum Rank {
	Midshipman,
	PassedMidshipman,
	SubLieutenant,
	Lieutenant,
	LieutenantCommander,
	Commander,
	FrigateCaptain,
	Captain
}
