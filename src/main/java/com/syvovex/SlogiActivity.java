/*
 * Shows the activity_slogi layout and nothing else, with no state or handlers.
 */
package com.syvovex;

import android.app.Activity;
import android.os.Bundle;

public class SlogiActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slogi);
	}
}
