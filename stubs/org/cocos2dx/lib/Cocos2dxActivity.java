/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here): onCreate makes the
 * view that onCreateView() gives the content, which is what lets a game's override of it run.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
