// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** Keeps its position and spawn switch; the stand-in simulates no particles. */
public class ParticleSystem extends Entity {
	private boolean mSpawnEnabled = true;

	public ParticleSystem(CircleParticleEmitter emitter, float minRate, float maxRate, int maxParticles, TextureRegion region) {
		super(0, 0);
	}

	public void setBlendFunction(int source, int destination) {
	}

	public void addParticleInitializer(IParticleInitializer initializer) {
	}

	public boolean isParticlesSpawnEnabled() {
		return mSpawnEnabled;
	}

	public void setParticlesSpawnEnabled(boolean enabled) {
		mSpawnEnabled = enabled;
	}

	/** Clears the live particles; the stand-in has none. */
	public void reset() {
	}
}
