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
		TextView tv_title =(TextView)view.findViewById(R.id.titleHelp); // display the Title
		// One typeface loaded from assets is shared by the title, body, music-credits and credits
		// views.
		Typeface typeFace = Typeface.createFromAsset(this.getAssets(), "font/CFMarieEve.ttf");
		tv_title.setTypeface(typeFace);
		tv_title.setWidth(width);
		tv_title.setTextColor(Color.RED);
		// tv_title is reused for each text view in turn; the title and the music credits are shown
		// in red.
		tv_title = (TextView)view.findViewById(R.id.bodyHelp);
		tv_title.setTypeface(typeFace);
		tv_title.setWidth(width);
		// The help string is wrapped in a justified paragraph and passed through Html.fromHtml, so
		// markup inside it is rendered.
		tv_title.setText(Html.fromHtml("<p align=\"justify\">"+getString(R.string.help)+"</p>"));
		
		tv_title = (TextView)view.findViewById(R.id.musicCredits);
		tv_title.setTypeface(typeFace);
		tv_title.setWidth(width);
		tv_title.setTextColor(Color.RED);
		tv_title = (TextView)view.findViewById(R.id.credits);
		tv_title.setTypeface(typeFace);
		tv_title.setWidth(width);
	}

}
