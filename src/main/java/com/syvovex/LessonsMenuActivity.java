/*
 * Builds the lesson menu at runtime: a background image, a picture of children and one bold
 * TextView per entry of MenuSettings.ListWords, all added to the root RelativeLayout. Each
 * TextView's id is set to its array index, and touch handling highlights a word while pressed and,
 * on release, opens LessonOfWordActivity with that id as the wordIndex extra. setWordsPosition
 * places the first 25 views in a grid, so the word list must hold at least 25 entries. Background
 * music is started on resume and paused on pause through MediaControl.
 */
package com.syvovex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovex.framework.DisplayConfiguration;
import com.syvovex.framework.MediaControl;
import com.syvovex.lessons.MenuSettings;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LessonsMenuActivity extends Activity {

	private MediaControl mediaControl;
	private List<TextView> chars;
	private RelativeLayout _root;
	private int maxStreams = 2;
	private ImageView _charsButtonImage;
	private ImageView _kids;
	private List<Integer> listSound = new ArrayList<Integer>();
	/**
	 * Colour saved on ACTION_DOWN and restored on ACTION_UP; a single field serves every word.
	 */
	private int lastColor = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_lessons_menu);
		mediaControl = new MediaControl(this);

		_root = (RelativeLayout) this.findViewById(R.id.lessons_layout_root);

		setUpContent(_root);

	}

	private void setUpContent(RelativeLayout root) {
		this._charsButtonImage = new ImageView(this.getBaseContext());
		this._kids = new ImageView(this.getBaseContext());

		// Both images are added before the words, so the words are drawn on top of them.
		_root.addView(_charsButtonImage);
		_root.addView(_kids);
		this._charsButtonImage.setImageResource(R.drawable.lessons_buttons_bg);
		this._kids.setImageResource(R.drawable.lessons_kids);
		DisplayConfiguration.setSizeViewScale(_charsButtonImage, 480, 620);
		DisplayConfiguration.setSizeViewScale(_kids, 480, 156);
		DisplayConfiguration.setPositionScaleXY(_kids, 0, 632);
		DisplayConfiguration.setPositionScaleXY(_charsButtonImage, 0, 7);
		setWords();
		setWordsPosition();
	}

	private void setWords() {
		int textSizeWord = DisplayConfiguration.width / 15;
		this.chars = new LinkedList<TextView>();

		for (int i = 0; i < MenuSettings.ListWords.length; i++) {
			chars.add(new TextView(this));
			_root.addView(chars.get(i));
			chars.get(i).setText(MenuSettings.ListWords[i]);
			chars.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeWord);
			// The id equals the index into the MenuSettings arrays, which onTouchWord passes on as
			// wordIndex.
			chars.get(i).setId(i);
			chars.get(i).setTextColor(Color.parseColor("#ffff99"));
			chars.get(i).setShadowLayer(5f, 0, 0, Color.parseColor("#000000"));
			chars.get(i).setTypeface(null, Typeface.BOLD);

		}
		// Listeners are attached only after every word view exists.
		setEvents();

	}

	private void setEvents() {
		for (final TextView charView : chars) {
			charView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					onTouchWord(v, event);
					// Returning true consumes the gesture, so ACTION_UP is delivered to this same
					// listener.
					return true;
				}
			});
		}

	}

	private void onTouchWord(View v, MotionEvent event) {
		// Only views whose class name contains TextView are handled, which covers every view given
		// this listener.
		if (v.getClass().getName().contains("TextView")) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setEventColor((TextView) v, true);

				break;

			// Release restores the colour and opens the lesson with the view's id as wordIndex.
			case MotionEvent.ACTION_UP:
				setEventColor((TextView) v, false);
				Intent myIntent = new Intent(LessonsMenuActivity.this,
						LessonOfWordActivity.class);
				myIntent.putExtra("wordIndex", v.getId());
				startActivity(myIntent);

				break;
			}

		}

	}

	private void setEventColor(TextView v, boolean isdown) {

		if (isdown) {
			// Saves the current colour so release can restore it; on release the shadow returns to
			// the values set in setWords.
			this.lastColor = v.getCurrentTextColor();
			v.setTextColor(Color.parseColor("#ffffe6"));
			v.setShadowLayer(5f, 3, 1, Color.parseColor("#000066"));
		} else {
			v.setTextColor(this.lastColor);

			v.setShadowLayer(5f, 0, 0, Color.parseColor("#000000"));
		}

	}

	// Lays the words out in a 5x5 grid; even columns are shifted down
	private void setWordsPosition() {
		int[][] postions = { { 53, 53 }, { 139, 53 }, { 215, 53 }, { 300, 53 },
				{ 378, 53 } };
		int koff = 5;
		for (int i = 0; i < 5; i++) {
			// Row i uses the views at indexes i*5 to i*5+4.
			int index = i * 5;
			for (int j = 0; j < 5; j++) {

				// Even columns (0, 2, 4) get 5 extra on x and 50 extra on y: row 1, column 0 lands
				// at x 58, y 53+50+106 = 209, while row 1, column 1 lands at x 139, y 53+106 =
				// 159.
				if ((j % 2) < 1) {

					DisplayConfiguration.setPositionScaleXNotY(chars
							.get(index + j), postions[j][0] + koff,
							postions[j][1] + 50 + ((postions[j][1]) * i * 2));
				} else {

					DisplayConfiguration.setPositionScaleXNotY(chars
							.get(index + j), postions[j][0], postions[j][1]
							+ ((postions[j][1]) * i * 2));
				}
			}
		}

	}

	@Override
	public void onPause() {

		// Pairs with startBacgroundMusic in onResume.
		mediaControl.pause();

		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();
		mediaControl.startBacgroundMusic();
	}

	@Override
	public void onDestroy() {

		mediaControl.close();
		super.onDestroy();

	}

}
