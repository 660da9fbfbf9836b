// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.entity.particle.initializer;

/** Would pull new particles down; the stand-in simulates no particles. */
public class GravityInitializer implements IParticleInitializer {
}
