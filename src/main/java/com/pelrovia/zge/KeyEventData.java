package com.pelrovia.zge;

/**
 * One key event queued for the engine, which reads these fields.
 */
public class KeyEventData
{
	public int ActionCode;
	public int KeyCode;
	public int UniChar;
	
	public KeyEventData(int action, int keyCode, int uniChar)
	{
		ActionCode = action;
		KeyCode = keyCode;
		UniChar = uniChar;
	}
}
