/*
 * Builds a popup from six ImageViews (a background, next, back and refresh buttons, and two
 * present images) on a RelativeLayout. The constructor runs its steps in a fixed order: create and
 * add the views, set their drawables, size and place them, then hide them. viewList keeps the
 * views in the order they were added, and both visibility methods use it. Callers take the three
 * buttons from the getters to attach their own click handlers.
 */
package com.syvovex.framework;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvovex.R;

import java.util.ArrayList;
import java.util.List;

public class DialogPopup {

	/**
	 * The background comes first, so when the views are re-added in list order the buttons are
	 * drawn above it.
	 */
	private List<ImageView> viewList = new ArrayList<>();

	private ImageView buttonNext;
	private ImageView buttonRefresh;
	private ImageView buttonBack;
	private ImageView dialogPopup;
	private ImageView present;
	private ImageView presentPet;

	private RelativeLayout rootLayout;

	public DialogPopup(RelativeLayout rootLayout) {
		this.rootLayout = rootLayout;
		addViewsToLayout();
		addResources();
		setSizeAndPosition();
		setVisibility(View.GONE);
	}

	/**
	 * The background is added before the buttons and images, so a RelativeLayout draws them on top
	 * of it.
	 */
	private void addViewsToLayout() {
		buttonNext = new ImageView(rootLayout.getContext());
		buttonRefresh = new ImageView(rootLayout.getContext());
		buttonBack = new ImageView(rootLayout.getContext());
		dialogPopup = new ImageView(rootLayout.getContext());
		present = new ImageView(rootLayout.getContext());
		presentPet = new ImageView(rootLayout.getContext());

		rootLayout.addView(dialogPopup);
		rootLayout.addView(buttonNext);
		rootLayout.addView(buttonBack);
		rootLayout.addView(buttonRefresh);
		rootLayout.addView(present);
		rootLayout.addView(presentPet);

		viewList.add(dialogPopup);
		viewList.add(buttonNext);
		viewList.add(buttonBack);
		viewList.add(buttonRefresh);
		viewList.add(present);
		viewList.add(presentPet);
	}

	private void addResources() {
		// dialogPopup is created by addViewsToLayout, which the constructor runs before this
		// method.
		if (dialogPopup != null) {
			dialogPopup.setImageResource(R.drawable.dialog_bg);
			buttonBack.setImageResource(R.drawable.dialog_button_back);
			buttonNext.setImageResource(R.drawable.dialog_button_next);
			buttonRefresh.setImageResource(R.drawable.dialog_button_refresh);
			present.setImageResource(R.drawable.dialog_box_open);
			presentPet.setImageResource(R.drawable.dialog_present);
		}
	}

	private void setSizeAndPosition() {
		// Each view is sized and then placed through DisplayConfiguration, using fixed number
		// pairs for each one.
		DisplayConfiguration.setSizeViewScale(dialogPopup, 480, 454);
		DisplayConfiguration.setSizeViewScale(buttonBack, 55, 55);
		DisplayConfiguration.setSizeViewScale(buttonNext, 55, 55);
		DisplayConfiguration.setSizeViewScale(buttonRefresh, 80, 80);
		DisplayConfiguration.setSizeViewScale(present, 110, 110);
		DisplayConfiguration.setSizeViewScale(presentPet, 139, 182);

		DisplayConfiguration.setPositionScaleXNotY(dialogPopup, 0, 172);
		DisplayConfiguration.setPositionScaleXNotY(buttonBack, 140, 480);
		DisplayConfiguration.setPositionScaleXNotY(buttonNext, 280, 480);
		DisplayConfiguration.setPositionScaleXNotY(buttonRefresh, 195, 490);
		DisplayConfiguration.setPositionScaleXNotY(present, 78, 333);
		DisplayConfiguration.setPositionScaleXNotY(presentPet, 205, 300);
	}

	/**
	 * Removing and re-adding each view in list order moves the whole group to the end of root's
	 * children. This keeps the popup above any views added to root after the popup was built.
	 */
	public void setVisibility(boolean visible) {
		if (visible) {
			// Re-add the views so they are drawn on top of the layout
			for (ImageView imageView : viewList) {
				rootLayout.removeView(imageView);
				rootLayout.addView(imageView);
			}
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
	}

	/**
	 * Applies the same visibility value to all six views in viewList.
	 */
	private void setVisibility(int visible) {
		for (ImageView imageView : viewList) {
			imageView.setVisibility(visible);
		}
	}

	public ImageView getButtonNext() {
		return buttonNext;
	}

	public ImageView getButtonRefresh() {
		return buttonRefresh;
	}

	public ImageView getButtonBack() {
		return buttonBack;
	}

	public void setSizeToAllByPercent(int percent) {
	}

}
