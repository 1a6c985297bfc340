package com.pelrovia.zge;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs on the GL thread and hands each renderer event to its GameView.
 */
public class GameRenderer implements GLSurfaceView.Renderer
{
	private GameView mView = null;
	
	public GameRenderer(GameView view)
	{
		mView = view;
	}
	
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		mView.initOpenGL(config);
	}
	
	public void onSurfaceChanged(GL10 gl, int w, int h)
	{
		mView.resizeGame(w, h);
	}
	
	public void onDrawFrame(GL10 gl)
	{
		mView.renderGame();
	}
}
