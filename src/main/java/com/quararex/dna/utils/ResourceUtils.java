/*
 * Looks up resource ids by name within this app's package, returning 0 when the name does not
 * resolve or the lookup throws.
 */
package com.quararex.dna.utils;

import android.content.Context;

public class ResourceUtils {

	public static int getDrawableId(Context context, String name){
		int id = 0;
		try {
			// Only the "drawable" type is searched, so a name such as "icon" resolves only if a
			// drawable of that name exists.
			id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}
	
	public static int getViewId(Context context, String name){
		int id = 0;
		try {
			id = context.getResources().getIdentifier(name, "id", context.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}
}
