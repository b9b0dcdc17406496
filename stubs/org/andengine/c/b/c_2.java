// Stand-in for the game engine's particle system (emitter, rateMin, rateMax, maxParticles, region,
// vbom): an entity that, while spawning is on (a(boolean)), spawns from rateMin to rateMax particles
// a second, up to maxParticles alive; each particle is a sprite of the region attached as a child,
// set up by the initializers and modifiers given with a(..), moved by its velocity and
// acceleration, and detached when it expires.
package org.andengine.c.b;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.b.b.ParticleInitializer;
import org.andengine.c.b.c.ParticleModifier;

public class c_2 extends org.andengine.c.a_2 {
	private final org.andengine.c.b.a.b emitter;
	private final float rateMinimum;
	private final float rateMaximum;
	private final int particlesMaximum;
	private final org.andengine.opengl.c.c.d region;
	private final org.andengine.opengl.d.e vbom;
	private final List<ParticleInitializer> initializers = new ArrayList<ParticleInitializer>();
	private final List<ParticleModifier> modifiers = new ArrayList<ParticleModifier>();
	private final List<a_2> particles = new ArrayList<a_2>();
	private boolean spawning = true;
	private float pending;

	public c_2(org.andengine.c.b.a.b emitter, float rateMinimum, float rateMaximum, int particlesMaximum,
			org.andengine.opengl.c.c.d region, org.andengine.opengl.d.e vbom) {
		this.emitter = emitter;
		this.rateMinimum = rateMinimum;
		this.rateMaximum = rateMaximum;
		this.particlesMaximum = particlesMaximum;
		this.region = region;
		this.vbom = vbom;
	}

	/** Adds a particle initializer. */
	public void a(ParticleInitializer initializer) {
		initializers.add(initializer);
	}

	/** Adds a particle modifier. */
	public void a(ParticleModifier modifier) {
		modifiers.add(modifier);
	}

	/** Spawning on or off. */
	public void a(boolean spawning) {
		this.spawning = spawning;
	}

	@Override
	protected void b(float secondsElapsed) {
		if (!ignoreUpdate) {
			for (a_2 particle : new ArrayList<a_2>(particles)) {
				boolean alive = particle.update(secondsElapsed);
				for (ParticleModifier modifier : modifiers) {
					modifier.onUpdate(particle);
				}
				if (!alive) {
					particles.remove(particle);
					d(particle.getEntity());
				}
			}
			if (spawning) {
				pending += org.andengine.d.g.a.a(rateMinimum, rateMaximum) * secondsElapsed;
				while (pending >= 1) {
					pending -= 1;
					if (particles.size() < particlesMaximum) {
						spawn();
					}
				}
			}
		}
		super.b(secondsElapsed);
	}

	private void spawn() {
		float[] point = emitter.spawnPoint();
		org.andengine.c.f.d sprite = new org.andengine.c.f.d(0, 0, region, vbom);
		sprite.b(point[0] - sprite.e() / 2, point[1] - sprite.f() / 2);
		a_2 particle = new a_2(sprite);
		for (ParticleInitializer initializer : initializers) {
			initializer.onInitialize(particle);
		}
		for (ParticleModifier modifier : modifiers) {
			modifier.onInitialize(particle);
		}
		particles.add(particle);
		c(sprite);
	}
}
