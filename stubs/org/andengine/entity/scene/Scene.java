// Stand-in for the game engine's scene base type, the type onCreateScene returns; every scene is an
// org.andengine.c.d.e, which holds the scene's members.
package org.andengine.entity.scene;

public abstract class Scene extends org.andengine.c.a_2 {
}
