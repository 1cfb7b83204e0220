/*
 * Under Robolectric, checks that AndroidLoader.Load ends in ResourceManager.Load on the static
 * FairyLand.resources.
 */
package com.synoza.System;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

import com.synoza.FairyLand;
import com.synoza.Items.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidLoaderTest {
	@Test
	public void loadLoadsTheGameResourcesInTheBackground() {
		ResourceManager resources = mock(ResourceManager.class);
		FairyLand.resources = resources;
		new AndroidLoader(RuntimeEnvironment.getApplication()).Load();
		// The verify waits up to ten seconds, as the load may finish on another thread.
		verify(resources, timeout(10000)).Load();
	}
}
