package com.melrolio.kingdom.activity.facebook;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.a.a.b;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;

/**
 * Facebook sign-in screen, on the facebook_connect layout like the Buzz and push screens. Its
 * session (the Facebook stand-in com.a.a.b) never becomes valid, so signing in leaves it not
 * connected and the status stays off.
 */
public class FaceBookConnectActivity extends KingdomActivty implements View.OnClickListener {

	/**
	 * A new session for each screen; none is kept across screens.
	 */
	private final b session = new b();
	private LoginButton loginButton;
	private Button closeButton;
	private TextView statusView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook_connect);

		((TextView) findViewById(R.id.facebook_title_bar)).setText("Facebook");
		statusView = (TextView) findViewById(R.id.onoffmsg);
		loginButton = (LoginButton) findViewById(R.id.login);
		loginButton.setImageResource(R.drawable.icon);
		closeButton = (Button) findViewById(R.id.close);
		closeButton.setText(getString(R.string.close));
		// Posting can be switched on only once signed in, which never happens here.
		findViewById(R.id.on).setVisibility(View.GONE);
		findViewById(R.id.off).setVisibility(View.GONE);

		loginButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		showStatus();
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			finish();
		} else if (v == loginButton) {
			// A click on login only reads the session's state again; nothing else is started.
			showStatus();
		}
	}

	private void showStatus() {
		statusView.setText(getString(session.a() ? R.string.on : R.string.off));
	}
}
