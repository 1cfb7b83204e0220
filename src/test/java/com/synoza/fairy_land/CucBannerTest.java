package com.synoza.fairy_land;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CucBannerTest {
	@Test
	public void bannerLayoutHoldsItsFourViews() {
		View banner = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.cucbanner, null);
		assertTrue(banner.findViewById(R.id.header) instanceof TextView);
		assertTrue(banner.findViewById(R.id.imview) instanceof ImageView);
		assertTrue(banner.findViewById(R.id.go_button) instanceof Button);
		assertTrue(banner.findViewById(R.id.close_button) instanceof Button);
	}
}
