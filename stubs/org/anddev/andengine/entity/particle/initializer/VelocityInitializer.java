// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.entity.particle.initializer;

/** Would give new particles a random velocity; the stand-in simulates no particles. */
public class VelocityInitializer implements IParticleInitializer {
	public VelocityInitializer(float minX, float maxX, float minY, float maxY) {
	}
}
