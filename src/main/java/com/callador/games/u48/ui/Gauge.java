/*
 * Passes duration, start x and end x straight to k, and its override of a only calls super.
 */
package com.callador.games.u48.ui;

import org.andengine.c.a.k;
import org.andengine.c.c_2;

public class Gauge extends k {

	public Gauge(float pDuration, float pFromX, float pToX) {
		super(pDuration, pFromX, pToX);
	}
	
	@Override
	protected void a(c_2 pEntity, float pPercentageDone, float pX)
	{
		super.a(pEntity, pPercentageDone, pX);

	}

}
