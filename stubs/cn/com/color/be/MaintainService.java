/* Stand-in for the ad service (cn.com.color.be): no ads are served, so start does nothing. */
package cn.com.color.be;

import android.content.Context;

public class MaintainService {
	public static void start(Context context) {
	}
}
