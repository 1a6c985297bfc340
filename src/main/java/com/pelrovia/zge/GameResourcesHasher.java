/*
 * Builds maps from the names of the R.raw resource constants to their integer IDs by reflecting
 * over that class's public fields. One method keeps the names that start with a given prefix and
 * the other keeps the names that do not. A null prefix keeps every field in both methods.
 */
package com.pelrovia.zge;

import com.welberex.HotelMogulLasVegas.R;

import java.lang.reflect.Field;
import java.util.HashMap;

public class GameResourcesHasher {
	public static HashMap<String, Integer> GetResourcesWithPrefix(String prefix)
	{
		HashMap<String, Integer> resourcesHash = new HashMap<String, Integer>();
		int fid;
		String fname;
		R.raw r = new R.raw();
		Field[] fields;
		fields = R.raw.class.getFields();
		
		try 
		{
			// The try wraps the whole loop, so an exception on one field ends the scan and returns
			// only the entries read before it.
			for(int i=0; i < fields.length; i++) 
			{
				Field f = fields[i];
				// R.raw constants are static, so getInt ignores its instance argument and just
				// reads the field value.
				fid = f.getInt(r);
				fname = f.getName();
				
				if (null == prefix || fname.startsWith(prefix))
				{
					resourcesHash.put(fname, fid);
				}
			}
		} 
		catch (IllegalArgumentException e) 
		{
			e.printStackTrace();
		} 
		catch (IllegalAccessException e) 
		{
			e.printStackTrace();
		}
		
		return resourcesHash;
	}
	
	public static HashMap<String, Integer> GetResourcesWithoutPrefix(String prefix)
	{
		HashMap<String, Integer> resourcesHash = new HashMap<String, Integer>();
		int fid;
		String fname;
		R.raw r = new R.raw();
		Field[] fields;
		fields = R.raw.class.getFields();
		
		try 
		{
			for(int i=0; i < fields.length; i++) 
			{
				Field f = fields[i];
				fid = f.getInt(r);
				fname = f.getName();
				
				// The test is negated here: with prefix "assets_", a field named "assets" is kept
				// and "assets_en" is dropped.
				if (null == prefix || !fname.startsWith(prefix))
				{
					resourcesHash.put(fname, fid);
				}
			}
		} 
		catch (IllegalArgumentException e) 
		{
			e.printStackTrace();
		} 
		catch (IllegalAccessException e) 
		{
			e.printStackTrace();
		}
		
		return resourcesHash;
	}
}
