/*
 * Desktop hook that does nothing after loading.
 */
package com.synoza.System;

public class DesktopAfterLoadDummy implements IAfterLoad {

	@Override
	public void AfterLoad() {
	}

}
