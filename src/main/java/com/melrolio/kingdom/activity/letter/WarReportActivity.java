/*
 * Renders a war-report letter as coloured rows built in code. bindLetter passes a type-2 letter's
 * content to showWarReport. That method splits the content into records on '$' and each record
 * into fields on '#'; the first field is an order code that decides how the remaining fields are
 * read. Order 0 sets the names and the two colours used by later rows, 1 to 49 are per-turn unit
 * actions, and 50 to 53 build final-result views that are queued and appended after all records.
 * Helper methods build rows, title rows, icons and troop names from type codes 0 to 5.
 */
package com.melrolio.kingdom.activity.letter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.model.LetterHeaderItem;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.ServerRequests;

import java.util.ArrayList;
import java.util.Iterator;

public class WarReportActivity
    extends LetterDetailsActivity
{
  private TextView subjectView;

  private TextView fromView;

  private TextView contentView;

  /**
   * Every report row is appended here, in parse order except for queued views.
   */
  private LinearLayout reportLayout;

  /**
   * Colour of the attacker side. It is set only by an order-0 record, so rows built before one use
   * the default 0.
   */
  private int selfColor;

  /**
   * Colour of the defender side; it swaps with selfColor depending on whether the player is the
   * attacker.
   */
  private int enemyColor;

  /**
   * Shared by all rows: full width, with height fitted to content.
   */
  private final LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

  private final LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

  private boolean reported = false;

  /**
   * Filled from the order-0 record and read by the order-50 and order-51 views; both are empty
   * until then.
   */
  private String attackerName = "";
  private String defenderName = "";

  /**
   * Maps troop codes 0 to 5 to the six troop drawables, and 0x9999 to the sword drawable placed
   * between unit and target icons. Any other code, such as -1, gives an ImageView with no
   * drawable.
   */
  private ImageView createTroopIcon(int troopType)
  {
    ImageView ret = new ImageView(WarReportActivity.this);
    int imageId = 0;

    switch (troopType)
    {
    case 0:
      imageId = R.drawable.troop1;
      break;
    case 1:
      imageId = R.drawable.troop2;
      break;
    case 2:
      imageId = R.drawable.troop3;
      break;
    case 3:
      imageId = R.drawable.troop4;
      break;
    case 4:
      imageId = R.drawable.troop5;
      break;
    case 5:
      imageId = R.drawable.troop6;
      break;
    case 0x9999:
      imageId = R.drawable.sword24;
      break;
    default:
      break;

    }

    // A resource id of 0 means no match, so getDrawable is skipped and the view gets null.
    Drawable d = imageId == 0 ? null
        : WarReportActivity.this.getResources().getDrawable(imageId);
    ret.setImageDrawable(d);
    return ret;
  }

  /**
   * Builds the row for order-52 and order-53 records. The five counts are formatted into
   * war_report_final_result_cured. The row uses selfColor for flag 0, and enemyColor for 1 or any
   * invalid value, which is also logged.
   */
  private TextView createFinalResultView(int isAttacker, int sword0, int sword1,
      int sword2, int sword3, int sword4)
  {
    int color = 0;
    if (isAttacker == 1)
    {
      color = enemyColor;
    }
    else if (isAttacker == 0)
    {
      color = selfColor;
    }
    else
    {
      Logger.error("invalid attacker info,isAttacker is: " + isAttacker);
      color = enemyColor;
    }

    TextView view = createRowView(color);

    view.setText(String.format(getString(R.string.war_report_final_result_cured), sword0,
        sword1, sword2, sword3, sword4));

    return view;
  }

  /**
   * The content looks like "0#A#B#12$3#0#1#120#2#0#15#4". Records are handled in order, but views
   * for codes 50 to 53 wait in viewQueue until the end. A record whose code is negative or above
   * 54 is skipped. A non-numeric field where a number is expected makes Integer.valueOf throw, and
   * this method does not catch it.
   */
  private void showWarReport(String warLetterContent)
  {
    Logger.info("warLetterContentis ---->" + warLetterContent);

    TextUtils.StringSplitter qualityListSplitter = new TextUtils.SimpleStringSplitter('$');
    TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter('#');
    qualityListSplitter.setString(warLetterContent);

    // one slot per turn number 1..49
    boolean[] orderMap = new boolean[50];
    for (int i = 0; i < orderMap.length; i++)
    {
      orderMap[i] = false;
    }

    // 将有创建顺序要求的view，存放到queue中，最后创建
    ArrayList<View> viewQueue = new ArrayList<View>();

    for (String battleLog : qualityListSplitter)
    {
      // 每一条战斗记录
      splitter.setString(battleLog);
      Iterator<String> iterator = splitter.iterator();
      // The first field is the order code. The iterator then yields the remaining fields in record
      // order, so each branch must read its fields in that sequence.
      String infoKey = iterator.next();
      int order = TextHelper.parseInt(infoKey, 0);
      Logger.info("header: " + order);
      if (order == 0)
      {
        attackerName = iterator.next();
        defenderName = iterator.next();
        
        // The player is the attacker when the attacker name matches the city list's kingdom name
        // or the player's nickname. In that case the attacker side is dark green and the defender
        // dark red; otherwise the colours are reversed.
        if (attackerName.equals(GameState.getCityList().kingdomName) || attackerName.equals(ServerRequests.getGameState().nickname)) {
          selfColor = getResources().getColor(R.color.darkgreen);
          enemyColor = getResources().getColor(R.color.darkred);
        } else {
          selfColor = getResources().getColor(R.color.darkred);
          enemyColor = getResources().getColor(R.color.darkgreen);
          
        }
        
        // The attacker line uses selfColor and the defender line enemyColor, so each name appears
        // in its side's colour. The field after the two names is the war point value.
        TextView selfAttackerPositionView = createRowView(selfColor);
        TextView selfDefenderPositionView = createRowView(enemyColor);
        TextView selfWarPointView = createRowView(selfColor);

        selfAttackerPositionView.setText(String.format(
            getString(R.string.war_report_attacker), attackerName));
        selfDefenderPositionView.setText(String.format(
            getString(R.string.war_report_defender), defenderName));
        selfWarPointView.setText(String.format(getString(R.string.war_report_point),
            iterator.next()));

        this.reportLayout.addView(selfAttackerPositionView, itemLayoutParams);
        this.reportLayout.addView(selfDefenderPositionView, itemLayoutParams);
        this.reportLayout.addView(selfWarPointView, itemLayoutParams);
      }

      else if (order > 0 && order < 50)
      {
        // Example record "3#0#1#120#2#0#15#4": turn 3, flag 0 so attacker, troop type 1, 120
        // troops, forward distance 2, target type 0, 15 killed and 4 lost.
        TroopAction troopAction = new TroopAction();
        // isAttacker
        int isAttacker = Integer.valueOf(iterator.next());
        troopAction.setAttacker(isAttacker);
        // 己方兵种
        int myTroopType = Integer.valueOf(iterator.next());
        // A troop type outside 0 to 5 reads no further fields and leaves the action's type at -1.
        // Such a row gets an empty icon and falls into the fortification text below with an empty
        // name and position 0,0.
        if (myTroopType >= 0 && myTroopType < 6)
        {
          troopAction.setMyTroopType(myTroopType);

          // Mobile troops (0 to 3) carry a count, a forward distance and a target type. A target
          // of -1 ends the record. Any other target is followed by killed and lost counts, with x
          // and y first when the target is 4 or 5.
          if (myTroopType >= 0 && myTroopType < 4)
          {
            // troop count
            troopAction.setTroopCount(Integer.valueOf(iterator.next()));
            // forward distance
            troopAction.setForwardDistance(Integer.valueOf(iterator.next()));
            // 敌方兵种
            troopAction.setKillTroopType(Integer.valueOf(iterator.next()));

            Logger.info(troopAction.toString());

            if (troopAction.getKillTroopType() != -1)
            {
              if (troopAction.getKillTroopType() >= 0
                  && troopAction.getKillTroopType() < 4)
              {
                // nothing to do
              }

              else if (troopAction.getKillTroopType() == 4
                  || troopAction.getKillTroopType() == 5)
              {
                int x = Integer.valueOf(iterator.next());
                int y = Integer.valueOf(iterator.next());
                troopAction.setEnemyFortifyPosition(x, y);
              }

              troopAction.setKillAmount(Integer.valueOf(iterator.next()));
              troopAction.setLoseAmount(Integer.valueOf(iterator.next()));
            }

            Logger.info(troopAction.toString());
          }
          else if (myTroopType == 4 || myTroopType == 5)
          {
            int x = Integer.valueOf(iterator.next());
            int y = Integer.valueOf(iterator.next());
            troopAction.setMyFortifyPosition(x, y);

            int level = Integer.valueOf(iterator.next());
            troopAction.setFortificationLevel(level);

            int killTroopType = Integer.valueOf(iterator.next());
            troopAction.setKillTroopType(killTroopType);

            if (killTroopType >= 0 && killTroopType < 4)
            {
              int killed = Integer.valueOf(iterator.next());
              troopAction.setKillAmount(killed);

              int lose = Integer.valueOf(iterator.next());
              troopAction.setLoseAmount(lose);
            }
          }
        }

        // The turn title is added before the first action of each turn only. If records for one
        // turn are not adjacent, the later ones appear under whichever title came last.
        if (!orderMap[order])
        {
          // create header view
          TextView titleView = createTitleView(String.format(
              getString(R.string.war_report_turn), order));
          this.reportLayout.addView(titleView, itemLayoutParams);
          orderMap[order] = true;
        }

        LinearLayout rowLayout = createIconTextView();
        ImageView myTroopImageView = createTroopIcon(troopAction.getMyTroopType());
        rowLayout.addView(myTroopImageView, iconLayoutParams);
        // The sword and target icons appear only for a target type 0 to 5; with -1 the row shows
        // the unit icon alone.
        if (troopAction.getKillTroopType() >= 0 && troopAction.getKillTroopType() < 6)
        {
          ImageView swordImageView = createTroopIcon(0x9999);
          rowLayout.addView(swordImageView, iconLayoutParams);

          ImageView killTroopImageView = createTroopIcon(troopAction.getKillTroopType());
          rowLayout.addView(killTroopImageView, iconLayoutParams);
        }

        // The isAttacker flag picks the colour, so attacker-side actions always show in selfColor.
        TextView troopInfoView = createRowView(troopAction.isAttacker() ? selfColor
            : enemyColor);

        StringBuffer buffer = new StringBuffer();
        if (troopAction.getMyTroopType() >= 0 && troopAction.getMyTroopType() < 4)
        {
          buffer.append(String.format(getString(R.string.war_report_troop_info),
              getTroopName(troopAction.getMyTroopType()), troopAction.getTroopCount()));
          buffer.append(" ");

          int forwardDistance = troopAction.getForwardDistance();
          // A distance of 0 shows the wait text. A positive distance shows the forward text, and a
          // negative one the backward text with the negative value as read.
          buffer.append(forwardDistance == 0 ? getString(R.string.war_report_troop_info_wait) : forwardDistance > 0 ? String.format(getString(R.string.war_report_troop_info_forward), forwardDistance) : String.format(getString(R.string.war_report_troop_info_backward), forwardDistance));

          // 与兵攻击兵
          if (troopAction.getKillTroopType() >= 0 && troopAction.getKillTroopType() < 4)
          {
            buffer.append(" ");
            buffer.append(String.format(getString(R.string.war_report_troop_vs_troop_info),
                getTroopName(troopAction.getKillTroopType()),
                troopAction.getKillAmount(), troopAction.getLoseAmount()));
          }
          // 兵攻击工事
          else if (troopAction.getKillTroopType() == 4
              || troopAction.getKillTroopType() == 5)
          {
            buffer.append(" ");
            // For a fortification target, the text shows its type name, its position and the
            // killed amount.
            buffer.append(String.format(
                getString(R.string.war_report_troop_vs_fotify_info),
                getTroopName(troopAction.getKillTroopType()),
                troopAction.getEnemyFortifyPosition().x,
                troopAction.getEnemyFortifyPosition().y, troopAction.getKillAmount()));
          }
        }

        else
        {
          // Fortification rows show type, level and position. Killed and lost text is added only
          // when the target is a mobile type 0 to 3.
          buffer.append(String.format(getString(R.string.war_report_fortify_info),
              getTroopName(troopAction.getMyTroopType()),
              troopAction.getFortificationLevel(),
              troopAction.getMyFortifyPosition().x,
              troopAction.getMyFortifyPosition().y));

          if (troopAction.getKillTroopType() >= 0 && troopAction.getKillTroopType() < 4)
          {
            buffer.append(String.format(
                getString(R.string.war_report_fotify_vs_troop_info),
                getTroopName(troopAction.getKillTroopType()),
                troopAction.getKillAmount(), troopAction.getLoseAmount()));
          }
        }

        troopInfoView.setText(buffer);
        // A small left padding separates the text from the icons.
        troopInfoView.setPadding(5, 0, 0, 0);
        rowLayout.addView(troopInfoView);
        this.reportLayout.addView(rowLayout, itemLayoutParams);

        // 每一条战报创建一个item行
      }

      // 创建最终结果描述类
      else if (order == 50)
      {
        // Flag 0 names and colours the attacker and 1 the defender. Any other value is logged and
        // treated as the defender side.
        int isAttacker = Integer.valueOf(iterator.next());
        String battleInfo = iterator.next();
        Logger.debug("battleInfo: " + battleInfo);
        int color = 0;
        if (isAttacker == 1)
        {
          color = enemyColor;
        }
        else if (isAttacker == 0)
        {
          color = selfColor;
        }
        else
        {
          Logger.error("invalid attacker info,isAttacker is: " + isAttacker);
          color = enemyColor;
        }

        TextView finalResultInfoView = createRowView(color);
        finalResultInfoView.setText(String.format(getString(R.string.war_report_final_result_info), isAttacker == 0 ? attackerName : defenderName, battleInfo));
        Logger.info("msg: " + battleInfo);

        // Queued so the result appears under the final-result title after all turn rows, wherever
        // the record sat in the content.
        viewQueue.add(finalResultInfoView);
      }

      else if (order == 51)
      {
        // Four resource amounts, in the order silver, wood, stone, iron, are written into the
        // despoil table from the layout.
        int silver = Integer.valueOf(iterator.next());
        int wood = Integer.valueOf(iterator.next());
        int stone = Integer.valueOf(iterator.next());
        int iron = Integer.valueOf(iterator.next());

        // This table lives in the inflated layout and is moved into reportLayout through the
        // queue, so it leaves its layout parent first (addView fails on a view with a parent).
        TableLayout tabl = (TableLayout) findViewById(R.id.linearlayout_despoil_result);
        tabl.setVisibility(View.VISIBLE);

        TextView text = (TextView) findViewById(R.id.linearlayout_attacker);
        TextView text0 = (TextView) findViewById(R.id.linearlayout_despoil_res_0);
        TextView text1 = (TextView) findViewById(R.id.linearlayout_despoil_res_1);
        TextView text2 = (TextView) findViewById(R.id.linearlayout_despoil_res_2);
        TextView text3 = (TextView) findViewById(R.id.linearlayout_despoil_res_3);

        // The heading uses selfColor, the attacker side's colour, because it names the attacker.
        text.setTextColor(selfColor);

        text.setText(String.format(
            getString(R.string.war_report_final_result_despoil_result), attackerName));
        text0.setText(String.valueOf(silver));
        text1.setText(String.valueOf(wood));
        text2.setText(String.valueOf(stone));
        text3.setText(String.valueOf(iron));

        ((ViewGroup) tabl.getParent()).removeView(tabl);
        viewQueue.add(tabl);
      }

      else if (order == 52)
      {
        int isAttacker = Integer.valueOf(iterator.next());
        int sword0 = Integer.valueOf(iterator.next());
        int sword1 = Integer.valueOf(iterator.next());
        int sword2 = Integer.valueOf(iterator.next());
        int sword3 = Integer.valueOf(iterator.next());
        int sword4 = Integer.valueOf(iterator.next());

        TextView finalResultView = createFinalResultView(isAttacker, sword0, sword1,
            sword2, sword3, sword4);
        viewQueue.add(finalResultView);

      }

      else if (order == 53)
      {
        // Same field layout and row as order 52.
        int isAttacker = Integer.valueOf(iterator.next());
        int sword0 = Integer.valueOf(iterator.next());
        int sword1 = Integer.valueOf(iterator.next());
        int sword2 = Integer.valueOf(iterator.next());
        int sword3 = Integer.valueOf(iterator.next());
        int sword4 = Integer.valueOf(iterator.next());

        TextView finalResultView = createFinalResultView(isAttacker, sword0, sword1,
            sword2, sword3, sword4);
        viewQueue.add(finalResultView);
      }

      else if (order == 54)
      {
        // Recognised but adds nothing.
        Logger.debug("nothing to do with header: " + order);
      }

    }

    // 打印可能存在的最终结果描述
    this.reportLayout.addView(createTitleView(getString(R.string.war_report_final_result)),
        itemLayoutParams);

    for (View view : viewQueue)
    {
      this.reportLayout.addView(view, itemLayoutParams);
    }

  }

  /**
   * setTextAppearance runs before setTextColor because the style may carry its own colour, which
   * would otherwise replace the given one.
   */
  private TextView createRowView(int color)
  {
    TextView textView = new TextView(this);
    textView.setTextAppearance(this, R.style.text_h6);
    textView.setTextColor(color);

    textView.setLayoutParams(this.itemLayoutParams);
    textView.setGravity(Gravity.CENTER_VERTICAL);
    return textView;
  }

  /**
   * Reuses createRowView for layout and gravity, then applies the larger style. The colour is set
   * again because the new style may reset it.
   */
  private TextView createTitleView(String text)
  {
    TextView textView = createRowView(getResources().getColor(R.color.navy_blue));

    textView.setTextAppearance(this, R.style.text_h4);
    textView.setTextColor(getResources().getColor(R.color.navy_blue));
    textView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
    textView.setText(text);
    textView.setPadding(5, 10, 0, 5);
    return textView;
  }

  /**
   * Maps the same type codes as createTroopIcon (0 to 5) to name strings; any other code gives an
   * empty string.
   */
  private String getTroopName(int troopType)
  {
    String ret = "";
    switch (troopType)
    {
    case 0:
      ret = getResources().getString(R.string.infantry);
      break;
    case 1:
      ret = getResources().getString(R.string.cavalry);
      break;
    case 2:
      ret = getResources().getString(R.string.archer);
      break;
    case 3:
      ret = getResources().getString(R.string.catapult);
      break;
    case 4:
      ret = getResources().getString(R.string.trap);
      break;
    case 5:
      ret = getResources().getString(R.string.turret);
      break;
    default:
      break;
    }

    return ret;
  }

  private LinearLayout createIconTextView()
  {
    LinearLayout ret = new LinearLayout(this);
    ret.setOrientation(LinearLayout.HORIZONTAL);
    ret.setPadding(0, 0, 0, 5);
    return ret;
  }

  @Override
  public void onCreate(Bundle savedInstance)
  {
    super.setContentInScroll(savedInstance, R.layout.letter_view_war_report);
  }

  @Override
  protected final void initViews()
  {
    this.subjectView = (TextView) findViewById(R.id.textview_letter_subject);
    this.fromView = (TextView) findViewById(R.id.textview_from);
    this.contentView = (TextView) findViewById(R.id.textview_letter_content);
    this.reportLayout = (LinearLayout) findViewById(R.id.linearlayout_war_report);

    setTitleText(getString(R.string.war_report));
    getLeftButton().setVisibility(View.INVISIBLE);
  }

  @Override
  protected final void bindLetter(LetterHeaderItem letter)
  {
    Logger.info("letter type:" + letter.type);
    // Only type 2 is parsed as a war report. Other types are logged and no report rows are added.
    if (letter.type == 2)
    {
      showWarReport(letter.content);
    }
    else
    {
      Logger.warn("letter type not corret.");
    }
  }

}
