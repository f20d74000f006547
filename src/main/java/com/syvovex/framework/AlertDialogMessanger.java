/*
 * Static helpers that build dialogs with AlertDialog.Builder and launch another app. The message
 * dialogs are non-cancelable, so only their button closes them. The rating dialog inflates a
 * custom layout, dialogPopupWellDone returns a DialogPopup attached to a given layout, and
 * startNewActivity opens an installed app or otherwise its store page.
 */
package com.syvovex.framework;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.syvovex.R;

public class AlertDialogMessanger {

	/**
	 * Uses a fixed Russian-language title and message with a fixed icon. The View argument is not
	 * read.
	 */
	public static void messageInfo(View v, Context context) {
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		adb.setTitle("Информация")
				.setMessage("В скором времени будет доступно")
				.setIcon(R.drawable.pets)
				.setCancelable(false)
				.setNegativeButton("ОК!",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = adb.create();
		alert.show();
	}

	/**
	 * Same non-cancelable dialog, but the caller supplies the title, message and icon resource id.
	 */
	public static void messageInfo(Context context, String title,
			String message, int icon) {
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		adb.setTitle(title)
				.setMessage(message)
				.setIcon(icon)
				.setCancelable(false)
				.setNegativeButton("ОК",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = adb.create();
		alert.show();
	}

	@SuppressLint("InflateParams")
	public static void showRatingDialog(Context context, Window window) {
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		adb.setIcon(android.R.drawable.btn_star_big_on);
		adb.setTitle("Голосуем за любимого кота!");
		LayoutInflater adbInflater = window.getLayoutInflater();
		View ratingLayout = adbInflater.inflate(R.layout.alert, null);
		adb.setView(ratingLayout);
		RatingBar ratingBar = (RatingBar) ratingLayout.findViewById(R.id.ratingbar);
		adb.setPositiveButton("Готово", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setNegativeButton("Отмена",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
		AlertDialog ad = adb.create();
		ad.show();
	}

	/**
	 * By the time the popup is returned, it has already added its views to root and hidden them.
	 */
	public static DialogPopup dialogPopupWellDone(RelativeLayout root) {
		DialogPopup popup = new DialogPopup(root);
		return new DialogPopup(root);
	}

	 public static void startNewActivity(Context context,
			String packageName){
	    Intent intent =
	    context.getPackageManager().getLaunchIntentForPackage(packageName);
	    if (intent == null){
	        intent = new Intent(Intent.ACTION_VIEW);
	        intent.setData(Uri.parse("market://details?id="+packageName));
	    }
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(intent);
	}

}
