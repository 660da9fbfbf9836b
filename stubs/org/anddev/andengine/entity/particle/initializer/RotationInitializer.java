// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.entity.particle.initializer;

/** Would give new particles a random rotation; the stand-in simulates no particles. */
public class RotationInitializer implements IParticleInitializer {
	public RotationInitializer(float minRotation, float maxRotation) {
	}
}
