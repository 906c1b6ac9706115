/*
 * Composes and sends a letter. For a reply, onCreate pre-fills the form from intent extras: the
 * receiver as given, the quoted original cut to 30 characters between separator lines, and the
 * subject with the localised reply prefix. An alliance_letter extra hides the receiver field and
 * drops the receiver check. On send, the trimmed fields are validated, and a valid letter goes to
 * CzStringTask with sendListener as its callback while the progress overlay shows.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.CzStringTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class WriteMailActivity
    extends ActivityTemplate
    implements android.view.View.OnClickListener
{

  private EditText receiverEdit;
  private EditText subjectEdit;
  private EditText contentEdit;

  /**
   * Set in onCreate from the alliance_letter extra. It decides both whether the receiver field is
   * visible and whether an empty receiver blocks sending.
   */
  private boolean allianceLetter = false;

  /**
   * Built at construction with this activity in all three argument positions, and shared by every
   * send task started here.
   */
  private ActionCallback sendListener = new WriteMailCallback(this,
      this,
      this);

  @Override
  public void onCreate(Bundle savedInstance)
  {
    setContentInScroll(savedInstance, R.layout.write_mail);

    getLeftButton().setVisibility(View.INVISIBLE);
    getRightButton().setVisibility(View.INVISIBLE);

    setTitleRes(R.string.write_mail);

    Intent intent = getIntent();

    Button sendButton = (Button) findViewById(R.id.button_send);
    sendButton.setOnClickListener(this);

    Button cancelButton = (Button) findViewById(R.id.button_close);
    cancelButton.setOnClickListener(this);

    receiverEdit = (EditText) findViewById(R.id.edittext_mail_receiver);
    subjectEdit = (EditText) findViewById(R.id.edittext_mail_subject);
    contentEdit = (EditText) findViewById(R.id.edittext_mail_content);

    //if is a reply letter ,autofill the receiver,subject and "reply content".
    if (intent.getStringExtra("receiver") != null)
    {
      String receiver = intent.getStringExtra("receiver");
      receiverEdit.setText(receiver);
    }

    if (intent.getStringExtra("reply_content") != null)
    {
      String originContent = intent.getStringExtra("reply_content");
      String replyContent = "";
      // Example: a 45-character original keeps its first 30 characters plus "...", 33 in all. An
      // original of 30 or fewer characters is kept whole.
      if (originContent.length() > 30)
      {
        replyContent = originContent.substring(0, 30) + "...";
      }
      else
      {
        replyContent = originContent;
      }

      replyContent = "\n==========================\n"
          + replyContent
          + "\n==========================";
      contentEdit.setText(replyContent);
    }

    if (intent.getStringExtra("reply_subject") != null)
    {
      String replySubject = intent.getStringExtra("reply_subject");
      // The localised reply prefix is prepended as is, so replying to a reply adds it again.
      replySubject = this.getString(R.string.re) + replySubject;
      subjectEdit.setText(replySubject);
    }
    
    //is letter between allaince members?
    allianceLetter = intent.getBooleanExtra("alliance_letter", false);
    
    if (allianceLetter) {
      receiverEdit.setVisibility(View.GONE);
    } else {
      receiverEdit.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Problem codes. Checks run for receiver, then subject, then content, and each failure
   * overwrites the code, so only the last failing check is reported.
   */
  private static final int RECEIVER_PROBLEM = 1;
  private static final int SUBJECT_PROBLEM = 2;
  private static final int CONTENT_PROBLEM = 3;

  private void popupWindow(int resId)
  {
    showMessage(getResources().getString(resId));
  }

  /**
   * Does nothing; the left button is already hidden in onCreate.
   */
  @Override
  public final void onLeftClick()
  {

  }

  @Override
  public void onClick(View view)
  {
    // Lets ActivityTemplate handle the click before this screen's own buttons.
    super.onClick(view);
    switch (view.getId())
    {
    case R.id.button_send:
      // Trimmed, so a field holding only spaces counts as empty.
      String receiverAry = receiverEdit.getText().toString().trim();
      String subject = subjectEdit.getText().toString().trim();
      String content = contentEdit.getText().toString().trim();

      int problem = 0;
      boolean hasProblem = false;
      if (!allianceLetter && (receiverAry == null || "".equals(receiverAry) || receiverAry.length() == 0))
      {
        problem = RECEIVER_PROBLEM;
        hasProblem = true;
      }
      if (subject == null || "".equals(subject) || subject.length() == 0)
      {
        problem = SUBJECT_PROBLEM;
        hasProblem = true;
      }
      if (content == null || "".equals(content) || content.length() == 0)
      {
        problem = CONTENT_PROBLEM;
        hasProblem = true;
      }

      // Example: an empty subject and an empty content leave problem at CONTENT_PROBLEM, so only
      // the missing-content message appears.
      if (hasProblem)
      {
        if (problem == RECEIVER_PROBLEM)
        {
          popupWindow(R.string.send_letter_no_receiver);
        }
        else if (problem == SUBJECT_PROBLEM)
        {
          popupWindow(R.string.send_letter_no_subject);
        }
        else if (problem == CONTENT_PROBLEM)
        {
          popupWindow(R.string.send_letter_no_content);
        }
        else
        {
          popupWindow(R.string.send_letter_no_subject_receiver);
        }
      }
      else
      {
        // Windows-style "\r\n" breaks in the body become "&nbsp;" before sending; a lone "\n" is
        // left as it is.
        content = content.replaceAll("\r\n", "&nbsp;");
        // The overlay is shown before the task starts. The receiver string is passed even for an
        // alliance letter, whose receiver field is hidden.
        getProgressOverlay().show();
        (new CzStringTask(sendListener)).execute(allianceLetter, receiverAry, subject, content);
      }
      break;
    case R.id.button_close:
      // Close ends the screen without sending or keeping the draft.
      finish();
      break;

    }

  }

}
