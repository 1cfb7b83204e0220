/*
 * Loads resources synchronously on the calling thread and then reports completion with Event(0),
 * so the callback runs before Load returns.
 */
package com.synoza.System;

import com.synoza.Items.ItemCallback;
import com.synoza.Items.ResourceManager;

public class DesktopLoader implements ILoader {
	private ResourceManager resources;
	private ItemCallback callback;

	public DesktopLoader(ResourceManager resourceManager, ItemCallback callback) {
		this.callback = callback;
		this.resources = resourceManager;
	}

	@Override
	public void Load() {
		resources.Load();
		callback.Event(0);
	}
}
