/*
 * A top-level container that holds the resource manager and adds items with no parent.
 */
package com.synoza.Items;

public class Scene extends ItemsContainer {
	protected ResourceManager resources;

	public Scene(ResourceManager resourceManager) {
		super();
		resources = resourceManager;
	}

	public void AddItem(Item newItem) {
		items.add(newItem);
		newItem.parent = null;
	}

}
