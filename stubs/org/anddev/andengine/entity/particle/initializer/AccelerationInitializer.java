// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.entity.particle.initializer;

/** Would give new particles a random acceleration; the stand-in simulates no particles. */
public class AccelerationInitializer implements IParticleInitializer {
	public AccelerationInitializer(float minX, float maxX, float minY, float maxY) {
	}
}
