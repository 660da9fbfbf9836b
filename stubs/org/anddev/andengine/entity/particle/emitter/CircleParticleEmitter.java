// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.entity.particle.emitter;

/** Would place new particles in a circle; the stand-in simulates no particles. */
public class CircleParticleEmitter {
	public CircleParticleEmitter(float centerX, float centerY, float radius) {
	}
}
