package com.bradevio.principal;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list and never builds their indicator
 * views, so TabHost.getCurrentTabView() returns null. These shadows, named in
 * robolectric.properties, implement nothing, so the real TabHost and TabSpec run instead.
 */
@Implements(TabHost.class)
public class PestanasReales extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class Especificacion {
	}
}
