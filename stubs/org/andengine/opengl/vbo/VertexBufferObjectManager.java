/* Stand-in for AndEngine's VertexBufferObjectManager: nothing to manage without a renderer. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
