// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER
}
