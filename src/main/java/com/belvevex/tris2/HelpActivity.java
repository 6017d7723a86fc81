/*
 * Shows the help screen. It loads the help layout, applies one font read from the app's assets to
 * the title, body and two credit text views, and sizes each of them to the layout's width. It also
 * colours the title and the music credits red and fills the body with the help string.
 */
package com.belvevex.tris2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		View view = this.findViewById(R.id.helpLayout);
		int width = view.getWidth();
		TextView textView =(TextView)view.findViewById(R.id.titleHelp); // display the Title
		Typeface typeFace = Typeface.createFromAsset(this.getAssets(), "font/CFMarieEve.ttf");
		textView.setTypeface(typeFace);
		textView.setWidth(width);
		textView.setTextColor(Color.RED);
		// textView is reused for each text view in turn; the title and the music credits are shown
		// in red.
		textView = (TextView)view.findViewById(R.id.bodyHelp);
		textView.setTypeface(typeFace);
		textView.setWidth(width);
		// The help string resource is wrapped in a justified paragraph and parsed as HTML, so
		// markup inside the string is rendered as formatting rather than shown as text.
		textView.setText(Html.fromHtml("<p align=\"justify\">"+getString(R.string.help)+"</p>"));
		
		textView = (TextView)view.findViewById(R.id.musicCredits);
		textView.setTypeface(typeFace);
		textView.setWidth(width);
		textView.setTextColor(Color.RED);
		textView = (TextView)view.findViewById(R.id.credits);
		textView.setTypeface(typeFace);
		textView.setWidth(width);
	}

}
