/* Stand-in for AndEngine's RatioResolutionPolicy: the render view fills its place here. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
