/*
 * Host contract that gives CoreAdNetwork its activity and banner position.
 */
package com.elnetix.coreads;

import android.app.Activity;

public interface IAdNetwork {
	public Activity		getActivity();
	public int		getBannerPosition();
}
