package com.callador.games.u48.ui;

import org.andengine.c.a.k;
import org.andengine.c.c_2;

/**
 * Overrides a(...) only to call the superclass, so drawing is unchanged.
 */
public class Gauge extends k {

	public Gauge(float pWidth, float pHeight, float pMaxValue) {
		super(pWidth, pHeight, pMaxValue);
	}
	
	@Override
	protected void a(c_2 pGL, float pMinX, float pMaxX)
	{
		super.a(pGL, pMinX, pMaxX);

	}

}
