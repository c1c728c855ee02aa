/*
 * Holds this app's custom permission name as a package-scoped constant.
 */
package com.obbenex.htqywd.vivo;

public final class Manifest {
   public static final class permission {
	 	//替换包名
	  	public static final String MIPUSH_RECEIVE = "com.obbenex.htqywd.vivo.permission.MIPUSH_RECEIVE";
    }
}
