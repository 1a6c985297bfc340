package com.pelrovia.zge;

/**
 * One touch event queued for the engine, which reads these fields.
 */
public class TouchEventData
{
	public int ActionCode;
	public float X;
	public float Y;
	
	public TouchEventData(int action, float x, float y)
	{
		ActionCode = action;
		X = x;
		Y = y;
	}
}
