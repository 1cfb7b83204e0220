/*
 * A single platform hook with no arguments, left empty on the desktop.
 */
package com.synoza.System;

public interface IAfterLoad {
	void AfterLoad();
}
